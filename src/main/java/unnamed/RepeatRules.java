package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class RepeatRules {
    /**
     * Repeats on weekDays from startDay on: intervals that start on or after startDay are replaced,
     * one running at startDay ends there, and an empty set only ends the repetition. An interval
     * that ends at startDay with the same days runs on instead of a new one.
     */
    public static Schedule apply(Schedule schedule, long startDay, Set weekDays) {
        ArrayList intervals = new ArrayList();
        Iterator it = schedule.entries.iterator();
        while (it.hasNext()) {
            RecurrenceInterval interval = (RecurrenceInterval) it.next();
            if (interval.start >= startDay) {
                continue;
            }
            if (interval.end == null || interval.end > startDay) {
                intervals.add(new RecurrenceInterval(interval.start, startDay, interval.weekDays));
            } else {
                intervals.add(interval);
            }
        }
        if (!weekDays.isEmpty()) {
            RecurrenceInterval last = intervals.isEmpty() ? null : (RecurrenceInterval) intervals.get(intervals.size() - 1);
            if (last != null && last.end != null && last.end == startDay && last.weekDays.equals(weekDays)) {
                intervals.set(intervals.size() - 1, new RecurrenceInterval(last.start, null, weekDays));
            } else {
                intervals.add(new RecurrenceInterval(startDay, null, weekDays));
            }
        }
        return Schedule.copy(schedule, null, null, intervals, 3);
    }
}
