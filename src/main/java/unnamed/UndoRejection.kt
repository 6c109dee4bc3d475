package unnamed

/**
 * An undo the storage session refused; [id] tells repeated rejections apart.
 */
data class UndoRejection(val id: Long, val rejection: CommandStatus)
