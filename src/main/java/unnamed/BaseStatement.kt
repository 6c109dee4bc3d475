package unnamed

/** A failed call: its HTTP [status] and the backend's error [code]. */
open class BaseStatement(@JvmField val status: Int, @JvmField val code: String?) : Exception("call failed: $status $code")
