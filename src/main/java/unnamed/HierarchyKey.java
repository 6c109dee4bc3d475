package unnamed;

/** A request keyed by one tree's hierarchy, such as retiring it. */
public interface HierarchyKey {
}
