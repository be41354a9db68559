// Stand-in for Material DateSelector: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package com.google.android.material.datepicker;

public interface SelectionState {
    boolean d();
}
