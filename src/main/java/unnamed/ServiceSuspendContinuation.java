/*
 * Continuation state for TypedHolder.combineToAsyncValue; the fields hold its progress between
 * suspensions.
 */
package unnamed;

public final class ServiceSuspendContinuation extends gh0 {
   public int index;
   public int count;
   public tu1 pending;
   public ks0 current;
   public Object result;
   public int suspendFlags;
   public final TypedHolder service;

   @Override
   public final Object p(Object result) throws Throwable {
      this.result = result;
      // Sets the sign bit to mark a resumption before handing this object back to the same service
      // method.
      this.suspendFlags |= Integer.MIN_VALUE;
      return this.service.combineToAsyncValue(this);
   }

   public ServiceSuspendContinuation(TypedHolder service, gh0 completion) {
      super(completion);
      this.service = service;
   }
}
