package unnamed;

import android.widget.Button;
import android.widget.TextView;

/** The views of the settings screen's MCP panel. */
public final class McpPanelBinding {
    public final Button mcpCopy;
    public final TextView mcpDevice;
    public final TextView mcpEndpoint;
    public final Button mcpNotifications;
    public final Button mcpSelect;
    public final TextView mcpSelectExplanation;
    public final Button mcpStart;
    public final TextView mcpStatus;
    public final Button mcpStop;

    public McpPanelBinding(Button mcpCopy, TextView mcpDevice, TextView mcpEndpoint, Button mcpNotifications,
            Button mcpSelect, TextView mcpSelectExplanation, Button mcpStart, TextView mcpStatus, Button mcpStop) {
        this.mcpCopy = mcpCopy;
        this.mcpDevice = mcpDevice;
        this.mcpEndpoint = mcpEndpoint;
        this.mcpNotifications = mcpNotifications;
        this.mcpSelect = mcpSelect;
        this.mcpSelectExplanation = mcpSelectExplanation;
        this.mcpStart = mcpStart;
        this.mcpStatus = mcpStatus;
        this.mcpStop = mcpStop;
    }
}
