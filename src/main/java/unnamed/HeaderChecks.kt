package unnamed

/** Checks of the identity headers the relay forwards to the MCP endpoint. */
object HeaderChecks {
    /**
     * A header value is well formed when it holds no control character, so it cannot split or
     * end the header line.
     */
    @JvmStatic
    fun isWellFormed(value: String): Boolean = value.none { it.isISOControl() }
}
