/*
 * Holds an or2.h tag and a helper handing yr0.g0 an xk4 built over tracker, spec and listener.
 */
package unnamed;

public abstract class WorkConstraintsTrackers {
    public static final String TAG = or2.h("WorkConstraintsTracker");

    public static final bj4 launchConstraintTracking(e33 tracker, eg5 spec, oi0 context, s73 listener) {
        return yr0.g0(rh5.d(context), null, null, new xk4(tracker, spec, listener, null, 8), 3);
    }
}
