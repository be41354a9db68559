package app.repository;

/**
 * Count and revenue start at zero and are set by the caller.
 */
public final class CartItem {

    public final String name;

    public int count;

    public long revenue;

    public CartItem(String name) {
        this.name = name;
    }
}
