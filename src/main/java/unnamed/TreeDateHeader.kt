package unnamed

/** The row that opens a day in a dated list; [date] is the epoch day. */
class TreeDateHeader(val date: Long) : TreeEntry {
    override fun timestamp(): Long = date
}
