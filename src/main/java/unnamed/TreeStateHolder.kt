package unnamed

/** The editor state the screen shows now; a collector records each new state here. */
class TreeStateHolder {
    @JvmField
    var current: TreeState? = null
}
