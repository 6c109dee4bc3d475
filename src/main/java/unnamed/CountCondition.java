/*
 * Suspend predicates over an int. C unboxes its Number input, e makes a fresh instance of the same
 * mode holding that int, and p returns the test as a Boolean. Modes 0 and 2 test for zero, and
 * mode 1 tests for a positive value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CountCondition extends vo4 implements mm1 {
    /**
     * Set only by e on the fresh copy; the instance C is called on keeps its own value.
     */
    public int value;
    public final int mode;

    public CountCondition(int arity, Continuation completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object C(Object input, Object continuation) {
        switch (this.mode) {
            case 0:
                // A non-Number input fails here with ClassCastException.
                return ((CountCondition) e((Continuation) continuation, ((Number) input).intValue())).p(Unit.INSTANCE);
            case 1:
                return ((CountCondition) e((Continuation) continuation, ((Number) input).intValue())).p(Unit.INSTANCE);
            default:
                return ((CountCondition) e((Continuation) continuation, ((Number) input).intValue())).p(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation e(Continuation completion, Object input) {
        switch (this.mode) {
            case 0:
                CountCondition countCondition = new CountCondition(2, completion, 0);
                countCondition.value = ((Number) input).intValue();
                return countCondition;
            case 1:
                CountCondition countCondition2 = new CountCondition(2, completion, 1);
                countCondition2.value = ((Number) input).intValue();
                return countCondition2;
            default:
                CountCondition countCondition3 = new CountCondition(2, completion, 2);
                countCondition3.value = ((Number) input).intValue();
                return countCondition3;
        }
    }

    @Override
    public final Object p(Object result) {
        switch (this.mode) {
            case 0:
                r35.S(result);
                // With value 0 this gives true. Mode 1 below gives true for 3 and false for both 0
                // and -2.
                return this.value == 0 ? true : false;
            case 1:
                r35.S(result);
                return this.value > 0 ? true : false;
            default:
                r35.S(result);
                return this.value == 0 ? true : false;
        }
    }
}
