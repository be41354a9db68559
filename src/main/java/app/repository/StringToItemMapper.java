/*
 * Maps each name to a new CartItem with zero count and revenue.
 */
package app.repository;

import java.util.function.Function;

public final class StringToItemMapper implements Function {
    @Override
    public final Object apply(Object name) {
        return new CartItem((String) name);
    }
}
