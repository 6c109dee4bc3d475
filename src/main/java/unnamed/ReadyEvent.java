package unnamed;

/** The event after which a ReadySignal reads true. */
public interface ReadyEvent {
}
