/*
 * Abstract keyframe list that passes its list straight to BaseKeyframeList and adds nothing else.
 */
package unnamed;

import java.util.List;

public abstract class KeyframeListBase extends BaseKeyframeList {
    public KeyframeListBase(List list) {
        super(list);
    }
}
