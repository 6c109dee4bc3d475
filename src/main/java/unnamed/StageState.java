/*
 * A state that wraps one non-null stage. A null stage throws at construction.
 */
package unnamed;

public final class StageState extends StateBase {
    public final Stage stage;
    public StageState(final Stage stage) { super(); stage.getClass(); this.stage = stage; }
}
