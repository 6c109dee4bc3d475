package unnamed;

/** A flag that reads true once its ready event has arrived. */
public final class ReadySignal {
    public final StateHolder stateHolder;

    public ReadySignal(StateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }
}
