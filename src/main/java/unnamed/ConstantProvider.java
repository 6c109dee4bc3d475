package unnamed;

import kotlin.Unit;

/**
 * A provider that does nothing and gives Unit; kind names the place that uses it (10: the default
 * back listener of an edit text; 11 and 12: the filters sheet's back action, at setup and on a state
 * that sets none).
 */
public final class ConstantProvider implements ValueProvider {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object provide() {
        return Unit.INSTANCE;
    }
}
