package unnamed

import android.content.SharedPreferences
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.RoutingContext
import io.ktor.util.reflect.TypeInfo
import io.modelcontextprotocol.kotlin.sdk.server.ClientConnection
import io.modelcontextprotocol.kotlin.sdk.server.Server
import io.modelcontextprotocol.kotlin.sdk.server.ServerOptions
import io.modelcontextprotocol.kotlin.sdk.server.StreamableHttpServerTransport
import io.modelcontextprotocol.kotlin.sdk.types.CallToolRequest
import io.modelcontextprotocol.kotlin.sdk.types.CallToolResult
import io.modelcontextprotocol.kotlin.sdk.types.Implementation
import io.modelcontextprotocol.kotlin.sdk.types.ServerCapabilities
import io.modelcontextprotocol.kotlin.sdk.types.ToolAnnotations
import io.modelcontextprotocol.kotlin.sdk.types.ToolSchema
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.typeOf
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

class RequestHandlerCoroutine {
    companion object {
        /**
         * Returns null when the header is absent.
         */
        @JvmStatic
        fun firstHeader(headers: Headers, name: String) =
            headers.getAll(name)?.let(CollectionUtils::pickElement) as String?
    }

    suspend fun runLoad(
        scope: TaskScope,
        tasks: ArrayList<StartupTask>,
        context: ServerContext,
        errors: ArrayList<Throwable>,
        loader: ClassLoader
    ) {
        val jobs = tasks.map { task ->
            JobLauncher.launch(scope, block = CountCondition(task, context, loader, null, 1))
        }
        // Yielding lets the just-launched jobs start before applicationStarted is raised.
        Yielder.yieldNow()
        context.monitor.raise(DbUtil.applicationStarted, context)
        DbUtil.joinAll(jobs)
        // Errors are inspected only after every job has finished. The first is thrown with the
        // rest attached as suppressed. An empty list returns normally.
        if (!errors.isEmpty()) {
            val first = CollectionUtils.firstOf(errors) as Throwable
            val rest = CollectionUtils.dropCount(1, errors).iterator()
            while (rest.hasNext()) {
                ExceptionUtils.addSuppressed(first, rest.next() as Throwable)
            }
            throw first
        }
    }

    suspend fun runStartWork(
        scope: TaskScope,
        delegate: CoroutineStep,
        watcher: ConstraintWatcher,
        spec: TaskSpec
    ): WorkResult {
        // -256 means that no stop reason has been recorded yet
        val stopReason = AtomicInteger(-256)
        val future = delegate.startWork()
        val monitorJob = JobLauncher.launch(
            scope,
            block = ConstraintMonitor(watcher, spec, stopReason, future, null, 2)
        )
        try {
            return FutureAwait.await(future) as WorkResult
        } catch (cancellation: CancellationException) {
            WorkLogger.get().report(
                WorkerTags.tag,
                "Delegated worker ${delegate.javaClass} was cancelled",
                cancellation
            )
            // A cancellation becomes WorkStoppedException only when the future itself was
            // cancelled and the monitor recorded a reason. Any other cancellation is rethrown
            // unchanged.
            val stopped = stopReason.get() != -256
            if (future.isCancelled && stopped) {
                throw WorkStoppedException(stopReason.get())
            }
            throw cancellation
        } catch (error: Throwable) {
            WorkLogger.get().report(
                WorkerTags.tag,
                "Delegated worker ${delegate.javaClass} threw exception in startWork.",
                error
            )
            throw error
        } finally {
            // This runs on every exit, including a normal return, so the monitor never outlives
            // the awaited future.
            monitorJob.cancel(null)
        }
    }

    suspend fun runRequest(
        scope: TaskScope,
        api: ApiClient,
        path: String,
        method: RequestMethod,
        token: AuthToken?,
        body: JsonMap?
    ): Any? {
        val client = api.httpClient as HttpClientHandle
        // The path is appended with no separator, so it must begin with a slash.
        val url = "https://service.example".plus(path)
        val request = RequestSpec()
        RequestUrls.applyUrl(request, url)
        request.method = method
        val headers = request.headers
        // With a null token, no Authorization header is sent.
        if (token != null) {
            headers.append("Authorization", "Bearer " + token.value)
        }
        if (body != null) {
            val contentType = BodyMediaTypes.requestBody.toString()
            headers.checkValue(contentType)
            // Any existing Content-Type values are replaced, so exactly one remains.
            val values = headers.mutableValues("Content-Type")
            values.clear()
            values.add(contentType)
            request.body = body.toString()
            request.applyBodyType(bodyTypeOf<String>())
        }
        return PreparedCall(request, client).execute(ResponseHandler(api, scope, null))
    }

    /**
     * Migrations run in list order, and each sees the data produced by the previous one. An empty
     * list returns initial unchanged.
     */
    suspend fun runBatch(initial: Any?, migrations: List<PrefsMigration>, cleanups: ArrayList<Any?>): Any? {
        var data = initial
        for (migration in migrations) {
            if (migration.shouldMigrate(data)) {
                // The cleanup is queued before migrate runs, so it is registered even if migrate
                // throws. Skipped migrations queue nothing.
                cleanups.add(ZmTask(migration, null, 3))
                data = migration.migrateAction.migrate(
                    PrefsView(migration.preferences.value as SharedPreferences, migration.keySet),
                    data
                )
            }
        }
        return data
    }

    suspend fun runCloseAll(lock: SessionLock, events: EventChannel, job: JobHandle, map: Map<*, SessionEntry>) {
        lock.lock()
        // The job list is a snapshot taken under the lock. Cancelling and joining happen after
        // unlocking, so the lock is not held while waiting.
        val jobs = try {
            map.values.map { it.job }
        } finally {
            lock.unlock(null)
        }
        for (entryJob in jobs) {
            entryJob.cancel(null)
        }
        DbUtil.joinAll(jobs)
        // Events are closed only after every entry job has completed.
        events.close(null)
        JobUtils.awaitCompletion(job)
    }

    suspend fun runShutdown(
        engineJob: EngineJob,
        context: ServerContext,
        environment: ServerEnvironment,
        lifecycle: ServerLifecycle,
        request: StopRequest,
        logger: ServerLogger
    ) {
        // exitCode completes with 0 only when every step succeeds. An Exception in any step skips
        // the remaining steps and completes it with 1.
        val exitCode = lifecycle.exitCode
        try {
            engineJob.join()
            context.monitor.raise(DbUtil.stopPreparing, environment)
            context.dispose()
            lifecycle.shutdownHook.accept(request)
            exitCode.complete(0)
        } catch (e: Exception) {
            logger.error("Exception occurred during shutdown!", e)
            exitCode.complete(1)
        }
    }

    suspend fun runMcp(routeContext: RoutingContext, endpoint: McpEndpoint) {
        val call = routeContext.call
        val requestRef = call.request
        val headers = requestRef.headers
        // The path must be exactly /mcp and Host must have exactly one value equal to the endpoint
        // host. Any Origin header, which browsers add to cross-origin requests, gets DENIED.
        if (RequestInfo.path(requestRef) == "/mcp"
            && headers.getAll("Host") == ListFactory.single(endpoint.options.provide())
            && headers["Origin"] == null
        ) {
            val provided = firstHeader(headers, "Authorization")
            val expected = "Bearer ".plus(endpoint.accessToken)
            // A length mismatch rejects the token before the loop, so the loop never indexes past
            // the end of provided. Only the contents are compared in constant time; the length
            // check still returns early.
            if (provided != null && provided.length == expected.length) {
                // constant-time comparison, so the token cannot be guessed from response timing
                var diff = 0
                for (i in 0 until expected.length) {
                    diff = diff or (expected[i].code xor provided[i].code)
                }
                if (diff == 0) {
                    val grantId = firstHeader(headers, "X-Plantree-Grant-Id")
                    val clientId = firstHeader(headers, "X-Plantree-Client-Id")
                    val requestId = firstHeader(headers, "X-Request-ID")
                    if (firstHeader(headers, "X-Plantree-Account-Id") == endpoint.sessionId
                        && grantId != null && McpEndpoint.SESSION_ID_PATTERN.matches(grantId)
                        && clientId != null
                    ) {
                        val clientIdSize = TextBytes.encode(clientId).size
                        // Sizes are encoded byte counts, not character counts, so a client id must
                        // be 1 to 2048 bytes. For example, 1024 two-byte characters come to
                        // exactly 2048 and pass.
                        if (clientIdSize >= 1 && clientIdSize < 2049 && HeaderChecks.isWellFormed(clientId)
                            && firstHeader(headers, "X-Plantree-Scopes") == "mcp:access"
                            && requestId != null
                        ) {
                            val requestIdSize = TextBytes.encode(requestId).size
                            // The request id must be 1 to 64 encoded bytes.
                            if (requestIdSize >= 1 && requestIdSize < 65 && HeaderChecks.isWellFormed(requestId)) {
                                // The method is checked only after every header check passes, so a
                                // non-POST request with bad headers gets 401 or DENIED rather than
                                // 405.
                                if (RequestInfo.method(requestRef) != RequestMethod.Post) {
                                    IoHelpers.appendHeader(call.response, "Allow", "POST")
                                    call.respond(HttpStatusCode.MethodNotAllowed, bodyTypeOf<HttpStatusCode>())
                                    return
                                }
                                val transport = StreamableHttpServerTransport(StreamableHttpServerTransport.Configuration(enableJsonResponse = true))
                                transport.setSessionIdGenerator(null)
                                val server = Server(Implementation("plantree", "1.0"), ServerOptions(ServerCapabilities(ServerCapabilities.Tools())))
                                val noParams = ToolSchema(JsonObject(emptyMap()), null)
                                server.addTool(
                                    "get_tasks",
                                    "\u0412\u0441\u0435 \u0437\u0430\u0434\u0430\u0447\u0438 Main, \u0432\u043a\u043b\u044e\u0447\u0430\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u043d\u044b\u0435 \u0438 \u0441\u0432\u0451\u0440\u043d\u0443\u0442\u044b\u0435 \u0432\u0435\u0442\u043a\u0438. \u0422\u0435\u043a\u0441\u0442\u043e\u0432\u0430\u044f \u0442\u0430\u0431\u043b\u0438\u0446\u0430: depth done id text; preorder, depth=0 \u2014 \u043a\u043e\u0440\u0435\u043d\u044c, done=0/1 \u043a\u0430\u043a \u0447\u0435\u043a\u0431\u043e\u043a\u0441 Main. ID \u0438 \u043f\u043e\u043b\u043d\u044b\u0439 \u0442\u0435\u043a\u0441\u0442 \u2014 \u044d\u043a\u0440\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0435 \u0441\u0442\u0440\u043e\u043a\u0438 \u0432 \u043a\u0430\u0432\u044b\u0447\u043a\u0430\u0445. \u0420\u043e\u0434\u0438\u0442\u0435\u043b\u044c \u2014 \u0431\u043b\u0438\u0436\u0430\u0439\u0448\u0430\u044f \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0430\u044f \u0441\u0442\u0440\u043e\u043a\u0430 depth\u22121. ID \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 \u0432 add_task/delete_task. \u0421\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u043c\u043e\u0436\u0435\u0442 \u0432\u043a\u043b\u044e\u0447\u0430\u0442\u044c \u0435\u0449\u0451 \u043d\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u044b\u0435 \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f \u0440\u0435\u0434\u0430\u043a\u0442\u043e\u0440\u0430.",
                                    noParams,
                                    toolAnnotations = ToolAnnotations(readOnlyHint = true, idempotentHint = true),
                                    handler = SubtreeDumpTask(endpoint, null, 0) as suspend ClientConnection.(CallToolRequest) -> CallToolResult
                                )
                                server.addTool(
                                    "add_task",
                                    "\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u043d\u0435\u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u043d\u0443\u044e \u0437\u0430\u0434\u0430\u0447\u0443 \u0432 Main. parentId=null \u2014 \u043f\u043e\u0441\u043b\u0435\u0434\u043d\u0438\u0439 \u043a\u043e\u0440\u0435\u043d\u044c; \u0438\u043d\u0430\u0447\u0435 \u043f\u0435\u0440\u0432\u044b\u0439 \u0440\u0435\u0431\u0451\u043d\u043e\u043a \u0443\u043a\u0430\u0437\u0430\u043d\u043d\u043e\u0439 \u0437\u0430\u0434\u0430\u0447\u0438. \u0412\u043e\u0437\u0432\u0440\u0430\u0449\u0430\u0435\u0442 nodeId. \u0421\u043e\u0437\u0434\u0430\u043d\u0438\u0435 \u0438 \u0442\u0435\u043a\u0441\u0442 \u0441\u043e\u0445\u0440\u0430\u043d\u044f\u044e\u0442\u0441\u044f \u0434\u0432\u0443\u043c\u044f \u0448\u0430\u0433\u0430\u043c\u0438: partial \u043e\u0437\u043d\u0430\u0447\u0430\u0435\u0442, \u0447\u0442\u043e \u0443\u0437\u0435\u043b \u0441\u043e\u0437\u0434\u0430\u043d, \u043d\u043e \u0442\u0435\u043a\u0441\u0442 \u043d\u0435 \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d; \u043d\u0435 \u043f\u043e\u0432\u0442\u043e\u0440\u044f\u0439\u0442\u0435 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u0435 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438.",
                                    ToolSchema(McpEndpoint.TEXT_CONTENT_SCHEMA, ArrayListFactory.fromArray(*arrayOf("text", "parentId"))),
                                    toolAnnotations = ToolAnnotations(readOnlyHint = false, destructiveHint = false, idempotentHint = false),
                                    handler = SubtreeDumpTask(endpoint, null, 1) as suspend ClientConnection.(CallToolRequest) -> CallToolResult
                                )
                                server.addTool(
                                    "delete_task",
                                    "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0437\u0430\u0434\u0430\u0447\u0443 Main \u0441 \u0435\u0451 \u043f\u043e\u0434\u0434\u0435\u0440\u0435\u0432\u043e\u043c. \u041b\u0438\u0441\u0442 \u0443\u0434\u0430\u043b\u044f\u0435\u0442\u0441\u044f \u0432 \u043b\u044e\u0431\u043e\u043c \u0441\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0438. \u0412\u0441\u0435 \u043f\u043e\u0442\u043e\u043c\u043a\u0438 \u0440\u043e\u0434\u0438\u0442\u0435\u043b\u044f \u0434\u043e\u043b\u0436\u043d\u044b \u0431\u044b\u0442\u044c \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u044b \u0438 \u043d\u0435 \u0438\u043c\u0435\u0442\u044c \u0430\u043a\u0442\u0438\u0432\u043d\u044b\u0445 \u043f\u043e\u0432\u0442\u043e\u0440\u0435\u043d\u0438\u0439; \u0441\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u0441\u0430\u043c\u043e\u0433\u043e \u0443\u0434\u0430\u043b\u044f\u0435\u043c\u043e\u0433\u043e \u0443\u0437\u043b\u0430 \u043d\u0435 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u043e. \u041e\u0442\u043a\u0430\u0437 \u043d\u0435 \u043c\u0435\u043d\u044f\u0435\u0442 \u0434\u0435\u0440\u0435\u0432\u043e. \u0423\u0434\u0430\u043b\u0435\u043d\u0438\u0435 \u043d\u0435 \u043f\u043e\u043f\u0430\u0434\u0430\u0435\u0442 \u0432 \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u044b\u0439 Undo.",
                                    ToolSchema(McpEndpoint.NODE_ID_SCHEMA, ListFactory.single("nodeId")),
                                    toolAnnotations = ToolAnnotations(readOnlyHint = false, destructiveHint = true, idempotentHint = false),
                                    handler = SubtreeDumpTask(endpoint, null, 2) as suspend ClientConnection.(CallToolRequest) -> CallToolResult
                                )
                                // The session is closed before the server is shut down. Both run
                                // non-cancellable, so cleanup still finishes when the call's
                                // coroutine is cancelled.
                                try {
                                    val session = server.createSession(transport)
                                    try {
                                        transport.handleRequest(null, call)
                                    } finally {
                                        withContext(NonCancellable) { session.close() }
                                    }
                                } finally {
                                    withContext(NonCancellable) { server.close() }
                                }
                                return
                            }
                        }
                    }
                    // Reached when the token matched but an account, grant, client, scope or
                    // request-id check failed.
                    call.respond(HttpStatusCode.Forbidden, bodyTypeOf<HttpStatusCode>())
                    return
                }
            }
            // Reached when Authorization is missing, has the wrong length or does not match.
            call.respond(HttpStatusCode.Unauthorized, bodyTypeOf<HttpStatusCode>())
            return
        }
        call.respond(HttpStatusCode.Forbidden, bodyTypeOf<HttpStatusCode>())
    }

    suspend fun runHandler(source: ByteSource, target: ByteStream, channelJob: ChannelJob?, watched: ByteStream) {
        try {
            IoHelpers.copyTo(source, target)
        } catch (e: Throwable) {
            // A failed copy closes target with the error before the finally block flushes and
            // closes it.
            ChannelClosing.closeWith(target, e)
            throw e
        } finally {
            target.flushAndClose()
            // The channel is cancelled before its job is joined, so the join does not wait on a
            // channel still being read.
            if (channelJob != null) {
                ChannelCancellation.cancel(channelJob.channel)
            }
            if (channelJob != null) {
                (channelJob.job() as Joinable).join()
            }
            // A non-cancellation close cause on watched is rethrown. It replaces any exception
            // already propagating from the copy.
            val cause = watched.closedCause()
            if (cause != null) {
                val unwrapped = Checks.unwrapCause(cause)
                if (unwrapped !is CancellationException) {
                    throw unwrapped
                }
            }
            ChannelCancellation.cancel(watched)
        }
    }

}

// Type description of a body or response value; the runtime type is optional when it cannot be resolved.
private inline fun <reified T : Any> bodyTypeOf(): TypeInfo {
    val kClass = T::class
    val kType = try {
        typeOf<T>()
    } catch (e: Throwable) {
        null
    }
    return TypeInfo(kClass, kType)
}
