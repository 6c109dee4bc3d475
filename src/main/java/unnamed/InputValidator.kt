package unnamed

/** Checks the list id that a TextInput state edits in. */
object InputValidator {
    @JvmStatic
    fun validate(kind: String) {
        require(kind.isNotEmpty()) { "Empty list id" }
    }
}
