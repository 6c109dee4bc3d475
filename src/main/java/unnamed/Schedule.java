package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * The node's content in time: the scheduled day, the days it was completed and its weekly
 * recurrence intervals, ordered by start.
 */
public final class Schedule {
    public static final Schedule EMPTY = new Schedule(null, SetsKt.emptySet(), CollectionsKt.emptyList());

    public final DateConverter dueDate;
    public final Set<DateConverter> completedDates;
    public final List<RecurrenceInterval> entries;

    public Schedule(DateConverter dueDate, Set completedDates, List entries) {
        this.dueDate = dueDate;
        this.completedDates = completedDates;
        this.entries = entries;
    }

    /**
     * mask marks the arguments that keep the schedule's own value: 1 dueDate, 2 completedDates,
     * 4 entries.
     */
    public static Schedule copy(Schedule schedule, DateConverter dueDate, Set completedDates, List entries, int mask) {
        if ((mask & 1) != 0) dueDate = schedule.dueDate;
        if ((mask & 2) != 0) completedDates = schedule.completedDates;
        if ((mask & 4) != 0) entries = schedule.entries;
        return new Schedule(dueDate, completedDates, entries);
    }

    /**
     * True when a recurrence interval runs on day and repeats on its week day (0 Monday .. 6
     * Sunday).
     */
    public boolean occursOn(long day) {
        int weekDay = (int) Math.floorMod(day + 3, 7L);
        Iterator it = pendingAt(day).iterator();
        while (it.hasNext()) {
            if (((RecurrenceInterval) it.next()).weekDays.contains(weekDay)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The recurrence intervals running on day.
     */
    public List pendingAt(long day) {
        ArrayList running = new ArrayList();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            RecurrenceInterval interval = (RecurrenceInterval) it.next();
            if (interval.start <= day && (interval.end == null || interval.end > day)) {
                running.add(interval);
            }
        }
        return running;
    }

    /**
     * The week days of the recurrence that has no end; empty when the node does not repeat on.
     */
    public Set openDays() {
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            RecurrenceInterval interval = (RecurrenceInterval) it.next();
            if (interval.end == null) {
                return interval.weekDays;
            }
        }
        return SetsKt.emptySet();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Schedule)) {
            return false;
        }
        Schedule that = (Schedule) other;
        return Objects.equals(dueDate, that.dueDate) && completedDates.equals(that.completedDates) && entries.equals(that.entries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dueDate, completedDates, entries);
    }

    @Override
    public String toString() {
        return "Schedule(dueDate=" + dueDate + ", completedDates=" + completedDates + ", entries=" + entries + ")";
    }

    /**
     * The week days the node repeats on at the day, empty when no interval holds it.
     */
    public Set valuesAt(long day) {
        for (RecurrenceInterval interval : entries) {
            if (interval.start <= day && (interval.end == null || day < interval.end)) {
                return interval.weekDays;
            }
        }
        return SetsKt.emptySet();
    }
}
