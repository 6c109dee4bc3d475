// Compile stand-in for the HttpRequestLifecycle plugin's configuration factory, which
// HttpCloseHandlerRegistry (a copy of ktor-server's request lifecycle plugin) hands to
// createRouteScopedPlugin. Calling it throws.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("ktor stand-in")

object LambdaSingletons {
    @JvmField
    val REQUEST_LIFECYCLE_CONFIG: () -> Any = { standIn() }
}
