package unnamed;

/**
 * Holds one br0 and one dr0; both are fixed at construction.
 */
public final class TypedPair {
    public final br0 first;
    public final dr0 second;

    public TypedPair(br0 first, dr0 second) {
        this.first = first;
        this.second = second;
    }
}
