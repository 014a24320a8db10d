// Stand-in for the Google Fit library (not served here): the value of a field.
package com.google.android.gms.fitness.data;

public class Value {
    private final int value;

    public Value(int value) {
        this.value = value;
    }

    public int c() {
        return value;
    }
}
