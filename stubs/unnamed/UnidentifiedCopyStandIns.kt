// Compile stand-ins for the internals of library copies whose library was not identified: the
// base classes, holders and listeners that they name under invented names, with only the members
// that they call. They only let the copies compile; calling them throws.
package unnamed

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

/** Activity pause and resume listener (GMS BackgroundDetector-like) */
interface PauseResumeListener {
    fun onResumed()

    fun onPaused()
}

abstract class AbstractOperation

class Preset(kind: Int)

abstract class ItemBase

open class mx2

abstract class ThrowableWrapper(cause: Throwable?) : Exception(cause)

open class PointGroupType

open class GroupPoint

open class PointGroup(type: PointGroupType?, points: Array<GroupPoint?>?)

class ResourceHandle

class ResourceState

interface DispatchMessage

interface MessageHandler {
    fun handle(message: DispatchMessage?)
}

interface MessageDispatcher {
    fun handler(): MessageHandler
}
