package unnamed

import sun.misc.Unsafe

/**
 * The platform's sun.misc.Unsafe instance, for the copied lock-free code.
 */
object UnsafeAccess {
    @JvmField
    val UNSAFE: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }

    val unsafe: Unsafe get() = UNSAFE
}
