package helpers;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an order's item text, products separated by commas or new lines, each with an optional
 * count such as "2x Nasi Goreng", "Nasi Goreng x2" or "2 Nasi Goreng". The price is shared out
 * by count.
 */
public final class ItemParser {
    /**
     * Needs whitespace after the count or the x. "2x Nasi" matches, but "2xNasi" does not and is
     * kept whole as the name.
     */
    private static final Pattern LEADING = Pattern.compile("^(\\d+)\\s*[xX]?\\s+(.+)$");
    /**
     * The lazy name stops before the last x and its digits, as in "Nasi Goreng x2".
     */
    private static final Pattern TRAILING = Pattern.compile("^(.+?)\\s*[xX]\\s*(\\d+)$");

    private ItemParser() {
    }

    public static ArrayList<ParsedItem> parse(String text, long price) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> counts = new ArrayList<>();
        int total = 0;
        // Null or blank text gives an empty list. Empty pieces between separators are skipped.
        for (String part : (text == null ? "" : text).split("[,\\n]")) {
            String product = part.trim();
            if (product.isEmpty()) continue;
            int count = 1;
            Matcher m = LEADING.matcher(product);
            if (m.matches()) {
                // A digit string too long for an int makes parseInt throw NumberFormatException.
                count = Integer.parseInt(m.group(1));
                product = m.group(2).trim();
            } else if ((m = TRAILING.matcher(product)).matches()) {
                product = m.group(1).trim();
                count = Integer.parseInt(m.group(2));
            }
            names.add(product);
            counts.add(count);
            total += count;
        }
        ArrayList<ParsedItem> items = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            // Integer division rounds each share down. For example, price 100 over counts 1, 1 and
            // 1 gives 33 each, which adds up to 99. The zero check covers an empty list or
            // all-zero counts.
            items.add(new ParsedItem(names.get(i), counts.get(i), total == 0 ? 0 : price * counts.get(i) / total));
        }
        return items;
    }
}
