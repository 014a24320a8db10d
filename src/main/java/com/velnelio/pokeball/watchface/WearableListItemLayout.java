/*
 * List row that marks its state through alpha, a horizontal shift and circle color: a() sets full
 * alpha and a 20 px shift, b() sets 0.4 alpha and no shift, each either animated or applied at
 * once. Both color fields hold the same value, so the circle color does not change between states.
 */
package com.velnelio.pokeball.watchface;

import android.content.Context;
import android.graphics.Color;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velnelio.android.rangers.R;

public class WearableListItemLayout extends LinearLayout implements WearableListView.d {

	private CircledImageView circleView;
	private final int unselectedColor = Color.parseColor("#434343");
	private final int selectedColor = Color.parseColor("#434343");
	
	public WearableListItemLayout(Context context) {
		this(context, null);
	}

	public WearableListItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WearableListItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// a() and b() dereference circleView, so they must not run before inflation finishes.
		circleView = findViewById(R.id.circle);
	}
	
	@Override
	public void a(boolean animate) {
		// Full alpha and 20 px right: animated when the argument is true, else set at once.
		if(animate){
			this.animate().alpha(1.0f).translationX(20).start();
		}else{
			setAlpha(1.0f);
			setTranslationX(20);
		}
		circleView.setCircleColor(selectedColor);
	}
	
	@Override
	public void b(boolean animate) {
		if(animate){
			this.animate().alpha(0.4f).translationX(0).start();
		}else{
			setAlpha(0.4f);
			setTranslationX(0);
		}
		circleView.setCircleColor(unselectedColor);
	}
	
}
