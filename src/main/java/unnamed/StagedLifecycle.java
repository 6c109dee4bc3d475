/*
 * A pipeline with five named stages in a fixed order, plus two phase handlers that share the
 * debuggable flag.
 */
package unnamed;

public class StagedLifecycle extends StagedPipeline {

    public static final Stage STAGE_SETUP = new Stage("Setup");

    public static final Stage STAGE_MONITORING = new Stage("Monitoring");

    public static final Stage STAGE_PLUGINS = new Stage("Plugins");

    public static final Stage STAGE_CALL = new Stage("Call");

    public static final Stage STAGE_FALLBACK = new Stage("Fallback");

    public final PhaseHandler primary;

    public final PhaseHandler secondary;

    public final boolean debuggable;

    public final TreeNodeInteraction config;

    public StagedLifecycle(boolean debuggable, TreeNodeInteraction config) {
        super(STAGE_SETUP, STAGE_MONITORING, STAGE_PLUGINS, STAGE_CALL, STAGE_FALLBACK);
        this.debuggable = debuggable;
        this.config = config;
        // Both handlers are built after debuggable is set, because each one reads it. They differ
        // only in their code, 0 or 1.
        this.primary = new PhaseHandler(0, this.debuggable);
        this.secondary = new PhaseHandler(1, this.debuggable);
    }
    @Override
    public final boolean isDebuggable() { return this.debuggable; }
}
