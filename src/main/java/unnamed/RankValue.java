/*
 * Holds the rank arithmetic: combine finds a midpoint, next and previous move to a whole rank step
 * away or fall back to a midpoint toward the limit, and trimmed normalises the scale.
 */
package unnamed;

/**
 * A LexoRank: a bucket and a base-36 number of value / 36^scale, written "bucket|integer:fraction"
 * with six integer digits, so that ranks order as strings.
 */
public final class RankValue {
    public static final RankSystem system = new RankSystem();
    public static final SignedBigNumber minimum = SignedBigNumber.zero(system);
    /**
     * A one followed by six zero digits, just above the largest six-digit integer part.
     */
    public static final SignedBigNumber maximum = new SignedBigNumber(system, 1, SignedBigNumber.oneDigits).shiftLeft(6);
    public static final SignedBigNumber middle = DigitMath.create(system, 1, DigitMath.halveDigits(system, maximum.digits));
    public static final SignedBigNumber step = new SignedBigNumber(system, 1, new int[] {8});

    public final RankBucket bucket;
    public final SignedBigNumber value;
    public final int scale;
    public final String text;

    public RankValue(RankBucket bucket, SignedBigNumber value, int scale) {
        this.bucket = bucket;
        this.value = value;
        this.scale = scale;
        // Digits are zero-padded to at least scale + 6, then ':' goes before the last scale
        // digits; e.g. value 5, scale 1, bucket 0 gives "0|000000:5".
        StringBuilder digits = new StringBuilder(value.toDecimalString());
        while (digits.length() < scale + 6) {
            digits.insert(0, system.symbols[0]);
        }
        digits.insert(digits.length() - scale, ':');
        this.text = bucket.id + "|" + digits;
    }

    /**
     * The rank halfway between this one and other, one digit finer when they are adjacent.
     */
    public RankValue combine(RankValue other) {
        // Both values are shifted to the finer scale so their digits line up.
        int common = Math.max(scale, other.scale);
        SignedBigNumber low = value.shiftLeft(common - scale);
        SignedBigNumber high = other.value.shiftLeft(common - other.scale);
        // Argument order does not matter; the smaller value becomes low.
        if (low.compareValues(high) > 0) {
            SignedBigNumber swap = low;
            low = high;
            high = swap;
        }
        SignedBigNumber gap = high.subtract(low);
        // A gap of one unit or less leaves no value between, so one more digit of scale multiplies
        // both by 36; e.g. 4 and 5 at scale 0 become 144 and 180, midpoint 162, written "4:i".
        if (gap.compareValues(new SignedBigNumber(system, 1, SignedBigNumber.oneDigits)) <= 0) {
            low = low.shiftLeft(1);
            gap = high.shiftLeft(1).subtract(low);
            common++;
        }
        SignedBigNumber half = DigitMath.create(system, 1, DigitMath.halveDigits(system, gap.digits));
        return new RankValue(bucket, low.add(half), common).trimmed();
    }

    public TaggedValue next() {
        // The integer part is taken by shifting out the fraction, so next of 4:i is 4 + 8, written
        // c; reaching maximum switches to the midpoint toward it.
        SignedBigNumber candidate = value.shiftRight(scale).add(step);
        RankValue rank = candidate.compareValues(maximum) >= 0
                ? combine(new RankValue(bucket, maximum, 0))
                : new RankValue(bucket, candidate, 0);
        return new TaggedValue(6, rank);
    }

    public TaggedValue previous() {
        // ceiling is the integer part rounded up; e.g. 9:i gives ceiling a and candidate 2, while
        // zero or below switches to the midpoint toward zero.
        SignedBigNumber floor = value.shiftRight(scale);
        SignedBigNumber ceiling = floor.shiftLeft(scale).equals(value)
                ? floor
                : floor.add(new SignedBigNumber(system, 1, SignedBigNumber.oneDigits));
        SignedBigNumber candidate = ceiling.subtract(step);
        RankValue rank = candidate.compareValues(minimum) <= 0
                ? combine(new RankValue(bucket, minimum, 0))
                : new RankValue(bucket, candidate, 0);
        return new TaggedValue(6, rank);
    }

    /**
     * The same rank without trailing zero digits in its fraction.
     */
    public RankValue trimmed() {
        SignedBigNumber number = value;
        int digits = scale;
        // Trailing zero digits, at digits[0], are shifted out while scale remains; e.g. 360 at
        // scale 2 becomes 10 at scale 1, written "a" at 2 and then "1" before trimming the scale.
        while (digits > 0 && number.digits[0] == 0 && !number.isZero()) {
            number = number.shiftRight(1);
            digits--;
        }
        // Zero always gets scale 0.
        if (number.isZero()) {
            digits = 0;
        }
        // The same instance comes back when nothing was trimmed.
        return digits == scale ? this : new RankValue(bucket, number, digits);
    }
}
