package unnamed;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Holds one DayViewDecorator and one DayViewFacade; both are fixed at construction.
 */
public final class TypedPair {
    public final DayViewDecorator first;
    public final DayViewFacade second;

    public TypedPair(DayViewDecorator first, DayViewFacade second) {
        this.first = first;
        this.second = second;
    }
}
