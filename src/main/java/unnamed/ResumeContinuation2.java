/*
 * A continuation frame for the owner's suspending execute call. It stores the value it is resumed
 * with and the state flags, then re-enters execute with itself.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class ResumeContinuation2 extends gh0 {
    public Object input;
    public int stateFlags;
    public MessageSink sink;
    public MessageChannel channel;
    public MessageReader reader;
    public final TreeItemTouchHelper owner;

    public ResumeContinuation2(TreeItemTouchHelper owner, gh0 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object p(Object result) throws IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The result must be stored before re-entering, because execute receives only this frame.
        this.input = result;
        // Sets the high bit to mark the call as resumed before re-entering the owner.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
