/*
 * Streams an HTTP response into a ByteSource through a resumable state machine. State 0 checks the
 * status code and Content-Length and passes the response info to bodyStream.onChunk. State 1 opens
 * the body, state 2 allocates a 32768-byte buffer, and states 3 to 5 loop through awaiting
 * capacity, reading and writing until the body ends. After the loop, whether it succeeded or
 * failed, responseCompleted is completed and a DownloadFinishLambda runs in a non-cancellable
 * context. States 6 and 7 resume after that step, either returning Unit or rethrowing the stored
 * failure. The fields hold the values that must survive suspension between states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2

class HttpBodyDownloadLambda(
    private val source: ResponseSink,
    private val bodyStream: ByteSource,
    private val responseCompleted: DoneSignal,
    private val cleanupSignal: DoneSignal,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(
    2,
    completion
), Function2<HttpScope, Continuation<Any?>, Any?> {
    private var statusCode = 0
    private var contentLength: Long? = null
    /**
     * Running count of body bytes written so far, checked against contentLength.
     */
    private var bytesRead = 0L
    private var buffer: ByteArray? = null
    private var channel: BodyChannel? = null
    private var state = 0
    private var scope: HttpScope? = null
    /**
     * Stores the error so that state 7 can rethrow it after the finishing step resumes.
     */
    private var failure: Throwable? = null

    override fun invoke(p1: HttpScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as HttpBodyDownloadLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return HttpBodyDownloadLambda(
            source,
            bodyStream,
            responseCompleted,
            cleanupSignal,
            completion as Continuation<Any?>
        ).also {
            // The scope is stored on the new instance and read by states 0 and 1.
            it.scope = value as HttpScope
        } as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            6 -> {
                result.getOrThrow()
                return Unit
            }
            7 -> {
                val pending = failure as Throwable
                result.getOrThrow()
                throw pending
            }
            // States 0 to 5 continue into the main loop.
            !in 0..5 -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        var error: Throwable? = null
        try {
            // On resume, value is the result of the call that suspended, and the state set before
            // that call consumes it.
            var value: Any? = if (state != 0) result.getOrThrow() else null
            loop@ while (true) {
                when (state) {
                    0 -> {
                        val response = this.scope as HttpScope
                        val code = response.status().code
                        // Accepted codes are 200 to 299 and 400 to 599, except 401. For example,
                        // 302 and 401 throw, while 404 passes.
                        if (code < 200 || code >= 600 || code in 300..399 || code == 401) {
                            throw HttpException()
                        }
                        val headers = response.headers().getAll("Content-Length")
                        val length = headers?.firstOrNull()?.toLongOrNull()
                        // A header that is present but unparsable or negative fails. Only its
                        // first value is parsed. An absent header leaves length null, which turns
                        // off both length checks.
                        if (headers != null && (length == null || length < 0)) {
                            throw HttpException()
                        }
                        val mapped = ArrayList<HeaderEntry>()
                        for ((key, values) in response.headers().entries()) {
                            // One entry is added per header value, with the key lowercased using
                            // Locale.ROOT.
                            val list = values.map { HeaderEntry(key.lowercase(Locale.ROOT), it, ResponseOrigin.DEFAULT) }
                            mapped.addAll(list)
                        }
                        val list = source.packHeaders(mapped, true)
                        val info = HttpResponseData(code, list, length, ResponseOrigin.DEFAULT)
                        DbUtil.encode(ProtocolFrame(1L, response = info))
                        contentLength = length
                        statusCode = code
                        state = 1
                        value = bodyStream.onChunk(info, this)
                        if (value === COROUTINE_SUSPENDED) return value
                    }
                    1 -> {
                        state = 2
                        value = openBody(this.scope as HttpScope, this)
                        if (value === COROUTINE_SUSPENDED) return value
                    }
                    2 -> {
                        channel = value as BodyChannel
                        // Each time state 2 runs, it creates a new buffer and resets the byte
                        // count.
                        buffer = ByteArray(32768)
                        bytesRead = 0L
                        state = 3
                        value = bodyStream.awaitCapacity(this)
                        if (value === COROUTINE_SUSPENDED) return value
                    }
                    3 -> {
                        val data = buffer as ByteArray
                        // A read takes at most the smaller of the capacity and the buffer. For
                        // example, a capacity of 100000 reads up to 32768 bytes.
                        val size = minOf((value as Number).toInt(), data.size)
                        state = 4
                        value = readInto(channel as BodyChannel, data, 0, size, this)
                        if (value === COROUTINE_SUSPENDED) return value
                    }
                    4 -> {
                        val count = (value as Number).toInt()
                        val expected = contentLength
                        if (count == -1) {
                            // End of body: the size must match the declared length.
                            if (expected != null && bytesRead != expected) {
                                throw HttpException()
                            }
                            break@loop
                        }
                        state = 5
                        // A zero-byte read writes nothing, and state 5 then waits for capacity
                        // again.
                        if (count != 0) {
                            bytesRead += count.toLong()
                            // Any body on a 204 response fails. Exceeding the declared length
                            // fails at once: for example, a length of 10 fails when 12 bytes have
                            // been read.
                            if (statusCode == 204 || expected != null && bytesRead > expected) {
                                throw HttpException()
                            }
                            value = bodyStream.writeChunk(buffer as ByteArray, count, this)
                            if (value === COROUTINE_SUSPENDED) return value
                        }
                    }
                    5 -> {
                        state = 3
                        value = bodyStream.awaitCapacity(this)
                        if (value === COROUTINE_SUSPENDED) return value
                    }
                }
            }
        } catch (e: Throwable) {
            error = e
        }
        // This is signalled on both the success and the failure path, before finishing.
        responseCompleted.complete(Unit)
        if (error == null) {
            state = 6
            // The finishing lambda runs under NON_CANCELLABLE, so it also runs when the download
            // was cancelled.
            val done = runInContext(SharedContexts.NON_CANCELLABLE, DownloadFinishLambda(cleanupSignal, null, 0), this)
            if (done === COROUTINE_SUSPENDED) return done
            return Unit
        }
        failure = error
        state = 7
        if (runInContext(SharedContexts.NON_CANCELLABLE, DownloadFinishLambda(cleanupSignal, null, 0), this)
            !== COROUTINE_SUSPENDED
        ) {
            // If finishing returns without suspending, the error is thrown here. Otherwise state 7
            // throws it on resume.
            throw error
        }
        return COROUTINE_SUSPENDED
    }
}
