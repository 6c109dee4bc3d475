/*
 * Holds the settings screen's views as final fields, set once by the constructor; the class has no
 * behavior beyond storing them. Several fields take a constructor parameter with a different name,
 * so code that builds it must pass views in parameter order, not by field name.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.plantree.settings.BackupTimelineLayout;

/** The views of the settings screen (layout activity_settings). */
public final class SettingsBinding {
    public final FrameLayout root;
    public final TextView syncEnabledNotice;
    public final TextView locationButton;
    public final TextView backupTitle;
    public final BackupTimelineLayout backupsList;
    public final ImageView buttonClose;
    public final TextView syncDisabledNotice;
    public final TextView accountButton;
    /**
     * Declared as a plain View rather than a TextView, so only View methods such as visibility
     * apply to it.
     */
    public final View connectedBadge;
    public final TextView accountName;
    public final TextView accountStatus;
    public final TextView reconnectButton;
    public final McpPanelBinding mcpPanel;
    public final FrameLayout progressView;
    public final NestedScrollView contentView;
    public final TextView showMoreBackups;
    public final ImageView syncCloud;
    public final ImageView syncIcon;

    /**
     * Parameters map by position: backupNow becomes syncEnabledNotice, backupOnDevice becomes
     * locationButton, disabledBackupWarning becomes syncDisabledNotice, googleAccountAction
     * becomes accountButton, googleDriveAction becomes reconnectButton, progressOverlay becomes
     * progressView, settingsScroll becomes contentView and syncStatus becomes syncIcon; the rest
     * keep their names. Nothing is checked for null.
     */
    public SettingsBinding(FrameLayout root, TextView backupNow, TextView backupOnDevice, TextView backupTitle,
            BackupTimelineLayout backupsList, ImageView buttonClose, TextView disabledBackupWarning,
            TextView googleAccountAction, View googleAccountConnectedDot, TextView googleAccountName,
            TextView googleAccountStatus, TextView googleDriveAction, McpPanelBinding mcpPanel,
            FrameLayout progressOverlay, NestedScrollView settingsScroll, TextView showMoreBackups,
            ImageView syncCloud, ImageView syncStatus) {
        this.root = root;
        this.syncEnabledNotice = backupNow;
        this.locationButton = backupOnDevice;
        this.backupTitle = backupTitle;
        this.backupsList = backupsList;
        this.buttonClose = buttonClose;
        this.syncDisabledNotice = disabledBackupWarning;
        this.accountButton = googleAccountAction;
        this.connectedBadge = googleAccountConnectedDot;
        this.accountName = googleAccountName;
        this.accountStatus = googleAccountStatus;
        this.reconnectButton = googleDriveAction;
        this.mcpPanel = mcpPanel;
        this.progressView = progressOverlay;
        this.contentView = settingsScroll;
        this.showMoreBackups = showMoreBackups;
        this.syncCloud = syncCloud;
        this.syncIcon = syncStatus;
    }
}
