package unnamed

/**
 * One state of the tree editor, as the presenter emits it. The list shows [nodes] below its
 * header: tree nodes and, in some states, date headers.
 */
interface TreeState {
    fun nodes(): List<Any?>
}
