package app.sync;

/** The dashboard announcement as the cloud node holds it: whether it shows, and its text. */
public final class DisplayState {
    /**
     * false and null until set, as Java defaults them.
     */
    public boolean visible;
    public String text;
}
