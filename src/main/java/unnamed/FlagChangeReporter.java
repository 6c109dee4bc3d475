/*
 * Suspend callbacks that log which input of a combined presenter stream changed, with one mode per
 * input. The inputs are the focused-line plan trees, the plan tree collection, filters, the active
 * filter, focus line visibility, the keyboard panel, the editor changes stack and completed-node
 * visibility. invoke casts the new value to that mode's type, asks create for a fresh instance
 * with the same presenter and mode, and runs its invokeSuspend at once, which writes one line to
 * presenter.logger. The value is only type-checked and then dropped, so the log names the input
 * that moved but not its new value.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FlagChangeReporter extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Modes 0 to 6 each have their own branch; 7 and any other number reach the completed-nodes
     * branch.
     */
    public final int mode;
    public final PlanTreeEditorPresenter presenter;

    /**
     * The arity of 2 matches the value and continuation pair that invoke receives.
     */
    public FlagChangeReporter(PlanTreeEditorPresenter presenter, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.presenter = presenter;
    }

    /**
     * The result of invokeSuspend is not passed on; invoke hands back Unit itself. A value of the
     * wrong type fails its cast with ClassCastException, and a null Boolean fails when unboxed.
     */
    @Override
    public final Object invoke(Object input, Object continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Set focusedPlanTrees = (Set) input;
                ((FlagChangeReporter) create((Continuation) continuation, focusedPlanTrees)).invokeSuspend(unit);
                return unit;
            case 1:
                List planTrees = (List) input;
                ((FlagChangeReporter) create((Continuation) continuation, planTrees)).invokeSuspend(unit);
                return unit;
            case 2:
                List filters = (List) input;
                ((FlagChangeReporter) create((Continuation) continuation, filters)).invokeSuspend(unit);
                return unit;
            case 3:
                boolean activeFilter = ((Boolean) input).booleanValue();
                ((FlagChangeReporter) create((Continuation) continuation, activeFilter)).invokeSuspend(unit);
                return unit;
            case 4:
                boolean focusLineVisible = ((Boolean) input).booleanValue();
                ((FlagChangeReporter) create((Continuation) continuation, focusLineVisible)).invokeSuspend(unit);
                return unit;
            case 5:
                KeyboardPanelState keyboardPanel = (KeyboardPanelState) input;
                ((FlagChangeReporter) create((Continuation) continuation, keyboardPanel)).invokeSuspend(unit);
                return unit;
            case 6:
                boolean changesStack = ((Boolean) input).booleanValue();
                ((FlagChangeReporter) create((Continuation) continuation, changesStack)).invokeSuspend(unit);
                return unit;
            default:
                boolean completedVisible = ((Boolean) input).booleanValue();
                ((FlagChangeReporter) create((Continuation) continuation, completedVisible)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation<Object> create(Continuation<Object> completion, Object input) {
        // Each branch copies only the presenter and mode, so the input is not kept, and any mode
        // above 6 comes out as 7.
        switch (this.mode) {
            case 0:
                return new FlagChangeReporter(this.presenter, completion, 0);
            case 1:
                return new FlagChangeReporter(this.presenter, completion, 1);
            case 2:
                return new FlagChangeReporter(this.presenter, completion, 2);
            case 3:
                return new FlagChangeReporter(this.presenter, completion, 3);
            case 4:
                return new FlagChangeReporter(this.presenter, completion, 4);
            case 5:
                return new FlagChangeReporter(this.presenter, completion, 5);
            case 6:
                return new FlagChangeReporter(this.presenter, completion, 6);
            default:
                return new FlagChangeReporter(this.presenter, completion, 7);
        }
    }

    /**
     * Every branch returns Unit, so only the log message depends on the mode.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                // A failed result is rethrown before logging, so a failure writes no log line.
                ResultKt.throwOnFailure(result);
                this.presenter.logger.log(this.presenter, "combine -> focused line plan trees changed");
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                this.presenter.logger.log(this.presenter, "combine -> plantree collection changed");
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                this.presenter.logger.log(this.presenter, "combine -> filters changed");
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(result);
                // For example, invoke in mode 3 with Boolean.TRUE creates a new mode 3 instance
                // whose run reaches this branch and logs the message with the presenter as first
                // argument.
                this.presenter.logger.log(this.presenter, "combine -> active filter changed");
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(result);
                this.presenter.logger.log(this.presenter, "combine -> focus line visibility changed");
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(result);
                this.presenter.logger.log(this.presenter, "combine -> keyboard panel changed");
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(result);
                this.presenter.logger.log(this.presenter, "combine -> editor  changes stack changed");
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                this.presenter.logger.log(this.presenter, "combine -> completed nodes visibility changed");
                return Unit.INSTANCE;
        }
    }
}
