package helpers;

/** One product of an order's item text: its name, how many, and its share of the price. */
public final class ParsedItem {
    public final String name;
    public final int quantity;
    public final long amount;

    /**
     * amount is this product's share of the price, in the price's own units.
     */
    public ParsedItem(String name, int quantity, long amount) {
        this.name = name;
        this.quantity = quantity;
        this.amount = amount;
    }
}
