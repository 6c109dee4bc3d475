package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Logs which input of a combined stream emitted, one mode per input: 0 focused plan trees, 1 plan
 * tree collection, 2 filters, 3 active filter, 4 focus line visibility, 5 keyboard panel, 6
 * changes stack, any other completed nodes visibility.
 */
public final class FlagChangeReporter extends vo4 implements mm1 {
    public final int mode;
    public final PlanTreeEditorPresenter presenter;

    public FlagChangeReporter(PlanTreeEditorPresenter presenter, eh0 completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.presenter = presenter;
    }

    /**
     * The cast in each mode checks the input's type, so an input of the wrong kind throws
     * ClassCastException before anything is logged. The value itself is neither logged nor kept.
     */
    @Override
    public final Object C(Object input, Object continuation) {
        g55 unit = g55.a;
        switch (this.mode) {
            case 0:
                Set focusedPlanTrees = (Set) input;
                ((FlagChangeReporter) e((eh0) continuation, focusedPlanTrees)).p(unit);
                return unit;
            case 1:
                List planTrees = (List) input;
                ((FlagChangeReporter) e((eh0) continuation, planTrees)).p(unit);
                return unit;
            case 2:
                List filters = (List) input;
                ((FlagChangeReporter) e((eh0) continuation, filters)).p(unit);
                return unit;
            case 3:
                boolean activeFilter = ((Boolean) input).booleanValue();
                ((FlagChangeReporter) e((eh0) continuation, activeFilter)).p(unit);
                return unit;
            case 4:
                boolean focusLineVisible = ((Boolean) input).booleanValue();
                ((FlagChangeReporter) e((eh0) continuation, focusLineVisible)).p(unit);
                return unit;
            case 5:
                KeyboardPanelState keyboardPanel = (KeyboardPanelState) input;
                ((FlagChangeReporter) e((eh0) continuation, keyboardPanel)).p(unit);
                return unit;
            case 6:
                boolean changesStack = ((Boolean) input).booleanValue();
                ((FlagChangeReporter) e((eh0) continuation, changesStack)).p(unit);
                return unit;
            default:
                boolean completedVisible = ((Boolean) input).booleanValue();
                ((FlagChangeReporter) e((eh0) continuation, completedVisible)).p(unit);
                return unit;
        }
    }

    /**
     * The input is dropped here. The copy keeps only presenter and mode, and any mode outside 0 to
     * 6 becomes 7.
     */
    @Override
    public final eh0 e(eh0 completion, Object input) {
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
     * Every branch returns g55.a, so only the log message depends on the mode.
     */
    @Override
    public final Object p(Object result) {
        switch (this.mode) {
            case 0:
                r35.S(result);
                this.presenter.logger.log(this.presenter, "combine -> focused line plan trees changed");
                return g55.a;
            case 1:
                r35.S(result);
                this.presenter.logger.log(this.presenter, "combine -> plantree collection changed");
                return g55.a;
            case 2:
                r35.S(result);
                this.presenter.logger.log(this.presenter, "combine -> filters changed");
                return g55.a;
            case 3:
                r35.S(result);
                this.presenter.logger.log(this.presenter, "combine -> active filter changed");
                return g55.a;
            case 4:
                r35.S(result);
                this.presenter.logger.log(this.presenter, "combine -> focus line visibility changed");
                return g55.a;
            case 5:
                r35.S(result);
                this.presenter.logger.log(this.presenter, "combine -> keyboard panel changed");
                return g55.a;
            case 6:
                r35.S(result);
                this.presenter.logger.log(this.presenter, "combine -> editor  changes stack changed");
                return g55.a;
            default:
                r35.S(result);
                this.presenter.logger.log(this.presenter, "combine -> completed nodes visibility changed");
                return g55.a;
        }
    }
}
