// Stand-in for the Google Fit library (not served here): the steps field of a data point.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field d = new Field();

    private Field() {
    }
}
