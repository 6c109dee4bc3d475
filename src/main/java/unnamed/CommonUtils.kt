@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.widget.TextView

/** Helpers of the screen's blocks and views. */
object CommonUtils {
    /** Rethrows the exception a failed coroutine result holds. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) {
            result.getOrThrow()
        } else if (result is Result.Failure) {
            throw result.exception
        }
    }

    /** Runs [block] for at most [millis], failing with a timeout past it (kotlinx's withTimeout). */
    suspend fun <T> runWithTimeout(millis: Long, block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T =
        kotlinx.coroutines.withTimeout(millis, block)

    /** The app database that the cache coroutines read records from (a stand-in here). */
    @JvmStatic
    fun database(context: Any?): RecordDatabase = throw UnsupportedOperationException("library stand-in")

    /** The x, within the view's parent, where the view's text ends. */
    @JvmStatic
    fun textEndX(view: TextView): Float {
        val text = view.text
        return view.left + view.compoundPaddingLeft + view.paint.measureText(text, 0, text.length)
    }
}
