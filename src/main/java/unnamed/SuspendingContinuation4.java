/*
 * Resume frame for BufferChannel.readInto. When resumed, it stores the result, sets the high bit
 * of state, and calls readInto again with null and itself, so the read continues from the saved
 * state.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SuspendingContinuation4 extends SuspendFrame {
    public Object pendingValue;
    public Object result;
    public int state;
    public final BufferChannel owner;
    public ByteBuffer buffer;

    public SuspendingContinuation4(BufferChannel owner, SuspendFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.readInto(null, this);
    }
}
