/*
 * Key made of a required treeId and an occurrenceId; getName returns the treeId. equals and
 * hashCode both use the two fields and both call occurrenceId directly, so it must not be null
 * when keys are compared or hashed.
 */
package unnamed;

public final class CompleteKey implements NamedValue {

    public final String treeId;
    public final OccurrenceId occurrenceId;

    public CompleteKey(String treeId, OccurrenceId occurrenceId) {
        treeId.getClass();
        this.treeId = treeId;
        this.occurrenceId = occurrenceId;
    }

    @Override
    public String getName() {
        return treeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof CompleteKey) {
            CompleteKey that = (CompleteKey) obj;
            return ObjectsUtil.equal(this.treeId, that.treeId) &&
                   this.occurrenceId.equals(that.occurrenceId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = treeId.hashCode();
        // Standard 31-based combination of the two field hashes.
        result = 31 * result + occurrenceId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Complete(treeId=" + treeId + ", occurrenceId=" + occurrenceId + ')';
    }

}
