package unnamed

/** New random node ids. */
class TextProvider {
    fun newId(): String = AsyncOps.newId().toString()
}
