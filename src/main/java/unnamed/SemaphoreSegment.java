/*
 * One segment of a semaphore's waiter queue, holding SEGMENT_SIZE atomic slots. Cancelling a
 * waiter writes the CANCELLED marker into its slot before onSlotCancelled notifies the base
 * segment. The context argument is not read.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ConcurrentSegment {
  public final AtomicReferenceArray slots;

  public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
    super(id, prev, pointers);
    // Slots start as null and are filled and read atomically by index.
    this.slots = new AtomicReferenceArray(SemaphoreSymbols.SEGMENT_SIZE);
  }

  @Override
  public final int getSegmentSize() {
    return SemaphoreSymbols.SEGMENT_SIZE;
  }

  @Override
  public final void markSlotCancelled(int index, CoroutineContext context) {
    this.slots.set(index, SemaphoreSymbols.CANCELLED);
    onSlotCancelled();
  }

  @Override
  public final String toString() {
    // The id and identity hash together tell apart segments in debug output.
    return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
  }
}
