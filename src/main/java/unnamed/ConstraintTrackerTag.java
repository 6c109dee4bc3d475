/*
 * Exposes one constant, the tag that or2.h derives from "ConstraintTracker".
 */
package unnamed;

public abstract class ConstraintTrackerTag {
    public static final String TAG = or2.h("ConstraintTracker");
}
