/*
 * Pairs a class whose interface overrides mostly forward to ec2 helpers with a companion object
 * that plans and applies edits to named tree sessions. In the companion, computeAffected works out
 * which sessions an operation touches and buildChanges executes it. Both first rewrite
 * DeleteSubtreeOperation and TryRemoveOperation into a plain RemoveOperation on "main" and then
 * recurse. Sessions are looked up by name in a shared map, where "main" holds the full tree, some
 * edits made to other trees are also applied to "main", and schedule-related changes are carried
 * on into "today". buildChanges calls computeAffected before it executes any command, and it
 * finishes by refreshing every non-main session that holds a touched node.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

/**
 * Implements eight interfaces, mostly by passing arguments straight to ec2 functions, sometimes
 * with this as an extra argument. The exceptions are K, l, c, f, f0, o, o0, h0, l0, s, t0, x and
 * the two list helpers g0 and q, which hold their own logic. Instances differ only in kind.
 */
class HistoryUtils : mc2, ko0, vc0, m85, c70, p25, ui4, kj3 {

    /**
     * Set once by a constructor. In the shown code only s() reads it: 3 and 6 pick dedicated
     * branches, and any other value uses the default lookup.
     */
    @JvmField
    val kind: Int

    /**
     * The no-argument form fixes kind at 14, which s() treats like any value other than 3 or 6.
     */
    constructor() {
        kind = 14
        ConcurrentHashMap<Any, Any>()
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun A(q: q04, q1: q04): Boolean {
        return ec2.U(q, q1)
    }

    override fun B(t: t15, i: Int): n25 {
        return ec2.I(t, i)
    }

    override fun C(t: t15): Boolean {
        return ec2.W(t)
    }

    override fun D(t: t15, t1: t15): Boolean {
        return ec2.b(t, t1)
    }

    override fun E(s: String): lc2 {
        return t3(14, s)
    }

    override fun F(q: q04): Boolean {
        // Checks e0 on the result of P, which passes q through ec2.h and then ec2.W0 (or uses N
        // when h gives null), and also requires ec2.f0 to be false for q itself.
        return ec2.e0(P(q)) && !ec2.f0(q)
    }

    /**
     * Applies h and then Z0 with the flag true, and returns that result only when both steps give
     * non-null. In every other case pi itself comes back, so the result is never null.
     */
    fun F0(pi: pi2): pi2 {
        val pg = ec2.h(pi)
        if (pg != null) {
            val pg1 = ec2.Z0(pg, true)
            if (pg1 != null) {
                return pg1
            }
        }
        return pi
    }

    override fun G(q: q04): Boolean {
        val pg = ec2.h(q)
        // True only when ec2.h yields a value and ec2.e, given this and the J0 form of that value,
        // also yields non-null. Both null cases collapse to false.
        return (if (pg != null) ec2.e(this, J0(pg)) else null) != null
    }

    override fun H(q: q04): Boolean {
        return ec2.W(ec2.W0(q))
    }

    fun H0(): q15 {
        return p22.l(false, this, null, 24)
    }

    /**
     * Bounds-checks i against the count from ec2.c before indexing. For example, with a count of
     * 2, i = 2 or i = -1 returns null without calling ec2.C. j0 performs the same lookup without
     * this check.
     */
    override fun I(q: q04, i: Int): m15? {
        if (i >= 0 && i < ec2.c(q)) {
            return ec2.C(q, i)
        }
        return null
    }

    override fun J(n: n25): c35 {
        return ec2.Q(n)
    }

    /**
     * Prefers the l field of ec2.f(q) when both are present. Otherwise q itself is cast to rg4,
     * which throws ClassCastException when q is not an rg4.
     */
    fun J0(q: q04): rg4 {
        val du = ec2.f(q)
        if (du != null) {
            val l = du.l
            if (l != null) {
                return l
            }
        }
        return q as rg4
    }

    override fun K(pi: pi2): Boolean {
        return pi is p53
    }

    /**
     * Lets [runner] fill a list of resources, then releases each of them. Every resource is
     * released even when an earlier one fails; the first failure is rethrown with the later
     * ones attached as suppressed exceptions.
     */
    suspend fun runCollected(list: List<Any?>, runner: CollectRunner) {
        // Filled by the CollectTask during runner.run. Releasing starts only after run returns, so
        // an exception from run propagates before anything collected is released.
        val collected = ArrayList<AsyncResource>()
        runner.run(CollectTask(list, collected, null))
        var failure: Throwable? = null
        // Releases in the order the task added resources. For example, if the second of three
        // throws X and the third throws Y, all three are still attempted and X is thrown with Y
        // suppressed.
        for (resource in collected) {
            try {
                resource.release()
            } catch (e: Throwable) {
                val first = failure
                if (first == null) {
                    failure = e
                } else {
                    first.addSuppressed(e)
                }
            }
        }
        if (failure != null) {
            throw failure
        }
    }

    override fun L(q: q04) {
        ec2.m0(q)
    }

    override fun M(pi: pi2): xg1? {
        return ec2.g(pi)
    }

    /**
     * Tries ec2.p0 on the result of ec2.g first. If either step gives null, it falls back to
     * ec2.h(pi)!!, which throws NullPointerException when that is null too. m() has the same shape
     * but uses X0 instead of p0.
     */
    override fun N(pi: pi2): q04 {
        val ug = ec2.g(pi)
        if (ug != null) {
            val pg = ec2.p0(ug)
            if (pg != null) {
                return pg
            }
        }
        return ec2.h(pi)!!
    }

    override fun O(m: m20): pi2 {
        return ec2.q0(m)
    }

    /**
     * Uses ec2.h(pi) directly when it is non-null, and only otherwise asks N, so N's non-null
     * fallback guarantees W0 always receives a value.
     */
    override fun P(pi: pi2): t15 {
        val q = ec2.h(pi)
        return ec2.W0(q ?: N(pi))
    }

    override fun Q(t: t15): Collection<*> {
        return ec2.O0(t)
    }

    override fun R(t: t15): Boolean {
        return ec2.Y(t)
    }

    override fun S(q: q04): t15 {
        return ec2.W0(q)
    }

    override fun T(m: m20): b20 {
        return ec2.l(m)
    }

    override fun U(pi: pi2): Boolean {
        // Compares d0 of the two values chosen by N and m. It is true when they disagree, for
        // example when one is true and the other false.
        return ec2.d0(N(pi)) != ec2.d0(m(pi))
    }

    override fun V(pi: pi2): Boolean {
        val pg = ec2.h(pi)
        // True only when both ec2.h(pi) and ec2.f of that result are non-null. e0 applies the
        // second check to a value the caller already holds.
        return (if (pg != null) ec2.f(pg) else null) != null
    }

    override fun W(t: t15): Boolean {
        return ec2.b0(t)
    }

    override fun X(q: q04): q04 {
        return ec2.k(q)
    }

    override fun Y(pi: pi2): q04? {
        return ec2.h(pi)
    }

    override fun Z(q: q04): m20? {
        return ec2.e(this, J0(q))
    }

    override fun a(pi: pi2): pi2 {
        return ec2.s0(pi)
    }

    override fun a0(t: t15): Boolean {
        return ec2.V(t)
    }

    override fun b(n: n25, t: t15): Boolean {
        return ec2.S(n, t)
    }

    override fun b0(li: li2): pg4? {
        return ec2.h(li)
    }

    override fun c(ru: ru3): l25? {
        return null
    }

    override fun c0(m: m20): Boolean {
        return ec2.i0(m)
    }

    override fun d(q: q04) {
        ec2.l0(q)
    }

    override fun d0(t: t15): Boolean {
        return ec2.e0(t)
    }

    override fun e0(q: q04): Boolean {
        return ec2.f(q) != null
    }

    override fun f(): rg2 {
        throw UnsupportedOperationException("Not supported")
    }

    override fun f0(i: Int, o: Any?) {}

    override fun g_2(q: q04): q04? {
        return ec2.Z0(q, false)
    }

    /**
     * Companion to q(): an rg4 list is indexed through ec2.C without a bounds check, a ge list by
     * get(i) with the element cast to m15, and any other list type yields null.
     */
    override fun g0(l: l15, i: Int): m15? {
        if (l is rg4) {
            return ec2.C(l as pi2, i)
        }
        if (l is ge) {
            val o = l.get(i)
            return o as m15
        }
        val builder = StringBuilder("unknown type argument list type: ").append(l)
        o83.n(builder, l::class)
        return null
    }

    override fun h_2(xg: xg1): q04? {
        return ec2.X0(xg)
    }

    /**
     * Arrays of up to 1024 frames are returned as the same instance. Longer ones are copied into a
     * new 1024-slot array.
     */
    override fun h0(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (elements.size <= 1024) {
            return elements
        }
        // Keep the first and the last 512 frames.
        val elements1 = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, elements1, 0, 512)
        // Fills slots 512 to 1023 from the tail. For example, with 3000 frames the head copy takes
        // indices 0 to 511 and this copy takes 2488 to 2999, so 1976 frames in the middle are
        // dropped.
        System.arraycopy(elements, elements.size - 512, elements1, 512, 512)
        return elements1
    }

    override fun i_2(xg: xg1): q04? {
        return ec2.p0(xg)
    }

    override fun i0(t: t15): Boolean {
        return ec2.X(t)
    }

    override fun j(t: t15): Int {
        return ec2.t0(t)
    }

    override fun j0(pi: pi2, i: Int): m15 {
        return ec2.C(pi, i)
    }

    override fun k(pi: pi2): Int {
        return ec2.c(pi)
    }

    override fun k0(q: q04): Boolean {
        return ec2.b0(ec2.W0(q))
    }

    override fun l(m: m20): Boolean {
        return m is g20
    }

    override fun l0(z: z7): Any {
        // Looks up an entry in z through a kp3 key made from the cm2 and Executor classes. The
        // result must be an Executor, or the cast throws before tq3.s is called.
        val o = z.g(kp3(cm2::class.java, Executor::class.java))
        return tq3.s(o as Executor)
    }

    override fun m(pi: pi2): q04 {
        val ug = ec2.g(pi)
        if (ug != null) {
            val pg = ec2.X0(ug)
            if (pg != null) {
                return pg
            }
        }
        return ec2.h(pi)!!
    }

    override fun m0(pi: pi2): Boolean {
        // True when W0 maps the values chosen by N and m to different results. U makes the same
        // comparison with d0.
        return ec2.W0(N(pi)) != ec2.W0(m(pi))
    }

    override fun n(rg: rg4): m20? {
        return ec2.e(this, rg)
    }

    override fun n0(pi: pi2): Boolean {
        return ec2.d0(pi)
    }

    override fun o() {}

    override fun o0(q: q04, t: t15) {}

    override fun p(m: m15): Boolean {
        return ec2.k0(m)
    }

    override fun p0(q: q04): l15 {
        return ec2.d(q)
    }

    /**
     * Counts elements in the same two list kinds that g0 indexes: a q04 through ec2.c and a ge
     * through size. Any other type counts as 0.
     */
    override fun q(l: l15): Int {
        if (l is q04) {
            return ec2.c(l as pi2)
        }
        if (l is ge) {
            return l.size
        }
        val builder = StringBuilder("unknown type argument list type: ").append(l)
        o83.n(builder, l::class)
        return 0
    }

    override fun q0(q: q04): yr0 {
        return ec2.M0(this, q)
    }

    override fun r(m: m15): c35 {
        return ec2.P(m)
    }

    override fun r0(rg: rg4, rg1: rg4): v65 {
        return ec2.u(this, rg, rg1)
    }

    /**
     * The branch is chosen by kind, not by the runtime type of o, so o must match that branch's
     * cast. For example, STATE_THREE needs an l85, and any kind other than 3 or 6 needs a KClass
     * key into dc2.r.
     */
    override fun s(o: Any): Iterable<*> {
        when (kind) {
            3 -> {
                val l = o as l85
                // Maps every element of u() through N0_2 into a new list, rather than returning
                // u() directly as kind 6 does.
                return l.u().map { it.N0_2() }
            }

            6 -> {
                val a = o as a00
                return a.a().u()
            }

            else -> return dc2.r.get(o as KClass<*>) as Iterable<*>
        }
    }

    override fun s0(pi: pi2): pi2 {
        return ec2.Y0(this, pi)
    }

    override fun t(pi: pi2) {
        ec2.g(pi)
    }

    override fun t0(o: o82, f: Float): Any {
        // Math.round rounds half up toward positive infinity. For example, a product of 2.5 gives
        // 3 and -2.5 gives -2.
        return Math.round(y82.d(o) * f)
    }

    override fun u(m: m15): pi2 {
        return ec2.M(this, m)
    }

    override fun v(t: t15): Boolean {
        return ec2.c0(t)
    }

    override fun w(m: m20): l20 {
        return ec2.V0(m)
    }

    override fun w0(q: q04): Collection<*> {
        return ec2.x0(this, q)
    }

    /**
     * An empty list fails through CoroutineGuard.fail, and a single element is returned unchanged.
     * Two or more elements are merged: each must be a pg4 or a ug1, where a ug1 contributes its l
     * and marks the set as flexible.
     */
    override fun x(list: ArrayList<v65>): pi2? {
        val size = list.size
        if (size != 0) {
            if (size != 1) {
                val list1 = ArrayList<pg4>(list.size)
                var hasError = false
                var hasFlexible = false
                for (v in list) {
                    // The || short-circuits, so once one element reports true, id.z is not called
                    // for the remaining elements.
                    hasError = hasError || id.z(v)
                    val pg: pg4
                    if (v is pg4) {
                        pg = v
                    } else {
                        if (v !is ug1) {
                            CoroutineGuard.failUnexpected()
                            return null
                        }
                        pg = v.l
                        hasFlexible = true
                    }
                    list1.add(pg)
                }
                if (hasError) {
                    // Any element reporting an error replaces the whole merge with an error type
                    // whose argument is the list's string form. This happens even when flexible
                    // elements were also seen.
                    return k91.c(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, arrayOf(list.toString()))
                }
                val a = h25.a
                if (!hasFlexible) {
                    return a.b(list1)
                }
                // In the flexible case a second list is built from hk0.N of every original
                // element, and wa0.B pairs the h25 result of the non-flexible list with the h25
                // result of this one.
                val list2 = ArrayList<Any?>(list.size)
                for (v in list) {
                    list2.add(hk0.N(v))
                }
                return wa0.B(a.b(list1), a.b(list2))
            }
            return list.single()
        }
        CoroutineGuard.fail("Expected some types")
        return null
    }

    override fun x0(pi: pi2): Boolean {
        return ec2.Z(pi)
    }

    override fun y(pi: pi2): m15 {
        return ec2.i(pi)
    }

    override fun z(l: l20): m15 {
        return ec2.z0(l)
    }

    override fun h(xg: xg1): pg4? {
        return ec2.X0(xg)
    }

    override fun i(xg: xg1): pg4? {
        return ec2.p0(xg)
    }

    override fun g(q: q04): pg4? {
        return ec2.Z0(q, true)
    }

    companion object {

        /**
         * All these shared instances are HistoryUtils except ZERO_STATE, which is a
         * CoroutineGuard. Among the HistoryUtils ones, only STATE_THREE and STATE_SIX reach a
         * dedicated branch of s(); the others use its KClass lookup.
         */
        @JvmField
        val ROOT_STATE = HistoryUtils(1)

        @JvmField
        val ZERO_STATE = CoroutineGuard(11)

        @JvmField
        val STATE_THREE = HistoryUtils(3)

        @JvmField
        val STATE_FOUR = HistoryUtils(4)

        @JvmField
        val STATE_FIVE = HistoryUtils(5)

        @JvmField
        val STATE_SIX = HistoryUtils(6)

        @JvmField
        val STATE_SEVEN = HistoryUtils(7)

        @JvmField
        val STATE_EIGHT = HistoryUtils(8)

        @JvmField
        val STATE_ELEVEN = HistoryUtils(11)

        @JvmField
        val STATE_TWELVE = HistoryUtils(12)

        /**
         * Turns a subtree deletion into a removal from "main". Every descendant of the node must
         * have closed days and no open ones; otherwise the deletion is rejected.
         */
        @JvmStatic
        @Throws(TreeOperationException::class)
        fun selectSubtree(gy: DeleteSubtreeOperation, map: Map<String, Session>): RemoveOperation {
            // Rejects the deletion with TREE_NOT_FOUND when the map has no "main", and with
            // NODE_NOT_FOUND when the node is not in main's tree.
            val id = gy.nodeId
            val mainLib = map["main"] ?: throw TreeOperationException(TreeError.TREE_NOT_FOUND)
            val mainCz = mainLib.value
            val root = mainCz.findEntry(id) ?: throw TreeOperationException(TreeError.NODE_NOT_FOUND)

            val stack = ArrayDeque<TreeNode>()
            // Seeded with the children, so the target node's own schedule is never checked; only
            // its descendants are. The explicit stack walks any depth without recursion.
            stack.addAll(root.children())
            while (stack.isNotEmpty()) {
                val current = stack.removeLast()
                // A descendant blocks the deletion when it has never been completed, or when it
                // still reports open days even though it has completions.
                if (current.schedule.completedDates.isEmpty() || current.schedule.openDays().isNotEmpty()) {
                    throw TreeOperationException(TreeError.SUBTREE_HAS_PROTECTED_DESCENDANTS)
                }
                stack.addAll(current.children())
            }
            return RemoveOperation("main", id)
        }

        @JvmStatic
        fun collectNodes(list: List<TreeNode>): List<TreeNode> {
            // Flattens in pre-order, each root followed by its whole subtree. A node appears twice
            // if the input contains both it and one of its ancestors. Recursion depth equals tree
            // depth.
            return buildList {
                for (n in list) {
                    collectDescendants(this, n)
                }
            }
        }

        @JvmStatic
        fun collectDescendants(builder: MutableList<TreeNode>, mz: TreeNode) {
            builder.add(mz)
            for (child in mz.children()) {
                collectDescendants(builder, child)
            }
        }

        @JvmStatic
        fun updateDependents(
            sy: NamedValue,
            mainLib: Session,
            todayLib: Session?,
            timestamp: Long,
            pa: ChangeSink,
        ) {
            // Nothing happens without a "today" session, and only operation types that can change
            // a node's schedule are examined. All other types fall through to the empty branch.
            if (todayLib == null) return
            when (sy) {
                is ScheduleOperation, is UnscheduleOperation, is SetValuesOperation, is TimedValuesOperation,
                is CompleteKey, is PayloadUpdateOperation -> {
                    val id = DbUtil.targetId(sy) ?: return
                    val mainCz = mainLib.value
                    val mainNode = mainCz.findEntry(id) ?: return
                    // Compares availability at the timestamp with today's current contents. For
                    // example, a node due on that day but absent from today is created there, and
                    // a node completed on that day but present in today is removed.
                    val isAvailable = isAvailableAt(mainNode, timestamp)
                    if (isAvailable && !todayLib.contains(id)) {
                        val parentId = mainNode.parentId
                        val finalParentId =
                            if (parentId != null && todayLib.contains(parentId)) parentId else null
                        pa.emit(
                            todayLib, CreateAction(todayLib.name, id, finalParentId)
                        )
                    } else if (!isAvailable && todayLib.contains(id)) {
                        pa.emit(todayLib, RemoveOperation(todayLib.name, id))
                    }
                }

                else -> {}
            }
        }

        @JvmStatic
        fun collectMainIds(ry: BatchOperation): LinkedHashSet<CatalogKey> {
            // Keeps the node ids of the batch's RemoveOperations whose tree is "main". Batch order
            // is preserved, and repeated ids appear once.
            return ry.operations.filterIsInstance<RemoveOperation>().filter { it.tree == "main" }
                .mapTo(LinkedHashSet()) { CatalogKey(it.nodeId) }
        }

        @JvmStatic
        @Throws(TreeOperationException::class)
        fun checkUndoConflicts(sy: NamedValue, idSet: Set<CatalogKey>, map: Map<String, Session>) {
            // Only removals from "main" are checked. The node itself is not tested, but every
            // descendant must also be removed in the same batch. For example, removing A alone
            // when A has child B raises UNDO_CONFLICT, while removing both A and B passes.
            if (sy is RemoveOperation && sy.tree == "main") {
                val name = sy.tree
                val mainLib = map.getValue(name)
                val cz = mainLib.value
                val node = cz.findEntry(sy.nodeId) ?: throw TreeOperationException(TreeError.NODE_NOT_FOUND)
                val stack = ArrayDeque<TreeNode>()
                stack.addAll(node.children())
                while (stack.isNotEmpty()) {
                    val current = stack.removeLast()
                    if (!idSet.contains(CatalogKey(current.getId()))) {
                        throw TreeOperationException(TreeError.UNDO_CONFLICT)
                    }
                    stack.addAll(current.children())
                }
            }
        }

        @JvmStatic
        @Throws(TreeOperationException::class)
        fun computeAffected(sy: NamedValue, map: Map<String, Session>): List<Session> {
            // Operations that stand for other operations are rewritten or expanded first. A failed
            // TryRemoveOperation resolution affects no sessions.
            when (sy) {
                is DeleteSubtreeOperation -> return computeAffected(selectSubtree(sy, map), map)
                is BatchOperation -> {
                    val ry = sy
                    val allMainIds = collectMainIds(ry)
                    for (op in ry.operations) {
                        // Every operation in the batch is checked before buildChanges executes any
                        // of them, so an unknown tree, an unsupported nested operation or an undo
                        // conflict fails the batch before any command runs.
                        if (!map.containsKey(op.name)) throw TreeOperationException(TreeError.TREE_NOT_FOUND)
                        if (op is NoopOperation || op is DayChangeOperation || op is DeleteSubtreeOperation ||
                            op is TryRemoveOperation || op is BatchOperation
                        ) throw TreeOperationException(
                            TreeError.UNSUPPORTED_OPERATION
                        )
                        checkUndoConflicts(op, allMainIds, map)
                    }
                    // A valid batch reports every session in the map as affected, ordered by
                    // TreeComparator(8).
                    return map.values.sortedWith(TreeComparator(8))
                }

                is TryRemoveOperation -> {
                    val resolved = resolveRelativeEntry(sy, map)
                    if (resolved != null) return computeAffected(resolved, map)
                    return emptyList()
                }

                else -> {}
            }

            // Either lookup may be null here, so the branches below add a session only through
            // let.
            val mainLib = map["main"]
            val targetLib = map[sy.name]

            // A LinkedHashSet collapses a session that several rules select, before the result is
            // sorted.
            val modified = LinkedHashSet<Session>()
            when (sy) {
                is NoopOperation -> return emptyList()
                is DayChangeOperation -> {
                    mainLib?.let { modified.add(it) }
                    val todayLib = map["today"]
                    todayLib?.let { modified.add(it) }
                    if (mainLib != null && todayLib != null) {
                        val allMainNodes = collectNodes(mainLib.value.items)
                        // A day change also affects every session that holds a node which is in
                        // today and removable at the new day. buildChanges re-schedules exactly
                        // those nodes in main.
                        val futureOnlyIds = allMainNodes.filter {
                            todayLib.contains(it.getId()) && isRemovable(it, sy.day)
                        }.mapTo(LinkedHashSet()) { it.getId() }
                        for (lib in map.values) {
                            if (futureOnlyIds.any { lib.contains(it) }) modified.add(lib)
                        }
                    }
                    return modified.sortedWith(TreeComparator(9))
                }

                else -> {
                    targetLib?.let { modified.add(it) }
                    val targetId = DbUtil.targetId(sy)
                    // Edits on main, or on trees that DbUtil reports as mirrored to main, also
                    // affect main and every session that currently holds the target node.
                    if (sy.name == "main" || DbUtil.mirrorsToMain(sy)) {
                        mainLib?.let { modified.add(it) }
                        if (targetId != null) map.values.forEach { lib ->
                            if (lib.contains(targetId)) modified.add(lib)
                        }
                    }
                    if (sy is CreateAction && sy.treeId != "main") {
                        mainLib?.let { modified.add(it) }
                    }
                    // Removing from today unschedules the node in main, so main is marked as well.
                    // Creating in today schedules it in main, which the CreateAction rule above
                    // already covers.
                    if (sy.name == "today" && sy is RemoveOperation) {
                        mainLib?.let { modified.add(it) }
                    }
                    if (sy.name == "today" && (sy is CreateAction || sy is RemoveOperation)) {
                        targetId?.let {
                            map.values.forEach { lib ->
                                if (lib.contains(it)) modified.add(lib)
                            }
                        }
                    }
                    if (sy is ScheduleOperation || sy is UnscheduleOperation || sy is SetValuesOperation ||
                        sy is TimedValuesOperation || sy is CompleteKey || sy is PayloadUpdateOperation
                    ) {
                        val todayLib = map["today"]
                        todayLib?.let { modified.add(it) }
                    }
                    // A main removal affects every session holding the removed node or any of its
                    // descendants. collectNodeIds throws NODE_NOT_FOUND when the node is already
                    // gone.
                    if (sy is RemoveOperation && sy.tree == "main" && mainLib != null) {
                        val descendantIds = collectNodeIds(mainLib.value, sy.nodeId)
                        map.values.forEach { lib ->
                            if (descendantIds.any { lib.contains(it) }) modified.add(lib)
                        }
                    }
                }
            }
            return modified.sortedWith(TreeComparator(10))
        }

        @JvmStatic
        @Throws(TreeOperationException::class)
        fun buildChanges(
            sy: NamedValue, map: Map<String, Session>, oa: CommandContext
        ): ChangeResult {
            when (sy) {
                is DeleteSubtreeOperation ->
                    return buildChanges(selectSubtree(sy, map), map, oa)

                is BatchOperation -> {
                    val ry = sy
                    // Computed before any operation runs, so the affected set reflects the
                    // sessions' state before the batch, and computeAffected's validation covers
                    // the whole batch up front.
                    val modified = computeAffected(ry, map)
                    val pairs = ArrayList<TreeChange>()
                    val allMainIds = collectMainIds(ry)
                    for (op in ry.operations) {
                        checkUndoConflicts(op, allMainIds, map)
                        // getValue cannot miss here, because computeAffected has already checked
                        // every op.name against the map.
                        val targetLib = map.getValue(op.name)
                        for (c in targetLib.execute(op, oa)) {
                            pairs.add(TreeChange(targetLib.name, c as Command))
                        }
                    }

                    // Refresh every other tree that holds a node touched by the changes.
                    val keep = ChangeFunction(12)
                    val key = ChangeFunction(13)
                    // Each distinct id is handled once, but a session holding several such ids is
                    // refreshed once per id. Sessions named "main" are never refreshed by this
                    // loop.
                    for (id in pairs.asSequence().filter { keep(it) as Boolean }.map { key(it) as String }.distinct()) {
                        for (lib in map.values.filter { it.name != "main" && it.contains(id) }) lib.refresh()
                    }

                    return ChangeResult(pairs, modified)
                }

                is TryRemoveOperation -> {
                    val resolved = resolveRelativeEntry(sy, map) ?: return ChangeResult(
                        emptyList<TreeChange>(), emptyList<Session>()
                    )
                    return buildChanges(resolved, map, oa)
                }

                else -> {}
            }

            val modifiedLibs = computeAffected(sy, map)
            val pairs = ArrayList<TreeChange>()
            // Unlike computeAffected, executing any remaining operation requires "main".
            val mainLib = map["main"]
                ?: throw TreeOperationException(TreeError.TREE_NOT_FOUND)

            when (sy) {
                is NoopOperation -> {}

                is DayChangeOperation -> {
                    val todayLib = map["today"]
                    val timestamp = sy.day
                    val pa = ChangeCollector(oa, pairs, 0)

                    if (todayLib != null) {
                        val allMainNodes = collectNodes(mainLib.value.items)
                        // Every node of main is visited in pre-order, and the branch order
                        // matters: a node that is unavailable and still in today is re-scheduled
                        // in main at the new day when isRemovable holds, and is removed from today
                        // only otherwise.
                        for (node in allMainNodes) {
                            val isAvailable = isAvailableAt(node, timestamp)
                            if (isAvailable && !todayLib.contains(node.getId())) {
                                val parentId = node.parentId
                                val finalParentId =
                                    if (parentId != null && todayLib.contains(parentId)) parentId else null
                                pa.emit(todayLib, CreateAction(todayLib.name, node.getId(), finalParentId))
                            } else if (!isAvailable && todayLib.contains(node.getId()) && isRemovable(
                                    node, timestamp
                                )
                            ) {
                                pa.emit(mainLib, ScheduleOperation(timestamp, "main", node.getId()))
                            } else if (!isAvailable && todayLib.contains(node.getId())) {
                                pa.emit(todayLib, RemoveOperation(todayLib.name, node.getId()))
                            }
                        }
                    }
                }

                else -> {
                    if (sy.name == "main") {
                        if (sy is RemoveOperation) {
                            // Descendant ids are read before addChanges executes the removal on
                            // main, while the node can still be found there.
                            val descendantIds = collectNodeIds(mainLib.value, sy.nodeId)
                            addChanges(oa, pairs, mainLib, sy)

                            // Every SessionImpl in the map has its own copy of the removed nodes
                            // pruned. Its change count and version are saved so they can be
                            // restored if this fails.
                            for (st in map.values.filterIsInstance<SessionImpl>()) {
                                val td = st.value
                                val r = st.changeCount
                                val s = st.version
                                val resChanges: List<Command>
                                try {
                                    // directIds is the part of the removed set that this session
                                    // holds. Sessions holding none of it produce no events.
                                    val directIds = st.cache.nodesById.values.toList().filter {
                                        descendantIds.contains(it.getId())
                                    }.map { it.getId() }.toSet()
                                    if (directIds.isEmpty()) {
                                        resChanges = emptyList()
                                    } else {
                                        val mList = ArrayList<Command>()
                                        resChanges = mList
                                        // Children outside the removed set are detached first.
                                        val effectiveSubs = st.cache.nodesById.values.toList()
                                            .filter { directIds.contains(it.getId()) }
                                            .flatMap { it.children() }
                                            .filter { !directIds.contains(it.getId()) }
                                            .distinctBy { it.getId() }
                                        // Each detached child is moved to top level and logged
                                        // with the id it previously followed. For example, with A
                                        // removed and its child C kept, C becomes a root before A
                                        // is deleted.
                                        for (n in effectiveSubs) {
                                            val dr = st.cache.moveNode(n.getId(), null, null) as TaskNode
                                            mList.add(
                                                ItemMovedEvent(
                                                    dr.getId(), null, dr.previousId, oa.timestamp
                                                )
                                            )
                                        }
                                        // Only the topmost removed nodes, those whose parent is
                                        // outside the removed set, are passed to removeNode.
                                        val adjustments = st.cache.nodesById.values.toList().filter {
                                            directIds.contains(it.getId()) && !directIds.contains(it.parentId)
                                        }.map { it.getId() }
                                        val graph = st.cache
                                        for (id in adjustments) graph.removeNode(id)
                                        // Deletion events are emitted for every removed id in
                                        // sorted order, independent of traversal order.
                                        for (id in directIds.sorted()) mList.add(ItemDeletedEvent(oa.timestamp, id))
                                        st.markChanged(true)
                                    }
                                } catch (e: Throwable) {
                                    // On any failure the graph is rebuilt from the items captured
                                    // before the loop, the two counters are restored, and the
                                    // exception is rethrown. No events from this session are kept.
                                    st.cache = st.buildGraph(SessionImpl.flattenNodes(td.items))
                                    st.changeCount = r
                                    st.version = s
                                    throw e
                                }
                                // Events are appended only after the whole session succeeds, so
                                // pairs never holds a partial list for one session.
                                for (c in resChanges) {
                                    pairs.add(TreeChange(st.name, c))
                                }
                            }
                        } else {
                            addChanges(oa, pairs, mainLib, sy)
                            val todayLibNull = map["today"]
                            // Non-removal edits on main may also add or remove the node in today,
                            // based on its availability on oa.currentDate.
                            updateDependents(sy, mainLib, todayLibNull, oa.currentDate, ChangeCollector(oa, pairs, 1))
                        }
                    } else if (DbUtil.mirrorsToMain(sy)) {
                        // Apply the same operation to "main".
                        var currentMainSy = sy
                        // The copy keeps every field but the tree name. Any type not listed is
                        // passed through unchanged, still carrying its original name.
                        when (sy) {
                            is SetTextCommand -> currentMainSy = SetTextCommand("main", sy.nodeId, sy.text)
                            is ScheduleOperation -> currentMainSy = ScheduleOperation(sy.date, "main", sy.nodeId)
                            is UnscheduleOperation -> currentMainSy = UnscheduleOperation("main", sy.nodeId)
                            is SetPriorityCommand -> currentMainSy = SetPriorityCommand("main", sy.nodeId, sy.priority)
                            is SetValuesOperation -> currentMainSy = SetValuesOperation("main", sy.nodeId, sy.weekdays)
                            is TimedValuesOperation -> currentMainSy =
                                TimedValuesOperation("main", sy.nodeId, sy.startDate, sy.weekdays)
                            is CompleteKey -> currentMainSy = CompleteKey("main", sy.occurrenceId)
                            is PayloadUpdateOperation -> currentMainSy = PayloadUpdateOperation("main", sy.occurrenceId)
                            is BatchOperation -> currentMainSy = BatchOperation("main", sy.operations)
                            else -> {}
                        }
                        addChanges(oa, pairs, mainLib, currentMainSy)
                        val todayLibNull = map["today"]
                        updateDependents(
                            currentMainSy, mainLib, todayLibNull, oa.currentDate, ChangeCollector(oa, pairs, 2)
                        )
                    } else {
                        val targetLib = map[sy.name]
                            ?: throw TreeOperationException(TreeError.TREE_NOT_FOUND)
                        // A node created in another tree but missing from main is first created in
                        // main with the same parent id, so main's changes come before the target's
                        // in pairs.
                        if (sy is CreateAction && !mainLib.contains(sy.nodeId)) {
                            addChanges(
                                oa, pairs, mainLib, CreateAction("main", sy.nodeId, sy.parentId)
                            )
                        }
                        // Adding to today also schedules the node in main for oa.currentDate, and
                        // removing from today unschedules it there.
                        if (sy.name == "today" && sy is CreateAction) {
                            addChanges(
                                oa, pairs, mainLib, ScheduleOperation(oa.currentDate, "main", sy.nodeId)
                            )
                        }
                        if (sy.name == "today" && sy is RemoveOperation) {
                            addChanges(
                                oa, pairs, mainLib, UnscheduleOperation("main", sy.nodeId)
                            )
                        }
                        // The target tree's own commands are appended last, after any main changes
                        // above.
                        addChanges(oa, pairs, targetLib, sy)
                    }
                }
            }

            // Refresh every other tree that holds a node touched by the changes.
            val keep = ChangeFunction(14)
            val key = ChangeFunction(15)
            for (id in pairs.asSequence().filter { keep(it) as Boolean }.map { key(it) as String }.distinct()) {
                for (lib in map.values.filter { it.name != "main" && it.contains(id) }) lib.refresh()
            }

            return ChangeResult(pairs, modifiedLibs)
        }

        @JvmStatic
        fun addChanges(oa: CommandContext, p: ArrayList<TreeChange>, lib: Session, sy: NamedValue) {
            // Executes on lib and tags each resulting command with lib's name, in the order
            // execute returns them. Every result must be a Command, or the cast throws.
            for (c in lib.execute(sy, oa)) p.add(TreeChange(lib.name, c as Command))
        }

        @JvmStatic
        fun isAvailableAt(mz: TreeNode, l: Long): Boolean {
            // Checks run in priority order: being completed on that day makes a node unavailable
            // even when it is due that day, and being due makes it available before the recurrence
            // is consulted.
            if (DateConverter(l).let { it in mz.schedule.completedDates }) return false
            if (mz.schedule.dueDate?.let { it == DateConverter(l) } ?: false) return true
            return mz.schedule.occursOn(l)
        }

        @Throws(TreeOperationException::class)
        @JvmStatic
        fun resolveRelativeEntry(fy: TryRemoveOperation, map: Map<String, Session>): RemoveOperation? {
            // Only "main" is supported. A node that no longer exists yields null rather than an
            // error, so the try-remove becomes a no-op.
            val name = fy.tree
            val id = fy.nodeId
            if (name != "main") throw TreeOperationException(TreeError.UNSUPPORTED_OPERATION)
            val mainLib = map["main"]
                ?: throw TreeOperationException(TreeError.TREE_NOT_FOUND)
            val cz = mainLib.value
            val node = cz.findEntry(id) ?: return null
            // Unlike selectSubtree, the node itself is included. Any node in the subtree that was
            // never completed, or still has open days, cancels the removal quietly.
            val flatten = collectNodes(listOf(node))
            for (n in flatten) {
                if (n.schedule.completedDates.isEmpty() || n.schedule.openDays().isNotEmpty()) return null
            }
            return RemoveOperation(name, id)
        }

        @JvmStatic
        fun I0(): Int {
            // Returns the current value and stores it doubled. For example, starting at 1, calls
            // return 1, 2, 4 and so on. After 1 shl 31 the stored Int is Int.MIN_VALUE, and the
            // next shift leaves 0.
            val d = fx0.d
            fx0.d = d shl 1
            return d
        }

        @JvmStatic
        fun isRemovable(mz: TreeNode, v: Long): Boolean {
            // Removable only when the node has a due date strictly before v, that due date is not
            // completed, and pendingAt(v) is empty. For example, due 5 and v 7 with nothing
            // pending gives true, while due 7 and v 7 gives false.
            val identity = mz.schedule.dueDate ?: return false
            if (identity.value >= v) return false
            if (identity.let { it in mz.schedule.completedDates }) return false
            return mz.schedule.pendingAt(v).isEmpty()
        }

        @JvmStatic
        @Throws(TreeOperationException::class)
        fun collectNodeIds(cz: CatalogSnapshot, nodeId: String): LinkedHashSet<String> {
            // Includes the node itself and all of its descendants in pre-order. A missing node
            // throws NODE_NOT_FOUND instead of returning an empty set.
            val mz = cz.findEntry(nodeId)
                ?: throw TreeOperationException(TreeError.NODE_NOT_FOUND)
            return collectNodes(listOf(mz)).mapTo(LinkedHashSet()) { it.getId() }
        }

        @JvmStatic
        fun M0(b: b52): g44 {
            // The cast throws ClassCastException when b is not an hu3.
            return g44(b as hu3)
        }

        @JvmStatic
        fun G0(jm: ProtoBuf.Modality?): Modality = when (jm) {
            ProtoBuf.Modality.OPEN -> Modality.OPEN
            ProtoBuf.Modality.ABSTRACT -> Modality.ABSTRACT
            ProtoBuf.Modality.SEALED -> Modality.SEALED
            else -> Modality.FINAL
        }
    }
}
