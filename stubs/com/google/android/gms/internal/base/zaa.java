// Stand-in for Play services binder proxy: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.gms.internal.base;

public class zaa {
    public android.os.Parcel zaa() {
        return android.os.Parcel.obtain();
    }

    public void zad(int code, android.os.Parcel data) {
        data.recycle();
    }
}
