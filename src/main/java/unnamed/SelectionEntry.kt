package unnamed

/** An open filter entry. */
interface SelectionEntry {
    val id: String
}
