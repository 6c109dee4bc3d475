package unnamed

/**
 * The kinds of journal events, in the order the batch validator relies on; UNKNOWN stands for a
 * row whose type is not one of them.
 */
enum class CommandType {
    CREATE,
    MOVE,
    DELETE,
    CHANGE_TEXT,
    SET_SCHEDULED_DAY,
    CLEAR_SCHEDULED_DAY,
    CHANGE_PRIORITY,
    SET_RECURRENCE,
    CHANGE_CHILDREN_STATE,
    COMPLETE,
    UNCOMPLETE,
    UNKNOWN,
}
