// Stand-in for Play services telemetry data: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.gms.common.internal;

public interface t_2 extends android.os.Parcelable {
}
