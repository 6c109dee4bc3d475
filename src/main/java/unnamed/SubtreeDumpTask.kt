package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Kind 0 dumps the tree as text, kind 1 creates a node, and any other kind deletes one. Each run
 * builds a result through xz.
 */
class SubtreeDumpTask : vo4, nm1<Any?, Any?, Any?, Any?> {
    @JvmField val request: TreeTools
    @JvmField val kind: Int
    constructor(
        request: TreeTools,
        completion: eh0<Any?>?,
        kind: Int,
    ) : super(3, completion) {
        this.request = request
        this.kind = kind
    }

    override fun B(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val toolCall = p2 as rz
        val completion = p3 as eh0<Any?>
        // A new instance per call keeps label and node from leaking between invocations.
        val handler = SubtreeDumpTask(request, completion, kind)
        handler.node = toolCall
        return handler.p(Unit)
    }

    @JvmField var label: Int = 0

    @JvmField var node: rz? = null

    override fun p(`$result`: Any?): Any? {
        var q: rz?
        val suspended: Any = wi0.COROUTINE_SUSPENDED
        val emptyArgs: p61 = p61.k
        when (this.kind) {
            0 -> {
                q = this.node
                val result: Any?
                when (this.label) {
                    0 -> {
                        r35.S(`$result`)
                        val source = this.request.treeSource
                        val args = q!!.a.b ?: f82(emptyArgs)
                        // Node is cleared once its arguments are read, so the task holds no
                        // reference to it while suspended.
                        this.node = null
                        this.label = 1
                        // The dump takes no arguments. Any entry in args.k fails with
                        // INVALID_ARGUMENTS, and nothing is walked.
                        if (!args.k.isEmpty()) {
                            result = DumpError("INVALID_ARGUMENTS")
                        } else {
                            val context = this.l
                            q13.z(context)
                            // Result is always a DumpText or a DumpError here, so this branch
                            // never suspends despite label 1.
                            result = try {
                                val tree = (source.tree as c7).f() as NodeTree
                                val today = ((source.today as wc).f() as DayStamp).value
                                val builder = StringBuilder()
                                // Each following line holds depth, a 0/1 done flag, the id and the
                                // text. Two roots A and B, with child C under A, produce lines for
                                // A at depth 0, C at 1, and B at 0.
                                builder.append("depth done id text")
                                // Depth-first walk; children are pushed in reverse so they come out in order.
                                val stack = ke()
                                // Roots are read from the end and pushed, so the first root ends
                                // on top of the stack. For roots [A, B], B is pushed first and A
                                // is popped first.
                                val rootIterator = iv2(tree.roots).iterator() as o04
                                while (rootIterator.l.hasPrevious()) {
                                    val root = rootIterator.l.previous() as TreeNode
                                    stack.addLast(s93(root, 0))
                                }
                                while (!stack.isEmpty()) {
                                    // Runs once per node, so a long walk is checked between nodes.
                                    q13.z(context)
                                    val entry = stack.removeLast() as s93
                                    val current = entry.k as TreeNode
                                    val depth = (entry.l as Number).toInt()
                                    builder.append('\n')
                                    builder.append(depth)
                                    builder.append(' ')
                                    val done = NodeCompletion.completionFor(current, today)
                                    // No completion and a zero stamp both count as not done.
                                    val stamp: Long = if (done != null) done.value else 0L
                                    builder.append(if (stamp == 0L) 0 else 1)
                                    builder.append(' ')
                                    builder.append(l72.b(current.id))
                                    builder.append(' ')
                                    builder.append(l72.b(current.text))
                                    val childIterator = iv2(current.children).iterator() as o04
                                    // Children are pushed last-first, like the roots, so siblings
                                    // print in list order.
                                    while (childIterator.l.hasPrevious()) {
                                        val child = childIterator.l.previous() as TreeNode
                                        stack.addLast(s93(child, depth + 1))
                                    }
                                }
                                DumpText(builder.toString())
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown. Otherwise the generic catch below
                                // would report it as INTERNAL_ERROR.
                                throw e
                            } catch (e: Exception) {
                                // The exception's details are dropped. Only the code reaches the
                                // output.
                                DumpError("INTERNAL_ERROR")
                            }
                        }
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
                // The second xz argument is the failure flag. A DumpError yields the text "failed
                // " plus its code with the flag set.
                when (val outcome = result as DumpResult?) {
                    is DumpText -> return xz(tt4.s(ms4(outcome.text)), false, null, 12)
                    is DumpError -> return xz(
                        tt4.s(ms4("failed " + outcome.code)),
                        true,
                        null,
                        12,
                    )
                    else -> {
                        // A result of any other type ends in g0.c and null.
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
                        val creator = this.request.creator
                        val args = q!!.a.b ?: f82(emptyArgs)
                        this.node = null
                        this.label = 1
                        result = creator.create(args, this)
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
                    val builder = g82(0)
                    // Only Created clears the failure flag. PartiallyCreated is reported as a
                    // failure even though the node exists.
                    val created: Boolean = outcome is Created
                    if (created) {
                        builder.c(l72.b("created"), "status")
                        builder.c(l72.b((outcome as Created).nodeId), "nodeId")
                        builder.c(l72.b("main"), "treeId")
                    } else if (outcome is PartiallyCreated) {
                        builder.c(l72.b("partial"), "status")
                        builder.c(l72.b(outcome.nodeId), "nodeId")
                        builder.c(l72.b("main"), "treeId")
                        // A partial result always names set_text as the failed stage. The treeId
                        // is always "main".
                        builder.c(l72.b("set_text"), "failedStage")
                        builder.c(l72.b(outcome.code), "code")
                    } else {
                        if (outcome !is CreateFailed) {
                            g0.c()
                            return null
                        }
                        builder.c(l72.b("failed"), "status")
                        builder.c(l72.b(outcome.failedStage), "failedStage")
                        builder.c(l72.b(outcome.code), "code")
                    }
                    val json = builder.a()
                    // A partial result's text is the Russian notice followed by the JSON: creation
                    // confirmed, text not set, node possibly changed or deleted by another action.
                    // Other results use the bare JSON. The JSON is also passed as its own
                    // argument.
                    return xz(
                        tt4.s(
                            ms4(
                                if (outcome is PartiallyCreated)
                                    "Создание подтверждено, установка текста не завершилась. Узел мог быть изменён или удалён другим действием. ${json}"
                                else
                                    json.toString(),
                            )
                        ),
                        !created,
                        json,
                        8,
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
                        val deleter = this.request.deleter
                        val args = q!!.a.b ?: f82(emptyArgs)
                        this.node = null
                        this.label = 1
                        result = deleter.delete(args, this)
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
                val outcome = result as DeleteResult?
                if (outcome != null) {
                    // LinkedHashMap keeps the keys in insertion order, so status is always first
                    // in the JSON.
                    val map = LinkedHashMap<String, k72>()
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
                    val json = f82(map)
                    // Deleted clears the failure flag. Every other handled outcome is a
                    // DeleteFailed.
                    val failed = outcome is DeleteFailed
                    // Only the SUBTREE_HAS_PROTECTED_DESCENDANTS code gets the Russian prefix. It
                    // says deletion is refused because unfinished or repeating descendants exist.
                    return xz(
                        tt4.s(
                            ms4(
                                if (failed && p22.a((outcome as DeleteFailed).code, "SUBTREE_HAS_PROTECTED_DESCENDANTS"))
                                    "Удаление запрещено: есть незавершённые или повторяющиеся потомки. ${json}"
                                else
                                    json.toString(),
                            )
                        ),
                        failed,
                        json,
                        8,
                    )
                } else {
                    g0.c()
                    return null
                }
            }
        }
    }
}
