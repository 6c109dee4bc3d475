/*
 * Handles one MCP tool call as a hand-written suspend state machine whose branch is picked by
 * kind. invoke makes a fresh instance holding the CallToolRequest in node and runs p at label 0.
 * That pass reads the arguments, clears node, sets label to 1 and either finishes at once or
 * starts a suspending call with itself as continuation. On resumption invokeSuspend reenters p at
 * label 1 with the value, and both paths turn the outcome into a CallToolResult. The dump branch
 * reads request.transport, creation uses request.scope and deletion uses request.session.
 */
package unnamed

import io.modelcontextprotocol.kotlin.sdk.types.CallToolRequest
import io.modelcontextprotocol.kotlin.sdk.types.CallToolResult
import io.modelcontextprotocol.kotlin.sdk.types.TextContent
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Kind 0 dumps the tree as text, kind 1 creates a node, and any other kind deletes one. Each run
 * builds a CallToolResult.
 */
class SubtreeDumpTask : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Copied unchanged into every new handler; it supplies the collaborator each kind works with.
     */
    @JvmField val request: McpEndpoint
    @JvmField val kind: Int
    constructor(
        request: McpEndpoint,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(3, completion) {
        this.request = request
        this.kind = kind
    }

    /**
     * Copies carry request and kind but not node, so only an instance made by invoke has the
     * request that p needs at label 0.
     */
    override fun e(completion: Continuation<*>?, value: Any?): Continuation<*> =
        SubtreeDumpTask(request, completion as Continuation<Any?>?, kind)

    /**
     * getOrThrow rethrows a failed resumption here, so an error leaves the state machine instead
     * of reaching the label 1 branches as a value.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = p(result.getOrThrow())

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // p1 is ignored; the tool request and the completion come from p2 and p3.
        val toolCall = p2 as CallToolRequest
        val completion = p3 as Continuation<Any?>
        val handler = SubtreeDumpTask(request, completion, kind)
        handler.node = toolCall
        return handler.p(Unit)
    }

    /**
     * 0 means not started, 1 means the work was started and p is being resumed with its outcome;
     * any other value leads to g0.q.
     */
    @JvmField var label: Int = 0

    /**
     * Set only by invoke and cleared before any suspension, so a suspended instance no longer
     * holds the request.
     */
    @JvmField var node: CallToolRequest? = null

    fun p(`$result`: Any?): Any? {
        var q: CallToolRequest?
        val suspended: Any = COROUTINE_SUSPENDED
        val emptyArgs = emptyMap<String, JsonElement>()
        when (this.kind) {
            0 -> {
                q = this.node
                val result: Any?
                when (this.label) {
                    0 -> {
                        r35.S(`$result`)
                        val source = this.request.transport
                        // Absent arguments count as an empty JsonObject; node must be set at label
                        // 0, otherwise the !! throws.
                        val args = q!!.arguments ?: JsonObject(emptyArgs)
                        this.node = null
                        this.label = 1
                        // The dump accepts no parameters: any argument at all yields
                        // INVALID_ARGUMENTS without reading the tree.
                        if (!args.isEmpty()) {
                            result = DumpError("INVALID_ARGUMENTS")
                        } else {
                            val context = this.context
                            q13.z(context)
                            result = try {
                                val tree = source.tree.value
                                val today = source.today.value
                                val builder = StringBuilder()
                                // Example: roots A (with child C) and B are pushed B then A, so A
                                // pops first at depth 0, pushes C, C prints at depth 1, then B at
                                // depth 0.
                                builder.append("depth done id text")
                                // Depth-first walk; children are pushed in reverse so they come out in order.
                                val stack = ArrayDeque<Any?>()
                                val rootIterator = tree.roots.listIterator(tree.roots.size)
                                while (rootIterator.hasPrevious()) {
                                    val root = rootIterator.previous() as TreeNode
                                    stack.addLast(Pair(root, 0))
                                }
                                while (!stack.isEmpty()) {
                                    q13.z(context)
                                    val entry = stack.removeLast() as Pair<*, *>
                                    val current = entry.first as TreeNode
                                    val depth = (entry.second as Number).toInt()
                                    builder.append('\n')
                                    builder.append(depth)
                                    builder.append(' ')
                                    // The done column is 1 only when completionFor returns a
                                    // record whose value is non-zero; null and zero both print 0.
                                    val done = NodeCompletion.completionFor(current, today)
                                    val stamp: Long = if (done != null) done.value else 0L
                                    builder.append(if (stamp == 0L) 0 else 1)
                                    builder.append(' ')
                                    builder.append(l72.b(current.id))
                                    builder.append(' ')
                                    builder.append(l72.b(current.text))
                                    val childIterator = current.children.listIterator(current.children.size)
                                    while (childIterator.hasPrevious()) {
                                        val child = childIterator.previous() as TreeNode
                                        stack.addLast(Pair(child, depth + 1))
                                    }
                                }
                                DumpText(builder.toString())
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                DumpError("INTERNAL_ERROR")
                            }
                        }
                        // This branch yields only DumpText or DumpError, so the check merely keeps
                        // the shape shared with the other kinds.
                        if (result == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        r35.S(`$result`)
                        result = `$result`
                    }
                    else -> {
                        g0.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The second CallToolResult argument is the failure flag. A DumpError yields the text "failed
                // " plus its code with the flag set.
                when (val outcome = result as DumpResult?) {
                    is DumpText -> return CallToolResult(listOf(TextContent(outcome.text)), false)
                    is DumpError -> return CallToolResult(
                        listOf(TextContent("failed " + outcome.code)),
                        true,
                    )
                    else -> {
                        // Reached by null or any DumpResult other than DumpText and DumpError.
                        g0.c()
                        return null
                    }
                }
            }
            1 -> {
                q = this.node
                val result: Any?
                when (this.label) {
                    0 -> {
                        r35.S(`$result`)
                        val creator = this.request.scope
                        val args = q!!.arguments ?: JsonObject(emptyArgs)
                        this.node = null
                        // label is set before the call, so if create suspends, the resume
                        // re-enters p at label 1 with create's value.
                        this.label = 1
                        // Runs create directly with this object as its continuation and returns
                        // either its value or COROUTINE_SUSPENDED.
                        result = suspend { creator.create(args) }.startCoroutineUninterceptedOrReturn(this)
                        if (result == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        r35.S(`$result`)
                        result = `$result`
                    }
                    else -> {
                        g0.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val outcome = result as CreateResult?
                if (outcome != null) {
                    // LinkedHashMap keeps insertion order, so the JSON text lists status first,
                    // then nodeId, treeId, failedStage and code as each case adds them.
                    val builder = LinkedHashMap<String, JsonElement>()
                    // Only Created counts as success; partial and failed outcomes both set the
                    // failure flag through !created.
                    val created: Boolean = outcome is Created
                    if (created) {
                        builder.put("status", l72.b("created"))
                        builder.put("nodeId", l72.b((outcome as Created).nodeId))
                        builder.put("treeId", l72.b("main"))
                    } else if (outcome is PartiallyCreated) {
                        builder.put("status", l72.b("partial"))
                        builder.put("nodeId", l72.b(outcome.nodeId))
                        builder.put("treeId", l72.b("main"))
                        // A partial result always names set_text as the unfinished stage, whatever
                        // else the outcome carries.
                        builder.put("failedStage", l72.b("set_text"))
                        builder.put("code", l72.b(outcome.code))
                    } else {
                        if (outcome !is CreateFailed) {
                            g0.c()
                            // Reached by any CreateResult that is not Created, PartiallyCreated or
                            // CreateFailed.
                            return null
                        }
                        builder.put("status", l72.b("failed"))
                        builder.put("failedStage", l72.b(outcome.failedStage))
                        builder.put("code", l72.b(outcome.code))
                    }
                    val json = JsonObject(builder)
                    // Only the partial case prefixes the JSON text with a Russian-language notice;
                    // the same JsonObject is also passed as the third argument.
                    return CallToolResult(
                        listOf(
                            TextContent(
                                if (outcome is PartiallyCreated)
                                    "Создание подтверждено, установка текста не завершилась. Узел мог быть изменён или удалён другим действием. ${json}"
                                else
                                    json.toString(),
                            )
                        ),
                        !created,
                        json,
                    )
                } else {
                    g0.c()
                    return null
                }
            }
            else -> {
                q = this.node
                val result: Any?
                when (this.label) {
                    0 -> {
                        r35.S(`$result`)
                        val deleter = this.request.session
                        val args = q!!.arguments ?: JsonObject(emptyArgs)
                        this.node = null
                        this.label = 1
                        // Started the same way as creation: the deleter's value or
                        // COROUTINE_SUSPENDED comes back, and a later resume lands at label 1.
                        result = suspend { deleter.deleteNode(args) }.startCoroutineUninterceptedOrReturn(this)
                        if (result == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        r35.S(`$result`)
                        result = `$result`
                    }
                    else -> {
                        g0.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Deleted clears the failure flag and DeleteFailed sets it; null or any other type
                // reaches g0.c.
                val outcome = result as DeleteResult?
                if (outcome != null) {
                    val map = LinkedHashMap<String, JsonElement>()
                    if (outcome is Deleted) {
                        map.put("status", l72.b("deleted"))
                        map.put("nodeId", l72.b(outcome.nodeId))
                    } else {
                        if (outcome !is DeleteFailed) {
                            g0.c()
                            return null
                        }
                        map.put("status", l72.b("failed"))
                        map.put("failedStage", l72.b(outcome.failedStage))
                        map.put("code", l72.b(outcome.code))
                    }
                    val json = JsonObject(map)
                    val failed = outcome is DeleteFailed
                    return CallToolResult(
                        listOf(
                            TextContent(
                                if (failed && p22.a((outcome as DeleteFailed).code, "SUBTREE_HAS_PROTECTED_DESCENDANTS"))
                                    "Удаление запрещено: есть незавершённые или повторяющиеся потомки. ${json}"
                                else
                                    json.toString(),
                            )
                        ),
                        failed,
                        json,
                    )
                } else {
                    g0.c()
                    return null
                }
            }
        }
    }
}
