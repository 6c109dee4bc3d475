// Stand-ins for the Guava internals that the recovered Guava copies (Waiter, ComparatorHolder,
// SequentialExecutor, ImmutableSubList) name under invented names. WaiterHandles, FallbackComparator
// and IndexChecks do the work of Guava's own; ImmutableList, the sequential executor's worker and
// task wrapper only let the copies compile: calling them throws.
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private fun standIn(): Nothing = throw UnsupportedOperationException("Guava stand-in")

// AbstractFuture's atomic helper for a waiter's thread
object WaiterHandles {
    @JvmField
    val THREAD: AtomicReferenceFieldUpdater<Waiter, Thread> =
        AtomicReferenceFieldUpdater.newUpdater(Waiter::class.java, Thread::class.java, "thread")
}

// UnsignedBytes' pure-Java lexicographical comparator
object FallbackComparator : Comparator<ByteArray> {
    override fun compare(left: ByteArray, right: ByteArray): Int {
        val length = minOf(left.size, right.size)
        for (i in 0 until length) {
            val result = (left[i].toInt() and 0xff) - (right[i].toInt() and 0xff)
            if (result != 0) return result
        }
        return left.size - right.size
    }
}

// SequentialExecutor's worker and its task wrapper
class QueueWorker(owner: SequentialExecutor) : Runnable {
    override fun run(): Unit = standIn()
}

class RunnableTask(task: Runnable, kind: Int) : Runnable {
    override fun run(): Unit = standIn()
}

// ImmutableList, as ImmutableSubList extends it
abstract class ImmutableSequence(flags: Int) {
    open fun internalArray(): Array<Any?> = standIn()

    open fun get(index: Int): Any? = standIn()

    open fun internalArrayStart(): Int = standIn()

    open fun internalArrayEnd(): Int = standIn()

    open fun subList(fromIndex: Int, toIndex: Int): ImmutableSequence = standIn()

    open fun size(): Int = standIn()
}

// Preconditions' index checks (working)
object IndexChecks {
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index ($index) must be in [0, $size)")
        return index
    }

    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException("[$start, $end) must lie in [0, $size]")
    }
}
