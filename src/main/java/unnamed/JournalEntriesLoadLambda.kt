/*
 * Loads a journal's entries as a one-argument suspend lambda. State 0 runs JournalQueryLambda
 * through runDatabaseTask with the holder's config, and state 1 takes that query's result on
 * resume. Both paths then convert each RoomJournalEntity with toEntry into a new list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import app.plantree.history.RoomJournalEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class JournalEntriesLoadLambda(
    private val journalId: Int,
    completion: Continuation<Any?>?,
    private val holder: SessionHolder,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    private var state = 0

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as JournalEntriesLoadLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return JournalEntriesLoadLambda(journalId, completion as Continuation<Any?>, holder) as Continuation<Unit>
    }

    /**
     * The value is ignored, and completion must not be null.
     */
    override fun e(completion: Continuation<*>?, value: Any?): Continuation<*> = create(completion!!)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val data = if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            val config = holder
            state = 1
            val loaded = runDatabaseTask(
                config.config,
                true,
                false,
                JournalQueryLambda(journalId, null),
                this,
            )
            // If the task suspends, the query result arrives later through the state 1 branch.
            if (loaded === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            loaded
        }
        @Suppress("UNCHECKED_CAST")
        val iterable = data as Iterable<RoomJournalEntity>
        // The capacity is preset to the collection size, or 10 otherwise. For example, three
        // entities give a capacity of 3, and the order is kept.
        val list = ArrayList<Any?>(if (iterable is Collection<*>) iterable.size else 10)
        for (entity in iterable) {
            list.add(entity.toEntry())
        }
        return list
    }
}
