/*
 * Pools direct ByteBuffers that are each exactly size bytes. allocate makes new ones, reset
 * prepares a returned buffer for reuse and verify checks that a buffer fits this pool; capacity
 * goes to at0 unchanged.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DirectByteBufferPool extends at0 {
   public final int size;

   public DirectByteBufferPool(int capacity, int size) {
      super(capacity);
      this.size = size;
   }

   @Override
   public final Object reset(Object instance) {
      ByteBuffer buffer = (ByteBuffer)instance;
      ((Buffer)buffer).clear();
      buffer.order(ByteOrder.BIG_ENDIAN);
      return buffer;
   }

   @Override
   public final Object allocate() {
      ByteBuffer buffer = ByteBuffer.allocateDirect(this.size);
      return buffer;
   }

   @Override
   public final void verify(Object instance) {
      ByteBuffer buffer = (ByteBuffer)instance;
      int expected = this.size;
      boolean valid;
      if (buffer.capacity() == expected) {
         valid = true;
      } else {
         valid = false;
      }

      if (valid && buffer.isDirect()) {
         valid = true;
      } else {
         valid = false;
      }

      if (!valid) {
         CoroutineGuard.fail("Check failed.");
      }
   }
}
