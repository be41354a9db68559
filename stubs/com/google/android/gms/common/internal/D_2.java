// Stand-in for Play services Preconditions.checkNotEmpty: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.gms.common.internal;

public final class D_2 {
    public static String d(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }
}
