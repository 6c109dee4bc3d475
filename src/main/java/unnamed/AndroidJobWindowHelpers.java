/*
 * Static wrappers that each set one option on a job builder or on window layout parameters,
 * changing the object passed in and returning nothing.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.WindowManager;

public abstract class AndroidJobWindowHelpers {
    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    /**
     * Makes the same call as requireNetwork; both set the builder's required network.
     */
    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void useAlwaysCutout(WindowManager.LayoutParams layoutParams) {
        // Value 3 is the platform's always mode, which lets the window extend into the cutout on
        // every edge.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void useShortEdgesCutout(WindowManager.LayoutParams layoutParams) {
        // Value 1 is the short-edges mode, which lets the window extend into cutouts on the short
        // edges of the screen.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
