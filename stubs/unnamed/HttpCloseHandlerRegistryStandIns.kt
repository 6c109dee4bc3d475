// Compile stand-ins for the HttpRequestLifecycle plugin's configuration factory and setup body,
// which HttpCloseHandlerRegistry (a copy of ktor-server's request lifecycle plugin) hands to
// createRouteScopedPlugin. Calling them throws.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("ktor stand-in")

object LambdaSingletons {
    @JvmField
    val REQUEST_LIFECYCLE_CONFIG: () -> Any = { standIn() }
}

class PluginSetupLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(builder: Any?): Unit = standIn()
}
