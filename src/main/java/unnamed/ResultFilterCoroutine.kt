/*
 * Passes the handler an envelope whose content is a filter match, boxed with null; anything else
 * is dropped.
 */
package unnamed

class ResultFilterCoroutine : suspend (FilterResultHandler, ResultCall, Any?) -> Unit {
    override suspend fun invoke(handler: FilterResultHandler, call: ResultCall, payload: Any?) {
        if (payload is FilterEnvelope && payload.content is FilterMatch) {
            val boxed = BoxedResult(null, payload)
            handler.handle(boxed)
        }
    }
}
