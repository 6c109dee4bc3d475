package unnamed

/**
 * The line that holds the cursor: its node's [id] and the [key] of its row, which tells apart the
 * rows of one node (a repeating node has a row on each of its days in the calendar list). Both are
 * null while no line is focused.
 */
data class FocusedLine(
    private val id: String?,
    private val key: String?,
) {
    fun getId(): String? = id

    fun getKey(): String? = key
}
