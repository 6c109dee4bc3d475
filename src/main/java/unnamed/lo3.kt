package unnamed

/**
 * Configuration blocks of ktor plugin installs. Kind 8 installs "PlantreeToolSchemas" on the
 * "/mcp" route, which takes no settings.
 */
class lo3(val kind: Int) : (Any?) -> Unit {
    override fun invoke(config: Any?) {}
}
