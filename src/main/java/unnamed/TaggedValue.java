package unnamed;

/**
 * Kind 6 holds a RankValue.
 */
public final class TaggedValue {
    public final int kind;
    public final Object value;

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The rank after the one that kind 6 holds.
     */
    public TaggedValue next() {
        return ((RankValue) value).next();
    }
}
