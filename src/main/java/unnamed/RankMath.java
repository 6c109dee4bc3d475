/*
 * parse turns the text form that RankValue writes back into a RankValue, and between wraps
 * RankValue.combine in a TaggedValue tagged 6.
 */
package unnamed;

/**
 * Reads LexoRanks and places one between two others.
 */
public class RankMath {
    public static RankValue parse(String text) {
        int bar = text.indexOf('|');
        int colon = text.indexOf(':', bar);
        if (bar < 0 || colon < 0) {
            throw new IllegalArgumentException("Invalid LexoRank " + text);
        }
        // The integer and fraction digits are joined into one number, and the fraction's length
        // becomes the scale; e.g. "0|000005:i" gives digits 000005i with scale 1.
        String digits = text.substring(bar + 1, colon) + text.substring(colon + 1);
        int[] value = new int[digits.length()];
        for (int i = 0; i < digits.length(); i++) {
            // Digits are stored least significant first, so the last character lands at index 0.
            value[digits.length() - 1 - i] = RankValue.system.digitOf(digits.charAt(i));
        }
        SignedBigNumber number = DigitMath.create(RankValue.system, 1, value);
        return new RankValue(RankBucket.of(text.substring(0, bar)), number, text.length() - colon - 1).trimmed();
    }

    public static TaggedValue between(RankValue first, RankValue second) {
        return new TaggedValue(6, first.combine(second));
    }
}
