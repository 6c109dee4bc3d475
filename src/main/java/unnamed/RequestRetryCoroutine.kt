/*
 * Sends a request, waits up to one second for a readiness signal, then runs the exchange on the
 * given dispatcher. A successful exchange finishes the callback and returns its result. An
 * EXPECTATION_FAILED status triggers a resend of a copy of the request without the Expect header.
 * A timeout or a FAILED status is reported as a failure, and the exchange then runs again.
 */
package unnamed

class RequestRetryCoroutine(
    val request: RequestData,
    val callback: RequestOutput,
    val retryEnabled: Boolean,
    val config: RequestConfig,
    val readiness: Signal,
    val handler: Signal,
    val dispatcher: ExecutionContext
) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? {
        ExchangeOps.send(request, callback, retryEnabled, true)
        // Wait at most one second for readiness; a timeout is reported as a failure
        val ready = ClientSupport.withTimeoutOrNull(1000L, AwaitReadyBlock(readiness, null, 0)) as Boolean?
        if (ready == null) {
            ExchangeOps.reportFailure(request, callback, dispatcher)
        } else {
            val result = ContextSwitch.withContext(
                dispatcher,
                ExchangeBlock(readiness, request, handler, dispatcher, config, null)
            ) as ExchangeResult
            val status = result.status
            // A server rejecting "Expect: 100-continue" gets the same URL, method, body, headers
            // and attributes resent, minus that header.
            if (status == ExchangeStatus.EXPECTATION_FAILED) {
                // Send a copy of the request without the "Expect" header
                val urlBuilder = UrlComposer()
                val defaultMethod = RequestMethod.DEFAULT
                val headers = HeaderMapBuilder(0)
                // The copy gets its own new job instead of reusing the original request's.
                val job = JobFactory.create()
                val attributes = ClientSupport.newAttributes(true)
                val engineKey = EngineCapabilityKeys.key
                val method = request.method
                val body = request.body
                val typeKey = ResponseTypeKeys.KEY
                val typeValue = attributes.getOrNull(typeKey)
                if (typeValue != null) {
                    attributes.put(typeKey, typeValue)
                } else {
                    attributes.remove(typeKey)
                }
                UrlOps.takeFrom(urlBuilder, request.url)
                headers.appendAll(request.headers)
                AttributeOps.putAll(attributes, request.attributes)
                // Removal happens after appendAll, so an Expect header copied from the original is
                // dropped.
                headers.values.remove("Expect")
                val retried = RequestData(urlBuilder.build(), method, headers.build(), body, job, attributes)
                ContextSwitch.withContext(
                    dispatcher,
                    SendBlock(retried, callback, retryEnabled, true, dispatcher, null)
                )
            } else if (status != ExchangeStatus.FAILED) {
                callback.finish()
                return result
            } else {
                ExchangeOps.reportFailure(request, callback, dispatcher)
            }
        }
        // Only the timeout, expectation-failure and failure paths reach here; the exchange runs
        // once more and its result is returned.
        return ContextSwitch.withContext(
            dispatcher,
            ExchangeBlock(readiness, request, handler, dispatcher, config, null)
        )
    }
}
