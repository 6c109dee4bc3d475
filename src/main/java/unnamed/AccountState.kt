package unnamed

/** The app account's sign-in state as the settings screen and the MCP panel read it. */
sealed interface AccountState
