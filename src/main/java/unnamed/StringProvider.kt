package unnamed

/** Gives the text of a string key. */
interface StringProvider {
    fun getString(key: StringKey): String
}
