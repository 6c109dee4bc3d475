/*
 * Version value holding numeric components and a pre-release flag. CURRENT is 2.3.0, and NEXT is
 * computed from it when the class initializes.
 */
package unnamed;

import java.util.Arrays;

public final class SemanticVersion extends rr {
   public static final SemanticVersion CURRENT = new SemanticVersion(new int[]{2, 3, 0}, false);
   public static final SemanticVersion NEXT;
   public final boolean isPreRelease;

   static {
      // With CURRENT at 2.3.0, major is 2 and minor is 3, so NEXT becomes 2.4.0.
      int minor = CURRENT.c;
      int major = CURRENT.b;
      // 1.9 is followed by 2.0; otherwise the minor version is bumped.
      NEXT = major == 1 && minor == 9
            ? new SemanticVersion(new int[]{2, 0, 0}, false)
            : new SemanticVersion(new int[]{major, minor + 1, 0}, false);
      new SemanticVersion(new int[0], false);
   }

   public SemanticVersion(int[] numbers, boolean isPreRelease) {
      // The array is copied, so later changes to the caller's array do not reach this version.
      super(Arrays.copyOf(numbers, numbers.length));
      this.isPreRelease = isPreRelease;
   }
}
