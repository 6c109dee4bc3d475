package unnamed

/**
 * The result of appending nothing: no journal rows.
 */
object EmptyResult {
    @JvmField
    val INSTANCE: List<JournalCommand> = emptyList()
}
