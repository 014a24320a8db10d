// Stand-in for the Google Fit library (not served here): the step count data type.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType a = new DataType();

    private DataType() {
    }
}
