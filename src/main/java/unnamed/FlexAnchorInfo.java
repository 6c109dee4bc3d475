/*
 * Records where a flexbox layout pass begins: the adapter position, the flex line, the pixel
 * coordinate, and whether layout runs from the end. reset puts sentinel values in place and
 * derives layoutFromEnd from the layout manager's X0(), p and o. assignCoordinate then takes
 * coordinate from B's start or end, so it is meant to run after layoutFromEnd is settled.
 */
package unnamed;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Keeps track of anchor information.
 */
public final class FlexAnchorInfo {

    /**
     * -1 after reset means no position has been chosen yet.
     */
    public int position;
    public int flexLinePosition;
    /**
     * Integer.MIN_VALUE after reset means no coordinate has been assigned.
     */
    public int coordinate;
    public int perpendicularCoordinate;
    public boolean layoutFromEnd;
    public boolean assignedFromSavedState;
    public boolean valid;
    public final FlexboxLayoutInternals layoutManager;

    public FlexAnchorInfo(FlexboxLayoutInternals layoutManager) {
        this.layoutManager = layoutManager;
        // Set only here; reset leaves it untouched.
        this.perpendicularCoordinate = 0;
    }

    public final void assignCoordinate() {
        FlexboxLayoutInternals layoutManager = this.layoutManager;
        // When X0() is false and t is set, the non-end coordinate is mirrored as m minus B's
        // start. For example, m 1000 and start 40 give 960. The end case is the same in both
        // branches.
        if (!layoutManager.X0() && layoutManager.t) {
            coordinate =
                    layoutFromEnd
                            ? layoutManager.B.getEnd()
                            : layoutManager.m - layoutManager.B.getStart();
        } else {
            coordinate =
                    layoutFromEnd
                            ? layoutManager.B.getEnd()
                            : layoutManager.B.getStart();
        }
    }

    public final void reset() {
        position = -1;
        flexLinePosition = -1;
        coordinate = Integer.MIN_VALUE;
        valid = false;
        assignedFromSavedState = false;
        FlexboxLayoutInternals layoutManager = this.layoutManager;

        // With p equal to 0, layoutFromEnd depends on o: it needs o == 1 when X0() is true and o
        // == 3 otherwise. With any other p, both branches need p == 2.
        if (layoutManager.X0()) {
            if (layoutManager.p == 0) {
                layoutFromEnd = layoutManager.o == 1;
            } else {
                layoutFromEnd = layoutManager.p == 2;
            }
        } else {
            if (layoutManager.p == 0) {
                layoutFromEnd = layoutManager.o == 3;
            } else {
                layoutFromEnd = layoutManager.p == 2;
            }
        }
    }

    @Override
    public final String toString() {
        return "AnchorInfo{"
                + "mPosition="
                + position
                + ", mFlexLinePosition="
                + flexLinePosition
                + ", mCoordinate="
                + coordinate
                + ", mPerpendicularCoordinate="
                + perpendicularCoordinate
                + ", mLayoutFromEnd="
                + layoutFromEnd
                + ", mValid="
                + valid
                + ", mAssignedFromSavedState="
                + assignedFromSavedState
                + '}';
    }
}
