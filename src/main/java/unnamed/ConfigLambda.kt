package unnamed

/**
 * Configuration factories of the app's route-scoped ktor plugins. Kind 19, "PlantreeToolSchemas",
 * has no settings: its schemas are McpEndpoint's.
 */
class ConfigLambda(val kind: Int) : () -> Any {
    override fun invoke(): Any = Unit
}
