package com.velronix.app.databinding;

/** Two views of a small layout, set after inflation: the customer picker's list and its empty text. */
public final class BindingPair {
    /**
     * first is the list and second the empty text; both are null until set.
     */
    public Object first;
    public Object second;
}
