// Stand-in for Material MaterialDatePicker: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.material.datepicker;

public abstract class o_2 {
    public android.widget.Button M0;
    public com.google.android.material.internal.CheckableImageButton K0;
    public int z0;

    public abstract SelectionState W();

    public abstract void d0(com.google.android.material.internal.CheckableImageButton toggle);

    public abstract void b0();
}
