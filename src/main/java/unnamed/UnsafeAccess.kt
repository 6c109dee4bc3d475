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

    /** Sets the field at [offset] of [target] to [value] and returns the value it held. */
    @JvmStatic
    fun swap(offset: Long, target: Any, value: Any?): Any? = UNSAFE.getAndSetObject(target, offset, value)
}
