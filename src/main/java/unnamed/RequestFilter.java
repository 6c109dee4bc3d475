package unnamed;

/**
 * Decides whether a given mx2 request is accepted.
 */
public interface RequestFilter {
   boolean accepts(mx2 request);
}
