/*
 * Immutable value for one calendar occurrence: an id, its source item list, a completion flag and
 * a node view. Equality, hashing and the text form are all built from these four fields.
 */
package unnamed;

public final class CalendarOccurrence {
    public final OccurrenceId id;
    public final boolean isCompleted;
    public final ImmutableNodeView node;
    public final ImmutableItemList sources;

    public CalendarOccurrence(OccurrenceId id, ImmutableItemList source, boolean completed, ImmutableNodeView node) {
        this.id = id;
        this.sources = source;
        this.isCompleted = completed;
        this.node = node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CalendarOccurrence) {
                CalendarOccurrence calendarOccurrence = (CalendarOccurrence) other;
                if (this.id.equals(calendarOccurrence.id) && this.sources.equals(calendarOccurrence.sources) && this.isCompleted == calendarOccurrence.isCompleted && this.node.equals(calendarOccurrence.node)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Works out to id·31³ + sources·31² + flag·31 + node, where the flag is 1231 for true and
        // 1237 for false, the same values Boolean.hashCode uses.
        return this.node.hashCode() + ((((this.sources.hashCode() + (this.id.hashCode() * 31)) * 31) + (this.isCompleted ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        return "CalendarOccurrence(id=" + this.id + ", sources=" + this.sources + ", isCompleted=" + this.isCompleted + ", node=" + this.node + ")";
    }
}
