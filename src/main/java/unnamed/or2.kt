package unnamed

import androidx.work.Logger

/** WorkManager's Logger under its shrunk name: h is tagWithPrefix, e get; a debug, d error. */
class or2 private constructor(private val logger: Logger) {
    fun a(tag: String, message: String) = logger.debug(tag, message)

    fun d(tag: String, message: String, error: Throwable) = logger.error(tag, message, error)

    companion object {
        @JvmStatic
        fun h(name: String): String = Logger.tagWithPrefix(name)

        @JvmStatic
        fun e(): or2 = or2(Logger.get())
    }
}
