/*
 * Continuation state for a suspending call that reads a response body; its fields keep values
 * across suspension.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ResponseBodyContinuation extends gh0 {
   public ev body;
   public Charset charset;
   public io.ktor.serialization.ContentConverter converter;
   public io.ktor.util.reflect.TypeInfo typeInfo;
   public int converterIndex;
   public Object result;
   public int suspendFlags;

   @Override
   public final Object p(Object result) throws wo {
      this.result = result;
      // Setting the sign bit marks this call as a resumption before tq3.j is re-entered with this
      // object.
      this.suspendFlags |= Integer.MIN_VALUE;
      return tq3.j(null, null, null, null, null, this);
   }

   public ResponseBodyContinuation(eh0 completion) {
      super(completion);
   }
}
