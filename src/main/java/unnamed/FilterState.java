/*
 * Immutable value pairing a page list with the current item. Equality, hash and string form are
 * all built from both fields, and getPages returns the stored list itself.
 */
package unnamed;

import java.util.List;

public final class FilterState implements PageSelection {
    public final List all;
    public final IdentifiedItem current;

    public FilterState(List all, IdentifiedItem current) {
        // getClass() rejects a null argument with NullPointerException, which lets hashCode use
        // both fields without checks.
        all.getClass();
        this.all = all;

        current.getClass();
        this.current = current;
    }

    @Override
    public final List getPages() {
        return all;
    }

    @Override
    public final boolean equals(Object otherState) {
        if (this != otherState) {
            if (otherState instanceof FilterState) {

                FilterState other = (FilterState) otherState;

                return this.all.equals(other.all) && ObjectsUtil.equal(this.current, other.current);

            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the list hash plus the item hash.
        return 31 * this.all.hashCode() + this.current.hashCode();
    }

    @Override
    public final String toString() {
        return "State(all=" + this.all + ", current=" + this.current + ")";
    }
}
