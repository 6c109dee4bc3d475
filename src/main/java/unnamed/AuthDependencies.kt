package unnamed

/**
 * What the auth manager works with: the account vault, the login settings, the MCP enable flag, and
 * a wait until the vault has been read from disk.
 */
class AuthDependencies(
    val store: LoginStore,
    val config: AuthConfig,
    @JvmField val checker: EnabledChecker,
    private val ready: suspend () -> Unit,
) {
    suspend fun awaitReady() = ready()
}
