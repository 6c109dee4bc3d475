package unnamed;

import android.content.Context;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Compile stand-in for flexbox's FlexboxLayoutManager with the members that are private there,
 * under the shrunk names that its anchor info copy (FlexAnchorInfo) reads: t is mIsRtl, B the
 * orientation helper, m the width, o the flex direction and p the flex wrap.
 */
public abstract class FlexboxLayoutInternals extends FlexboxLayoutManager {
    public boolean t;
    public FlexOrientation B;
    public int m;
    public int o;
    public int p;

    public FlexboxLayoutInternals(Context context) {
        super(context);
    }

    /** isMainAxisDirectionHorizontal */
    public boolean X0() {
        return isMainAxisDirectionHorizontal();
    }

    /** The orientation helper: its start and end after padding */
    public interface FlexOrientation {
        int getStart();

        int getEnd();
    }
}
