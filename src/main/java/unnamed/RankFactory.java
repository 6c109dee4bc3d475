/*
 * Builds a rank of scale 0, a whole number with no fraction digits.
 */
package unnamed;

public final class RankFactory {
    public static RankValue create(RankBucket bucket, SignedBigNumber value) {
        return new RankValue(bucket, value, 0);
    }
}
