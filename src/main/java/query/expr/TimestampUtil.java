/*
 * Shared function and operator constants, each built once with an int selector, sit beside helpers
 * for timestamp arithmetic. toChronoUnit turns a lowercase unit name into a ChronoUnit.
 * isValidTimestamp checks seconds and nanos against a fixed range. The plus and minus helpers
 * shift a protobuf Timestamp by seconds and nanos and build the result with ValueUtil.create from
 * the new nanos and seconds. The arithmetic helpers do not check the range themselves, so callers
 * that need a valid timestamp can test the result with isValidTimestamp.
 */
package query.expr;

import com.google.protobuf.Timestamp;

import app.sync.RoomCursorHelper;
import query.eval.ValueUtil;
import query.ops.OpFunction;

import java.time.temporal.ChronoUnit;

public abstract class TimestampUtil {
    /**
     * These initialisers run top to bottom when the class first initialises, so every caller
     * shares one instance per constant.
     */
    public static final ExprFunction FUNCTION_3 = new ExprFunction(3);
    public static final ExprFunction FUNCTION_4 = new ExprFunction(4);
    public static final ExprFunction FUNCTION_5 = new ExprFunction(5);
    public static final ExprFunction FUNCTION_6 = new ExprFunction(6);
    public static final ExprFunction FUNCTION_7 = new ExprFunction(7);
    public static final ExprFunction FUNCTION_8 = new ExprFunction(8);
    public static final ExprFunction FUNCTION_1 = new ExprFunction(1);
    public static final ExprFunction FUNCTION_9 = new ExprFunction(9);
    public static final ExprFunction FUNCTION_2 = new ExprFunction(2);
    public static final ExprFunction FUNCTION_10 = new ExprFunction(10);
    public static final ExprFunction FUNCTION_18 = new ExprFunction(18);
    public static final ExprFunction FUNCTION_19 = new ExprFunction(19);
    public static final ExprFunction FUNCTION_20 = new ExprFunction(20);
    public static final ExprFunction FUNCTION_21 = new ExprFunction(21);
    public static final ExprFunction FUNCTION_22 = new ExprFunction(22);
    public static final ExprFunction FUNCTION_23 = new ExprFunction(23);
    public static final ExprFunction FUNCTION_24 = new ExprFunction(24);
    public static final ExprFunction FUNCTION_25 = new ExprFunction(25);
    public static final ExprFunction FUNCTION_26 = new ExprFunction(26);
    public static final OpFunction OP_FUNCTION_13 = new OpFunction(13);
    public static final OpFunction OP_FUNCTION_14 = new OpFunction(14);
    public static final ExprOperator OPERATOR_0 = new ExprOperator(0);
    public static final ExprFunction FUNCTION_29 = new ExprFunction(29);
    public static final ExprOperator OPERATOR_1 = new ExprOperator(1);
    public static final ExprOperator OPERATOR_2 = new ExprOperator(2);
    public static final ExprFunction FUNCTION_27 = new ExprFunction(27);
    public static final ExprFunction FUNCTION_28 = new ExprFunction(28);
    public static final OpFunction OP_FUNCTION_15 = new OpFunction(15);
    public static final OpFunction OP_FUNCTION_16 = new OpFunction(16);
    public static final ExprOperator OPERATOR_3 = new ExprOperator(3);
    public static final OpFunction OP_FUNCTION_17 = new OpFunction(17);
    public static final ExprOperator OPERATOR_20 = new ExprOperator(20);
    public static final ExprOperator OPERATOR_21 = new ExprOperator(21);
    public static final ExprOperator OPERATOR_25 = new ExprOperator(25);
    public static final ExprOperator OPERATOR_26 = new ExprOperator(26);
    public static final ExprOperator OPERATOR_27 = new ExprOperator(27);
    public static final ExprOperator OPERATOR_22 = new ExprOperator(22);
    public static final ExprOperator OPERATOR_23 = new ExprOperator(23);
    public static final ExprOperator OPERATOR_24 = new ExprOperator(24);

    public static final ChronoUnit toChronoUnit(String unit) {
        // Matching is exact and case-sensitive, so plural or capitalised names such as "days" or
        // "Day" throw, and a null unit throws NullPointerException from the string switch.
        switch (unit) {
            case "microsecond":
                return ChronoUnit.MICROS;
            case "millisecond":
                return ChronoUnit.MILLIS;
            case "second":
                return ChronoUnit.SECONDS;
            case "minute":
                return ChronoUnit.MINUTES;
            case "hour":
                return ChronoUnit.HOURS;
            case "day":
                return ChronoUnit.DAYS;
            default:
                throw new IllegalArgumentException("Unexpected timestamp unit: ".concat(unit));
        }
    }

    // Seconds must lie between 0001-01-01T00:00:00Z and 9999-12-31T23:59:59Z.
    public static final boolean isValidTimestamp(int nanos, long seconds) {
        // Both bounds are inclusive: 253402300799 passes but 253402300800 fails.
        if (seconds < -62135596800L || seconds > 253402300799L) {
            return false;
        }
        // Nanos must lie in 0 to 999,999,999; 1,000,000,000 or any negative value fails.
        return nanos >= 0 && ((long) nanos) < 1000000000L;
    }

    public static final Timestamp plusSeconds(Timestamp timestamp, long seconds) {
        // A zero shift returns the same instance instead of building a new one.
        if (seconds == 0) {
            return timestamp;
        }
        // The nanos carry over unchanged and only the seconds are added.
        return ValueUtil.create(timestamp.getNanos(), RoomCursorHelper.plusExact(timestamp.getSeconds(), seconds));
    }

    public static final Timestamp plusSecondsAndNanos(Timestamp timestamp, long seconds, long nanos) {
        // With no nanos to carry, plusSeconds does the work, and it also returns the input itself
        // when seconds is zero as well.
        if (nanos == 0) {
            return plusSeconds(timestamp, seconds);
        }
        // getNanos is widened to long before the sum. For example, 800,000,000 plus 500,000,000 is
        // 1,300,000,000, which gives a carry of 1 second and nanos 300,000,000.
        long totalNanos = timestamp.getNanos() + nanos;
        // floorDiv and floorMod round toward negative infinity, so the nanos stay in 0..999,999,999.
        // For example, -1,500,000,000 gives carry -2 and nanos 500,000,000.
        return ValueUtil.create((int) Math.floorMod(totalNanos, 1000000000L), RoomCursorHelper.plusExact(timestamp.getSeconds(), RoomCursorHelper.plusExact(seconds, Math.floorDiv(totalNanos, 1000000000L))));
    }

    public static final Timestamp minusSeconds(Timestamp timestamp, long seconds) {
        // As in plusSeconds, a zero shift returns the input unchanged.
        if (seconds == 0) {
            return timestamp;
        }
        // The nanos are kept as they are; only the seconds are subtracted.
        return ValueUtil.create(timestamp.getNanos(), RoomCursorHelper.minusExact(timestamp.getSeconds(), seconds));
    }

    public static final Timestamp minusSecondsAndNanos(Timestamp timestamp, long seconds, long nanos) {
        // Zero nanos means no borrow, so minusSeconds does the work.
        if (nanos == 0) {
            return minusSeconds(timestamp, seconds);
        }
        // A nanos shift longer than a second borrows several seconds. From nanos 0, subtracting
        // 2,500,000,000 gives totalNanos -2,500,000,000, a borrow of -3 and nanos 500,000,000.
        long totalNanos = timestamp.getNanos() - nanos;
        // The whole-second borrow is added after seconds. For example, totalNanos -300,000,000
        // gives borrow -1 and nanos 700,000,000.
        return ValueUtil.create((int) Math.floorMod(totalNanos, 1000000000L), RoomCursorHelper.plusExact(RoomCursorHelper.minusExact(timestamp.getSeconds(), seconds), Math.floorDiv(totalNanos, 1000000000L)));
    }
}
