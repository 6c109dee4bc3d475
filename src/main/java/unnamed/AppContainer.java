package unnamed;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.StateFlow;

/** What the Application hands to the settings screen: the account's sign-in state and the MCP server. */
public interface AppContainer {
    /** The app account's sign-in state, with the MCP endpoint while signed in. */
    @NonNull
    StateFlow<AccountState> authState();

    @NonNull
    McpServiceController mcpServer();
}
