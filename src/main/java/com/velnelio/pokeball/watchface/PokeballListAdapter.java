/*
 * Turns a list of drawable resource ids into WearableListView rows: each row is inflated from
 * list_item_pokeball, and its circle view shows the id at that row's position.
 */
package com.velnelio.pokeball.watchface;

import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velnelio.android.rangers.R;

import java.util.ArrayList;

/**
 * One row per ball drawable, in the list's order: a WearableListItemLayout showing the drawable
 * in its circle.
 */
public class PokeballListAdapter extends WearableListView.Adapter {

	private final LayoutInflater inflater;
	private final ArrayList<Integer> drawables;

	/**
	 * The list is kept by reference, so any later change to it shows in the counts and bindings
	 * that follow.
	 */
	public PokeballListAdapter(Context context, ArrayList<Integer> drawables) {
		this.inflater = LayoutInflater.from(context);
		this.drawables = drawables;
	}

	@Override
	public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the list adds the row view itself.
		return new WearableListView.ViewHolder(inflater.inflate(R.layout.list_item_pokeball, parent, false));
	}

	@Override
	public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
		CircledImageView circle = holder.itemView.findViewById(R.id.circle);
		// A position past the end of the list throws IndexOutOfBoundsException.
		circle.setImageResource(drawables.get(position));
	}

	@Override
	public int getItemCount() {
		return drawables.size();
	}
}
