package unnamed

import java.util.Enumeration

/** An Enumeration read as an Iterator (Kotlin's Enumeration.iterator()). */
class EnumerationIterator<T>(private val enumeration: Enumeration<T>) : Iterator<T> {
    override fun hasNext(): Boolean = enumeration.hasMoreElements()

    override fun next(): T = enumeration.nextElement()
}
