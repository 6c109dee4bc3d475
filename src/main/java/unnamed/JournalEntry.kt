package unnamed

/**
 * One undo step: the commit it undoes, the batch that reverts it and where focus goes after.
 */
class JournalEntry(val seq: Long, val changes: BatchOperation, val id: UndoFocusId)
