/*
 * Function-typed interface whose single method supplies a value on demand.
 */
package unnamed;

public interface ValueProvider extends kotlin.Function<Object> {
	Object provide();
}
