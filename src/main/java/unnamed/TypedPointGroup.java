/*
 * Subclass of a point group that adds only a public constructor passing type and points to the
 * superclass.
 */
package unnamed;

public final class TypedPointGroup extends PointGroup {
    public TypedPointGroup(PointGroupType type, GroupPoint[] points) {
        super(type, points);
    }
}
