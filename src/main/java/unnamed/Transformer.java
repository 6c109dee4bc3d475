package unnamed;

/**
 * Maps one object to another, with no type constraints.
 */
public interface Transformer {
   Object apply(Object input);
}
