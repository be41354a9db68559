/*
 * Immutable box for a long, equal to another LongValue holding the same value and hashed with
 * Long.hashCode.
 */
package query.expr;

public final class LongValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongValue)) {
            return false;
        }
        LongValue other = (LongValue) obj;
        // Plain == on longs; Long.hashCode folds the high and low 32 bits, so equal values hash
        // alike.
        return value == other.value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        return "LongValue(value=" + value + ")";
    }
}
