// Stand-in for the Google Fit library (not served here): the data points of a read.
package com.google.android.gms.fitness.data;

import java.util.List;

public class DataSet {
    private final List<DataPoint> points;

    public DataSet(List<DataPoint> points) {
        this.points = points;
    }

    public List<DataPoint> c() {
        return points;
    }
}
