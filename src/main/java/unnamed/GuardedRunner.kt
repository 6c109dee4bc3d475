/*
 * Runs one request handler and sends its outcome as a reply on the transport, unless the job tied
 * to the request has been cancelled. A null result is sent as an empty result. Failures go to
 * errorHandler, except cancellations that belong to the cancelled job itself, which are rethrown.
 */
package unnamed

import io.modelcontextprotocol.kotlin.sdk.shared.RequestHandlerExtra as RequestOptions
import io.modelcontextprotocol.kotlin.sdk.shared.Transport as ResponseSink
import io.modelcontextprotocol.kotlin.sdk.types.EmptyResult as EmptyResponse
import io.modelcontextprotocol.kotlin.sdk.types.JSONRPCRequest as Request
import io.modelcontextprotocol.kotlin.sdk.types.JSONRPCResponse as RequestResult
import io.modelcontextprotocol.kotlin.sdk.types.RequestResult as Response
import java.util.concurrent.CancellationException

class GuardedRunner(
    private val runner: suspend (Request, RequestOptions) -> Response?,
    private val request: Request,
    private val options: RequestOptions,
    private val job: z52?,
    private val scope: ResponseSink,
    private val errorHandler: RequestErrorHandler
) {
    suspend fun invoke() {
        try {
            val result = runner(request, options)

            RequestLogging.logger.log(RequestLogMessage(request, 5))
            // The handler finished, but once the job is cancelled the reply is dropped and only a
            // log entry remains.
            if (job != null && job.isCancelled()) {
                RequestLogging.logger.log(RequestLogMessage(request, 6))
                return
            }

            scope.deliver(
                RequestResult(request.id, result ?: EmptyResponse()),
                null
            )
        } catch (e: CancellationException) {
            if (job == null) {
                throw e
            } else if (job.isCancelled()) {
                throw e
            } else {
                errorHandler.handle(scope, request, e)
            }
        } catch (t1: Throwable) {
            if (job == null || !job.isCancelled()) {
                errorHandler.handle(scope, request, t1)
            } else {
                RequestLogging.logger.log(RequestLogMessage(request, 7))
            }
        }
    }
}
