// Stand-in for Play services parcel helper: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.gms.internal.base;

public final class zac {
    public static void zab(android.os.Parcel parcel, android.os.Parcelable value) {
        parcel.writeParcelable(value, 0);
    }
}
