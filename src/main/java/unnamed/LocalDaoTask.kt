package unnamed

/**
 * A nodes.db step that runs inside its caller's transaction, chosen by [kind]: 0 empties the main
 * tree's projection, cursor included.
 */
class LocalDaoTask(private val kind: Int, private val dao: NodeDao) {

    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                dao.deleteRecurrenceIntervals()
                dao.deleteCompletionDays()
                dao.deleteNodes()
                dao.deleteMaterializationCursor()
            }
            else -> throw IllegalArgumentException("LocalDaoTask kind $kind")
        }
    }
}
