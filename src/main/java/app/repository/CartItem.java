package app.repository;

/**
 * Count and timestamp start at zero and are set by the caller.
 */
public final class CartItem {

    public final String name;

    public int count;

    public long timestamp;

    public CartItem(String name) {
        this.name = name;
    }
}
