/*
 * Arithmetic on non-negative magnitudes held as int digit arrays in a DigitAlphabet's base, lowest
 * digit first. addDigits, subtractDigits and halveDigits can leave high zero digits in their
 * results. create trims those zeros when it builds a SignedBigNumber.
 */
package unnamed;

/**
 * Magnitudes as digit arrays, lowest digit first.
 */
public final class DigitMath {
    /**
     * Drops high zero digits; a value with no other digit is zero.
     */
    public static SignedBigNumber create(DigitAlphabet alphabet, int sign, int[] digits) {
        // A high zero digit is dropped here: [3,0,0] keeps length 1, and [0,0] gives zero.
        int length = digits.length;
        while (length > 0 && digits[length - 1] == 0) {
            length--;
        }
        if (length == 0) {
            return SignedBigNumber.zero(alphabet);
        }
        // The given array is reused when there was nothing to trim.
        int[] trimmed = length == digits.length ? digits : java.util.Arrays.copyOf(digits, length);
        return new SignedBigNumber(alphabet, sign, trimmed);
    }

    /**
     * Length decides first, so both arrays must be free of high zeros for the result to follow
     * their values.
     */
    public static int compareDigits(int[] first, int[] second) {
        if (first.length != second.length) {
            return first.length < second.length ? -1 : 1;
        }
        for (int i = first.length - 1; i >= 0; i--) {
            if (first[i] != second[i]) {
                return first[i] < second[i] ? -1 : 1;
            }
        }
        return 0;
    }

    public static int[] addDigits(DigitAlphabet alphabet, int[] first, int[] second) {
        int base = alphabet.base();
        // The extra digit holds the last carry: in base 10, [9]+[1] gives digit 10, so 0 carry 1,
        // which yields [0,1].
        int[] sum = new int[Math.max(first.length, second.length) + 1];
        int carry = 0;
        for (int i = 0; i < sum.length; i++) {
            int digit = carry + (i < first.length ? first[i] : 0) + (i < second.length ? second[i] : 0);
            sum[i] = digit % base;
            carry = digit / base;
        }
        return sum;
    }

    /**
     * first minus second, where first is the larger magnitude.
     */
    public static int[] subtractDigits(DigitAlphabet alphabet, int[] first, int[] second) {
        int base = alphabet.base();
        int[] difference = new int[first.length];
        int borrow = 0;
        for (int i = 0; i < first.length; i++) {
            // Base 10, [0,1] minus [1]: i=0 gives -1, borrow 1, digit 9; i=1 gives 0, so [9,0]
            // keeps a high zero.
            int digit = first[i] - borrow - (i < second.length ? second[i] : 0);
            borrow = digit < 0 ? 1 : 0;
            difference[i] = digit + borrow * base;
        }
        return difference;
    }

    /**
     * Half of an even-based magnitude, rounded down.
     */
    public static int[] halveDigits(DigitAlphabet alphabet, int[] digits) {
        int base = alphabet.base();
        int[] half = new int[digits.length];
        int remainder = 0;
        // Works from the high digit down: base 10, [4,3] (34) gives 3/2 = 1 rem 1, then 14/2 = 7,
        // so [7,1], which is 17; an odd value's last remainder is dropped.
        for (int i = digits.length - 1; i >= 0; i--) {
            int value = remainder * base + digits[i];
            half[i] = value / 2;
            remainder = value % 2;
        }
        return half;
    }
}
