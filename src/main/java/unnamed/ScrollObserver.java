package unnamed;

/** Brought up to date when the list it watches changes. */
public interface ScrollObserver {
    void refresh();
}
