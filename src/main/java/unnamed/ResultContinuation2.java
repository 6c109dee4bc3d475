/*
 * Continuation that re-enters owner.a when resumed. invokeSuspend stores the result, sets the sign
 * bit of label and calls owner.a(null, this), passing itself so that call can reach pendingArg,
 * result and label.
 */
package unnamed;

public final class ResultContinuation2 extends Continuation2 {
   public Object pendingArg;
   public Object result;
   public int label;
   public final h05 owner;

   public ResultContinuation2(h05 owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.a(null, this);
   }
}
