package unnamed;

public final class Waiter {
    /**
     * Created without a thread, so its thread stays null.
     */
    public static final Waiter SENTINEL = new Waiter(0);

    /**
     * Set through WaiterHandles by the no-arg constructor to the constructing thread.
     */
    public volatile Thread thread;
    public volatile Waiter next;

    /**
     * Constructs, sets the waiter's
     * thread to current thread.
     */
    public Waiter() { WaiterHandles.THREAD.set(this, Thread.currentThread()); }

    /**
     * Constructs a waiter without a thread.
     */
    public Waiter(int unused) {}
}
