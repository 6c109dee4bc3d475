/*
 * Measures nanoseconds elapsed since this class was initialized, using System.nanoTime.
 */
package unnamed;

public abstract class ElapsedTimer {
  public static final int ZERO = 0;
  public static final long startNanos;

  public static long elapsedNanos() {
    return System.nanoTime() - startNanos;
  }

  static {
    startNanos = System.nanoTime();
  }
}
