/*
 * Fixes Kotlin's two-argument function type to Object for both arguments and result.
 */
package unnamed;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
