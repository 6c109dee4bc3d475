/*
 * Forwards each random call to the java.util.Random that subclasses supply from getRandom().
 */
package unnamed;

import java.util.Random;

public abstract class RandomBase extends gq3 {
   public RandomBase() {
      super(0);
   }

   public RandomBase(int unused) {
      super(0);
   }

   public abstract Random getRandom();

   @Override
   public final int nextBits(int bitCount) {
      // Keeps the top bitCount bits, so 8 gives a value from 0 to 255. For 0, the -bitCount >> 31
      // mask is 0; without it, a shift by 32 would leave the int unchanged.
      return this.getRandom().nextInt() >>> 32 - bitCount & -bitCount >> 31;
   }

   @Override
   public final int nextInt2() {
      return this.getRandom().nextInt();
   }

   @Override
   public final int nextIntBounded(int bound) {
      return this.getRandom().nextInt(bound);
   }

   @Override
   public final long nextLong2() {
      return this.getRandom().nextLong();
   }
}
