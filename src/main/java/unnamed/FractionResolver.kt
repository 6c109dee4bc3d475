/*
 * Returns the first of the primary and fallback values that lies within 0 to 1, else 1.0;
 * resolveSuspending loads primary before fallback.
 */
package unnamed

class FractionResolver(
    val primary: FractionSource,
    val fallback: FractionSource,
) {
    fun resolveFraction(): Double {
        primary.value()?.toDouble()?.takeIf { it in 0.0..1.0 }?.let { return it }
        fallback.value()?.toDouble()?.takeIf { it in 0.0..1.0 }?.let { return it }
        return 1.0
    }

    suspend fun resolveSuspending() {
        primary.load()
        fallback.load()
    }
}
