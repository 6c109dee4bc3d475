/*
 * Holds a node's id, text, priority, scheduled day, recurrence and parent path as a value object,
 * with field-by-field equality, hashing and a readable string form.
 */
package unnamed;

import java.util.List;

/**
 * Immutable summary of a node.
 */
public final class ImmutableNodeView {
  public final String id;

  public final String text;

  public final int priority;

  public final DateConverter scheduledDay;

  public final Schedule recurrence;

  /**
   * The list reference is stored as passed in, not copied, so equality and hashing follow whatever
   * it contains at call time.
   */
  public final List<String> parentPath;
  public ImmutableNodeView(String id, String text, int priority, DateConverter scheduledDay,
      Schedule recurrence, List<String> parentPath) {
    this.id = id;
    this.text = text;
    this.priority = priority;
    this.scheduledDay = scheduledDay;
    this.recurrence = recurrence;
    this.parentPath = parentPath;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ImmutableNodeView)) return false;
    ImmutableNodeView that = (ImmutableNodeView) other;
    // id and parentPath are compared by calling equals on them directly, so both must be non-null
    // for this comparison to work.
    if (!this.id.equals(that.id)) return false;
    if (!ObjectsUtil.equal(this.text, that.text)) return false;
    if (this.priority != that.priority) return false;
    if (!ObjectsUtil.equal(this.scheduledDay, that.scheduledDay)) return false;
    if (!ObjectsUtil.equal(this.recurrence, that.recurrence)) return false;
    if (!this.parentPath.equals(that.parentPath)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = id.hashCode();
    // hashCode calls methods on id, text and parentPath directly, so all three must be non-null
    // here. A null scheduledDay or recurrence contributes 0.
    result = 31 * result + text.hashCode();
    result = 31 * result + priority;
    result = 31 * result + (scheduledDay != null ? scheduledDay.hashCode() : 0);
    result = 31 * result + (recurrence != null ? recurrence.hashCode() : 0);
    result = 31 * result + parentPath.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ImmutableNodeView(" + "id=" + id + ", text=" + text + ", priority=" + priority + ", scheduledDay=" + scheduledDay + ", recurrence=" + recurrence + ", parentPath=" + parentPath + ")";
  }
}
