/*
 * An immutable holder that pairs a map of members with two boolean flags. Equality, hash code and
 * string form are all based on those three fields.
 */
package unnamed;

import java.util.HashMap;

public final class InheritedMembers {
    public final HashMap members;
    public final boolean containsInheritedStatics;
    public final boolean containsPackagePrivate;

    public InheritedMembers(HashMap members, boolean containsInheritedStatics, boolean containsPackagePrivate) {
        // The map is kept by reference, so later changes to the caller's map change equals and
        // hashCode.
        this.members = members;
        this.containsInheritedStatics = containsInheritedStatics;
        this.containsPackagePrivate = containsPackagePrivate;
    }

    /**
     * Equal to itself, and otherwise only to another InheritedMembers with an equal map and the
     * same two flags.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InheritedMembers)  {
                InheritedMembers other = (InheritedMembers) o;
                if (this.members.equals(other.members)
                        && this.containsInheritedStatics == other.containsInheritedStatics
                        && this.containsPackagePrivate == other.containsPackagePrivate) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * Uses 1231 and 1237 for true and false, as Boolean.hashCode does. For example, a map hash of
     * 5 with flags true and false gives (5*31 + 1231)*31 + 1237 = 44203.
     */
    public final int hashCode() {
        return ((this.members.hashCode() * 31
                + (this.containsInheritedStatics ? 1231 : 1237)) * 31
                + (this.containsPackagePrivate ? 1231 : 1237));
    }

    public final String toString() {
        return "FakeOverrideMembers(members=" + this.members + ", containsInheritedStatics=" + this.containsInheritedStatics + ", containsPackagePrivate=" + this.containsPackagePrivate + ")";
    }
}
