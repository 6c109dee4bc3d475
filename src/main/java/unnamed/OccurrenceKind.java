package unnamed;

/** Why a node shows on a day of the calendar: scheduled there, completed there, or repeating on it. */
public enum OccurrenceKind {
    SCHEDULED,
    COMPLETION,
    RECURRING
}
