package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** State the app shares with the MCP foreground service: the scope of the service instance running now. */
public final class AppDependencies {
    public CoroutineScope activeServiceScope;
}
