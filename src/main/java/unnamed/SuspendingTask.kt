/*
 * Runs one of four short suspend bodies as a hand-written state machine chosen by kind, with state
 * holding the object the body works on. C makes a copy through e and starts it with p(Unit). p
 * advances label before each suspending call so that a resume continues after it. Kind 0 awaits
 * the repository's loading and then reconciliation. Kinds 1 and 3 make one call and finish with
 * Unit, and kind 2 returns its call's value.
 */
package unnamed

import java.util.ArrayList

class SuspendingTask : vo4, mm1<Any?, Any?, Any?> {
    /**
     * Typed by kind as TodayController, i05, xr0 or ArrayList; e casts it, so a mismatch fails
     * with ClassCastException when copying.
     */
    @JvmField val state: Any?
    @JvmField val kind: Int
    constructor(
        state: Any?,
        completion: eh0<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.state = state
        this.kind = kind
    }
    /**
     * Kind 0 moves to 1 after starting the load and to 2 after starting reconciliation; other
     * kinds stop at 1.
     */
    @JvmField var label: Int = 0

    override fun C(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val completion = p2 as eh0<Any?>
        return (e(completion, p1) as SuspendingTask).p(Unit)
    }

    override fun e(completion: eh0<Any?>, value: Any?): eh0<Any?> {
        // Any kind other than 0, 1 or 2 is copied as kind 3, which the else branch of p handles.
        return when (kind) {
            0 -> SuspendingTask(state as TodayController, completion, 0)
            1 -> SuspendingTask(state as i05, completion, 1)
            2 -> SuspendingTask(state as xr0, completion, 2)
            else -> SuspendingTask(state as ArrayList<*>, completion, 3)
        }
    }

    override fun p(`$result`: Any?): Any? {
        val suspended: Any = wi0.COROUTINE_SUSPENDED
        when (this.kind) {
            0 -> {
                val handler = this.state as TodayController
                var value: Any? = `$result`
                when (this.label) {
                    0 -> {
                        r35.S(value)
                        this.label = 1
                        // If loading completes without suspending, control falls through to
                        // reconciliation in the same call.
                        if (handler.repository.loading.R(this) == suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        r35.S(value)
                    }
                    2 -> {
                        r35.S(value)
                        return this.checkReconciled(value)
                    }
                    else -> {
                        g0.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Set before reconcile so that a resumed call goes straight to checkReconciled
                // with the reconcile result.
                this.label = 2
                value = handler.reconciler.reconcile(this)
                if (value == suspended) {
                    return suspended
                } else {
                    return this.checkReconciled(value)
                }
            }
            1 -> when (this.label) {
                0 ->{
                    r35.S(`$result`)
                    this.label = 1
                    if (  (this.state as i05).f(this) == suspended) {
                        return suspended
                    }
                }
                1 -> r35.S(`$result`)
                else -> {
                    g0.q("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            2 -> {
                var value: Any? = `$result`
                when (this.label) {
                    0 ->{
                        r35.S(value)
                        this.label = 1
                        // Unlike the other kinds, the value from a33.H becomes the task's result.
                        value = a33.H(this.state as xr0, this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    1 -> r35.S(value)
                    else -> {
                        g0.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return value
            }
            else -> when (this.label) {
                0 ->{
                    r35.S(`$result`)
                    this.label = 1
                    if ( r35.F(this.state as ArrayList<*>, this) == suspended) {
                        return suspended
                    }
                }
                1 -> r35.S(`$result`)
                else -> {
                    g0.q("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
        }
        // Reached only by kinds 1 and 3 once their call has completed.
        return Unit
    }

    // Any result other than a successful reconciliation is an error.
    private fun checkReconciled(
        result: Any?,
    ): Any? {
        // Both the direct path and the label 2 resume come here, so they report alike.
        if (
            result is Reconciled
        ) {
            return Unit
        }
        g0.q("Today reconciliation failed")
        return null
    }
}
