/*
 * Links a job slot to lifecycle events. The start event launches a block on scope and stores the
 * handle in job.k, the stop event cancels and clears it, and ON_DESTROY runs cleanup.
 */
package unnamed;

public final class LifecycleJobObserver implements ul2 {
   public final pl2 startEvent;
   public final it3 job;
   public final vi0 scope;
   public final pl2 stopEvent;
   public final s10 cleanup;
   public final c23 flowSource;
   public final wx4 sessionHandle;

   public LifecycleJobObserver(pl2 startEvent, it3 job, vi0 scope, pl2 stopEvent, s10 cleanup, c23 flowSource, wx4 sessionHandle) {
      this.startEvent = startEvent;
      this.job = job;
      this.scope = scope;
      this.stopEvent = stopEvent;
      this.cleanup = cleanup;
      this.flowSource = flowSource;
      this.sessionHandle = sessionHandle;
   }

   @Override
   public final void x(xl2 source, pl2 event) {
      if (event == this.startEvent) {
         SuspendTaskRunner2 block = new SuspendTaskRunner2(this.flowSource, this.sessionHandle, null, 12);
         this.job.k = yr0.g0(this.scope, null, null, block, 3);
         return;
      }

      // No return follows this branch, so if stopEvent is ON_DESTROY, the task is stopped and
      // cleanup runs in the same call.
      if (event == this.stopEvent) {
         z52 runningJob = (z52) this.job.k;
         if (runningJob != null) {
            runningJob.m(null);
         }

         // Clearing the slot makes a repeated stop event skip the cancel, thanks to the null check
         // above.
         this.job.k = null;
      }

      if (event == pl2.ON_DESTROY) {
         this.cleanup.n(g55.a);
      }

   }
}
