package unnamed

class ResultFilterCoroutine : suspend (ResultHandler, ResultCall, Any?) -> Unit {
    override suspend fun invoke(handler: ResultHandler, call: ResultCall, payload: Any?) {
        // Any other payload is dropped without reaching the handler.
        if (payload is Envelope && payload.content is FilterMatch) {
            val boxed = BoxedResult(null, payload)
            handler.handle(boxed)
        }
    }
}
