/*
 * Holds a static logger and plugin for content negotiation, both created once when the class
 * loads.
 */
package unnamed;

public abstract class ContentNegotiationKeys {
    public static final NamedLogger LOGGER = NamedLoggers.get("io.ktor.server.plugins.contentnegotiation.ContentNegotiation");
    public static final ServerPlugin PLUGIN = Support.createPlugin("ContentNegotiation", NegotiationConfigFactory.INSTANCE, new PluginBlock(17));
}
