/*
 * Growable char buffer. ensureCapacity grows the array when needed, toCharArray copies only the
 * first count chars, and count is not changed here.
 */
package unnamed;

import java.util.Arrays;

public final class g40 extends ArrayBuilderBase {
   public char[] buffer;
   public int count;

   @Override
   public final Object toCharArray() {
      char[] chars = this.buffer;
      int length = this.count;
      char[] copy = Arrays.copyOf(chars, length);
      return copy;
   }

   /**
    * Grows to the larger of the required size and double the current length. From length 8, a
    * request for 10 gives 16 and a request for 20 gives 20.
    */
   @Override
   public final void ensureCapacity(int requiredCapacity) {
      char[] current = this.buffer;
      if (current.length < requiredCapacity) {
         int doubled = current.length * 2;
         int newSize = requiredCapacity;
         if (requiredCapacity < doubled) {
            newSize = doubled;
         }

         this.buffer = Arrays.copyOf(current, newSize);
      }
   }

   @Override
   public final int getCount() {
      return this.count;
   }
}
