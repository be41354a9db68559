package support;

import app.repository.CartItem;

import java.util.Comparator;

/** Best sellers first: more units sold, then more revenue. */
public final class ValueComparator implements Comparator<CartItem> {
    @Override
    public int compare(CartItem a, CartItem b) {
        // Arguments are compared as b then a, for descending order. Equal counts and revenue give
        // 0.
        if (a.count != b.count) return Integer.compare(b.count, a.count);
        return Long.compare(b.revenue, a.revenue);
    }
}
