// Stand-in for the Google Fit library (not served here): one data point, the value of its
// field.
package com.google.android.gms.fitness.data;

public class DataPoint {
    private final Field field;
    private final Value value;

    public DataPoint(Field field, Value value) {
        this.field = field;
        this.value = value;
    }

    /** null for a field that this point has no value of */
    public Value a(Field field) {
        return field == this.field ? value : null;
    }
}
