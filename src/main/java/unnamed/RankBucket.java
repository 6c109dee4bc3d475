/*
 * The bucket part of a LexoRank; of returns one of the three shared instances by id, and any id
 * other than "0", "1" or "2" throws.
 */
package unnamed;

public final class RankBucket {
    public static final RankBucket[] defaults = {new RankBucket("0"), new RankBucket("1"), new RankBucket("2")};

    public final String id;

    public RankBucket(String id) {
        this.id = id;
    }

    public static RankBucket of(String id) {
        for (RankBucket bucket : defaults) {
            if (bucket.id.equals(id)) {
                return bucket;
            }
        }
        throw new IllegalArgumentException("Unknown LexoRank bucket " + id);
    }
}
