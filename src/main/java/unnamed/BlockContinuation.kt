/*
 * Names a coroutine continuation that resumes with any nullable value BlockContinuation.
 */
package unnamed

import kotlin.coroutines.Continuation

typealias BlockContinuation = Continuation<Any?>
