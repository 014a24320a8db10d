// Stand-in for the Google Fit library (not served here): the answer to a daily total read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public class DailyTotalResult {
    private final Status status;
    private final DataSet dataSet;

    /** dataSet null when the read failed */
    public DailyTotalResult(Status status, DataSet dataSet) {
        this.status = status;
        this.dataSet = dataSet;
    }

    public Status a() {
        return status;
    }

    public DataSet b() {
        return dataSet;
    }
}
