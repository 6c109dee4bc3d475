package unnamed;

import java.util.ArrayList;

public final class SuspendContinuation extends gh0 {
    public double scale;
    public StateHolder stateHolder;
    public ArrayList collected;
    public Scratch scratch;
    public CurrentState currentState;
    public int index;
    public int size;
    public int count;
    public int offset;
    public int limit;
    public double weight;
    public final Dispatcher dispatcher;
    public Object input;
    public int flags;

    public SuspendContinuation(Dispatcher dispatcher, gh0 continuation) {
        super(continuation);
        this.dispatcher = dispatcher;
    }

    /**
     * Stores the resumed value and sets the top bit of flags, then calls dispatch again with this
     * continuation and null or zero for the other arguments.
     */
    @Override
    public final Object p(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.dispatcher.dispatch(null, 0, null, 0.0d, this);
    }
}
