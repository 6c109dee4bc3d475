/*
 * Holds one phase's handler list for a dispatcher, along with a frozen flag that each constructor
 * sets to true. The short constructor gives every phase the same shared empty list. toString
 * reports the phase name and handler count. copyHandlersTo appends the current handlers to caller
 * storage in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EventPhase {
    public final Phase phase;
    public final Dispatcher dispatcher;
    public List handlers;
    public boolean frozen;

    public static final ArrayList EMPTY_HANDLERS = new ArrayList();

    public EventPhase(Phase phase, Dispatcher dispatcher) {
        this(phase, dispatcher, EMPTY_HANDLERS);
        // Checked after construction: any element in the shared list would appear in every phase
        // built with this constructor.
        if (!EMPTY_HANDLERS.isEmpty()) {
            Failures.illegalState("The shared empty array list has been modified");
            throw null;
        }
    }

    public EventPhase(Phase phase, Dispatcher dispatcher, List handlers) {
        phase.getClass();
        dispatcher.getClass();
        handlers.getClass();
        this.phase = phase;
        this.dispatcher = dispatcher;
        this.handlers = handlers;
        this.frozen = true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Phase `");
        sb.append(this.phase.name);
        sb.append("`, ");
        sb.append(this.handlers.size());
        sb.append(" handlers");
        return sb.toString();
    }

    public void copyHandlersTo(List storage) {
        storage.getClass();
        List handlers = this.handlers;
        if (storage instanceof ArrayList) {
            ArrayList itemList = (ArrayList) storage;
            int j = itemList.size();
            // Pre-sizes ArrayList storage once; for example, 3 existing items plus 4 handlers
            // reserves room for 7 before the loop adds.
            itemList.ensureCapacity(handlers.size() + j);
        }
        int size = handlers.size();
        for (int i = 0; i < size; i++) {
            storage.add(handlers.get(i));
        }
    }
}
