package unnamed

import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The add_task creator: a new uncompleted node of main, made in two commands through the storage
 * session, first created (the last root, or the first child of its parent) and then given its
 * text.
 */
class TypedHolder(private val session: StorageSession) {
    /**
     * The arguments must be exactly {"text", "parentId"}: a text of 1 to 4096 characters and a
     * parent id that is null or a non-empty string. Anything else fails validation before a
     * command is queued.
     */
    suspend fun create(args: JsonObject): CreateResult {
        val text = (args["text"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        val parent = args["parentId"]
        val parentId = (parent as? JsonPrimitive)?.takeIf { it.isString }?.content
        val length = text?.let { it.codePointCount(0, it.length) } ?: 0
        if (args.keys != setOf("text", "parentId") || text == null || length < 1 || length > 4096
            || (parent != JsonNull && (parentId == null || parentId.isEmpty()))
        ) {
            return CreateFailed("validation", "INVALID_ARGUMENTS")
        }
        coroutineContext.ensureActive()
        val nodeId = UUID.randomUUID().toString()
        try {
            val created = session.enqueueCommand(CreateAction("main", nodeId, parentId), null).result.await()
            if (created is CommandFailed) {
                return CreateFailed("create", created.rejection.name)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return CreateFailed("create", "INTERNAL_ERROR")
        }
        // From here on the node exists, so a failure is reported as partial.
        return try {
            when (val outcome = session.enqueueCommand(SetTextCommand("main", nodeId, text), null).result.await()) {
                is CommandFailed -> PartiallyCreated(nodeId, outcome.rejection.name)
                else -> Created(nodeId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            PartiallyCreated(nodeId, "INTERNAL_ERROR")
        }
    }

    /** Named by a library copy's continuation frame whose owner is not here; a stand-in that throws. */
    fun combineToAsyncValue(continuation: kotlin.coroutines.Continuation<*>): Any? =
        throw UnsupportedOperationException("library stand-in")
}
