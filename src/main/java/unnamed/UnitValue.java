package unnamed;

/** Kotlin's Unit, the value a block returns when it has nothing to return. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
