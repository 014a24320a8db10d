// Stand-in for the Google Fit library (not served here). The Fit platform that records steps on a watch
// is not rebuilt: here a test's or the start example's own call to recordSteps records them, one
// store per application. The history API answers the day's total from that store.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.result.DailyTotalResult;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class c {
    public static final com.google.android.gms.common.api.a h = new com.google.android.gms.common.api.a();
    public static final History i = new History();

    public static class History {
        private final Map<Context, Map<LocalDate, Integer>> stepsByApp = new WeakHashMap<>();

        private Map<LocalDate, Integer> steps(Context context) {
            return stepsByApp.computeIfAbsent(context.getApplicationContext(), k -> new HashMap<>());
        }

        /** What the watch's Fit platform does as its wearer walks: adds steps to today's total. */
        public void recordSteps(Context context, int count) {
            steps(context).merge(LocalDate.now(), count, Integer::sum);
        }

        /** The daily total of the type, answered as it stands now. */
        public PendingResult<DailyTotalResult> a(GoogleApiClient client, DataType type) {
            // A client built without h gets a failed status here, whereas Play services throws
            // when a call needs an API that the client was not built with.
            if (!client.hasApi(h)) {
                return new PendingResult<>(new DailyTotalResult(
                        new Status("The Fitness history API was not added to this client"), null));
            }
            List<DataPoint> points = new ArrayList<>();
            Integer today = steps(client.getContext()).get(LocalDate.now());
            if (today != null) {
                points.add(new DataPoint(Field.d, new Value(today)));
            }
            return new PendingResult<>(new DailyTotalResult(new Status(null), new DataSet(points)));
        }
    }
}
