/*
 * Arbitrary-size signed integer held as a sign of -1, 0 or 1 and an int digit array whose values
 * index the alphabet's symbols. Digits run least significant first: toDecimalString prepends each
 * digit's symbol, and shifts move digits by whole positions. add and subtract turn mixed-sign
 * cases into same-sign ones through inverse, then hand magnitude work to DigitMath. compareValues
 * orders by sign first and by magnitude second.
 */
package unnamed;

import java.util.Arrays;

public final class SignedBigNumber implements Comparable {
    public static final int[] zeroDigits = new int[] { 0 };
    public static final int[] oneDigits = new int[] { 1 };

    public final DigitAlphabet alphabet;
    public final int sign;
    public final int[] digits;

    public final boolean isZero() {
        // Zero is recognized only in the form sign 0 with the single digit 0, the form that zero
        // builds.
        return this.sign == 0 && this.digits.length == 1 && this.digits[0] == 0;
    }

    public final SignedBigNumber inverse() {
        if (this.isZero()) {
            return this;
        } else {
            // Swaps -1 and 1; zero is returned as is so its sign stays 0.
            int inverseSign = this.sign == 1 ? -1 : 1;
            return DigitMath.create(this.alphabet, inverseSign, this.digits);
        }
    }

    public final SignedBigNumber shiftLeft(int count) {
        if (count == 0) {
            return this;
        } else {
            SignedBigNumber result;
            if (count < 0) {
                result = this.shiftRight(Math.abs(count));
            } else {
                // The result is count digits longer, with the old digits copied from index count
                // on, so the low positions are zero and the value is multiplied by the base count
                // times.
                int[] newDigits = new int[count + this.digits.length];
                SetFactory.copyInto(this.digits, newDigits, count, 0, 0, 12);

                result = DigitMath.create(this.alphabet, this.sign, newDigits);
            }

            return result;
        }
    }

    public final SignedBigNumber shiftRight(int count) {
        SignedBigNumber result;
        // Shifting by the whole length or more leaves no digits and gives zero.
        if (this.digits.length - count <= 0) {
            result = zero(this.alphabet);
        } else {
            int[] newDigits = new int[this.digits.length - count];
            // Drops the lowest count digits and keeps the rest from index 0.
            SetFactory.copyInto(this.digits, newDigits, 0, count, 0, 10);

            result = DigitMath.create(this.alphabet, this.sign, newDigits);
        }

        return result;
    }

    public final int compareValues(SignedBigNumber other) {
        // Equal numbers give 0 early; a null other counts as smaller and gives 1.
        if (this.equals(other)) {
            return 0;
        } else if (other != null) {
            if (this.sign == -1) {
                if (other.sign == -1) {
                    // Both negative: the larger magnitude is the smaller value
                    int cmp = DigitMath.compareDigits(this.digits, other.digits);
                    // Both negative, so the smaller magnitude is the larger value: -3 against -5
                    // gives 1.
                    if (cmp == -1) {
                        return 1;
                    }
                    if (cmp != 1) {
                        return cmp;
                    }
                }
            } else if (this.sign == 1) {
                if (other.sign == 1) {
                    return DigitMath.compareDigits(this.digits, other.digits);
                }
                return 1;
            } else {
                // This is zero here, so it is above any negative and below any positive.
                if (other.sign == -1) {
                    return 1;
                }
                if (other.sign != 1) {
                    return 0;
                }
            }
            // Reached when this is negative and other is not, when both are negative and this has
            // the larger magnitude, or when this is zero and other is positive.
            return -1;
        } else {
            return 1;
        }
    }

    public final String toDecimalString() {
        if (this.isZero()) {
            // Zero prints as the alphabet's first symbol.
            return String.valueOf(((char[]) this.alphabet.symbols)[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int digit : this.digits) {
            // Inserting at the front reverses the array, so the last digit prints first; e.g.
            // digits {3, 2, 1} with symbols '0' to '9' print as 123.
            sb.insert(0, ((char[]) this.alphabet.symbols)[digit]);
        }

        if (this.sign == -1) {
            sb.insert(0, '-');
        }

        return sb.toString();
    }

    @Override
    public final int compareTo(Object other) {
        return this.compareValues((SignedBigNumber) other);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SignedBigNumber)) {
            return false;
        } else {
            SignedBigNumber o = (SignedBigNumber) other;
            // Numbers are equal only with the same sign, the same digit contents and an equal
            // alphabet.
            if (this.sign == o.sign
                    && Arrays.equals(this.digits, o.digits)
                    && ObjectsUtil.areEqual(this.alphabet, o.alphabet)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal numbers hash equally.
        return Arrays.hashCode(this.digits) + HashCodes.combine(-1, 0, 1, this.sign, this.alphabet) * 31;
    }

    @Override
    public final String toString() {
        return this.toDecimalString();
    }

    public SignedBigNumber(DigitAlphabet alphabet, int sign, int[] digits) {
        this.alphabet = alphabet;
        this.sign = sign;
        this.digits = digits;
    }

    public final SignedBigNumber add(SignedBigNumber other) {
        other.getClass();
        DigitAlphabet alphabet1 = this.alphabet;
        alphabet1.getClass();
        DigitAlphabet alphabet2 = other.alphabet;
        alphabet2.getClass();
        SignedBigNumber result;
        // Zero on either side returns the other operand unchanged.
        if (this.isZero()) {
            result = other;
        } else if (other.isZero()) {
            result = this;
        } else if (this.sign != other.sign) {
            // Mixed signs: (-5) + 3 is computed as -(5 - 3) = -2, and 5 + (-3) as 5 - 3 = 2.
            result = this.sign == -1 ? this.inverse().subtract(other).inverse() : this.subtract(other.inverse());
        } else {
            int sign = this.sign;
            // Same signs: magnitudes are added with this number's alphabet and the shared sign is
            // kept.
            int[] digits = DigitMath.addDigits(alphabet1, this.digits, other.digits);

            result = DigitMath.create(alphabet1, sign, digits);
        }

        return result;
    }

    public final SignedBigNumber subtract(SignedBigNumber other) {
        other.getClass();
        int[] otherDigits = other.digits;
        DigitAlphabet alphabet1 = this.alphabet;
        alphabet1.getClass();
        DigitAlphabet alphabet2 = other.alphabet;
        alphabet2.getClass();
        SignedBigNumber result;
        if (this.isZero()) {
            // 0 - other is -other.
            result = other.inverse();
        } else if (other.isZero()) {
            result = this;
        } else if (this.sign != other.sign) {
            // Mixed signs: -5 - 3 becomes -(5 + 3) = -8, and 5 - (-3) becomes 5 + 3 = 8.
            result = this.sign == -1 ? this.inverse().add(other).inverse() : this.add(other.inverse());
        } else {
            int cmp = DigitMath.compareDigits(this.digits, otherDigits);
            // The smaller magnitude flips the sign: 3 - 5 takes 3 from 5 and gives -2, while -3 -
            // (-5) gives 2.
            if (cmp == -1) {
                result = DigitMath.create(alphabet1, this.sign == -1 ? 1 : -1, DigitMath.subtractDigits(alphabet1, otherDigits, this.digits));
            } else if (cmp == 0) {
                // Equal magnitudes give zero in its standard form rather than a zero digit array
                // with a sign.
                result = zero(alphabet1);
            } else {
                // The larger magnitude keeps this number's sign: 5 - 3 = 2 and -5 - (-3) = -2.
                result = DigitMath.create(alphabet1, this.sign != -1 ? 1 : -1, DigitMath.subtractDigits(alphabet1, this.digits, otherDigits));
            }
        }

        return result;
    }

    public static final SignedBigNumber zero(DigitAlphabet alphabet) {
        alphabet.getClass();
        // Every zero shares the zeroDigits array.
        return new SignedBigNumber(alphabet, 0, zeroDigits);
    }
}
