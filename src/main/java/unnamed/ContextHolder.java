package unnamed;

/** Holds the Context that a task or renderer reads its resources from. */
public class ContextHolder {
    public final Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
