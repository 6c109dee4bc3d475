/*
 * Constraint check with id 7 that applies only to work whose required network kind is NOT_ROAMING.
 * The work counts as blocked when the network is disconnected or blocked, or, on API 24 and later,
 * roaming.
 */
package unnamed;

import android.os.Build;

public final class NotRoamingNetworkConstraint extends BaseConstraintCheck {
	public static final String TAG = TagLogger.makeTag("NetworkNotRoamingCtrlr");

	public NotRoamingNetworkConstraint(TrackerSource tracker) {
		super(tracker);
	}

	@Override
	public final int getConstraintId() {
		return 7;
	}

	@Override
	public final boolean meetsConstraint(WorkItem workSpec) {
		androidx.work.NetworkType required = workSpec.constraints.networkKind;
		androidx.work.NetworkType notRoaming = androidx.work.NetworkType.NOT_ROAMING;
		return required == notRoaming;
	}

	@Override
	public final boolean isUnsatisfied(Object state) {
		NetworkStatus networkState = (NetworkStatus) state;
    	boolean blocked = networkState.blocked;
    	boolean connected = networkState.connected;
    	String message = "Not-roaming network constraint is not supported before API 24, only checking for connected state.";
    	// Below API 24 roaming is never checked, and the message is logged on every call.
    	if (Build.VERSION.SDK_INT < 24) {
    		TagLogger.instance().log(TAG, message);
    		if (!connected || blocked) {
    			return true;
    		}
    	} else if (!connected || !networkState.notRoaming || blocked) {
    		return true;
    	}

    	return false;
    }
}
