package unnamed;

/** The MCP SDK's Method (az2 gives its value), with its companion. */
public interface Method extends az2 {
    MethodCompanion Companion = new MethodCompanion();
}
