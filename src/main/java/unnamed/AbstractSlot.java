/*
 * Slot base leaving count, start, end and apply to subclasses; both constructors do nothing.
 */
package unnamed;

public abstract class AbstractSlot implements Slot {
    public AbstractSlot() {}

    public abstract int getCount();

    public abstract SlotValue getStart();

    public abstract SlotValue getEnd();

    public abstract void apply(SlotContext context);

    public AbstractSlot(int i) {}
}
