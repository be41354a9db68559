/*
 * Tests whether a double is a finite whole number by reading its IEEE 754 bits instead of rounding
 * it. The sign bit is masked off, so a negative value answers like its magnitude.
 */
package app.math;

import app.util.AppUtils;

public abstract class DoubleUtils {
    static {
        Math.log(2.0d);
    }

    // True for finite values without a fractional part.
    public static boolean isNormal(double d) {
        // Math.getExponent returns 1024 for infinity and NaN, so they fail here; zero passes at
        // once.
        if (Math.getExponent(d) <= 1023) {
            if (d != 0.0d) {
                boolean z;
                if (Math.getExponent(d) <= 1023) {
                    z = true;
                } else {
                    z = false;
                }
                AppUtils.checkArgument("not a normal value", z);
                int exponent = Math.getExponent(d);
                long doubleToRawLongBits = Double.doubleToRawLongBits(d) & 4503599627370495L;
                // Subnormals report exponent -1023 and have no implicit leading bit, so they are
                // shifted instead. Any nonzero subnormal then fails the test below.
                if (exponent == -1023) {
                    doubleToRawLongBits <<= 1;
                } else {
                    doubleToRawLongBits |= 4503599627370496L;
                }
                // 52 minus the trailing zeros counts the fraction bits in use. For example, 2.5
                // has exponent 1 and needs 2 bits, so it fails, while 6.0 has exponent 2 and needs
                // 1, so it passes.
                if (52 - Long.numberOfTrailingZeros(doubleToRawLongBits) > Math.getExponent(d)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
