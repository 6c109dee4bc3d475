package unnamed;

/**
 * ResourcesCompat's per-thread TypedValue cache (a ThreadLocal of TypedValue). The library keeps
 * its own private, so resource lookups that name it read this one.
 */
public final class nz3 {
    public static final ThreadLocal a = new ThreadLocal();

    private nz3() {
    }
}
