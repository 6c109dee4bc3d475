/*
 * Runs the collector on the slot's source under the slot lock and completes the slot.
 */
package unnamed

class SharedFlowCollector(
    value: Any?,
    val slot: ValueSlot
) : SlotBinding(value, slot)
{
    suspend fun collect(collector: SourceHandler)
    {
        // Returns without locking if no source is present.
        val source = slot.peek() as? SlotSource ?: return
        SlotLocks.acquire(slot.lock as SlotLock)
        slot.complete(collector(source))
    }
}
