/*
 * Builds a sorted month view of calendar occurrences from a tree of nodes and keeps the last
 * result in a shared MonthCache. collectItems flattens the tree into CalendarItem objects.
 * buildMonth expands each item into scheduled, completion and recurring occurrences for the
 * month's epoch-day range, keyed by OccurrenceId, and then sorts them. The cache's month, entries
 * and version change only under cache.lock. The constructor computes the first value synchronously
 * and then launches a collector that combines the group flow with the month flow, while the Group
 * methods return fields or hand off to TextUtil.
 */
package unnamed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class CalendarModel implements Group {
    public final StorageSession scope;
    public final MonthCache cache;
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow valueFlow;
    public final String id;
    public final String calendarName;
    public final EngineFactory loader;
    public final SharedFlow flow;
    public final StateFlow group;

    /**
     * Walks the tree depth-first in pre-order, so a node's item is added before any of its
     * children's items. inheritedNames holds the texts of all ancestors, outermost first, and a
     * root gets an empty list. For a root "Work" with a child "Report", the child's view gets
     * ["Work"] and a grandchild gets ["Work", "Report"].
     */
    public static final void collectItems(ArrayList items, TreeNode node, List inheritedNames) {
        String id = node.getId();
        CatalogKey.validate(id);
        String text = node.getText();
        int priority = node.getPriority();
        DateConverter scheduled = node.getSchedule().dueDate;
        Schedule recurrence = node.getSchedule();
        ImmutableNodeView view = new ImmutableNodeView(id, text, priority, scheduled, recurrence, inheritedNames);
        Set completions = node.getSchedule().completedDates;
        items.add(new CalendarItem(view, completions));
        String name = node.getText();
        // plus returns a new list, so the list that siblings share stays unchanged.
        List newInherited = CollectionsKt.plus(inheritedNames, name);
        for(Object childEntry : node.getChildren()) {
            TreeNode child = (TreeNode)childEntry;
            collectItems(items, child, newInherited);
        }
    }

    public final CalendarCounters buildMonth(CatalogSnapshot domValue, CalendarMonth selectedMonth) {
        ArrayList items = new ArrayList();
        for(Object rootEntry : domValue.items) {
            TreeNode node = (TreeNode)rootEntry;
            collectItems(items, node, EmptyList.INSTANCE);
        }
        MonthCache cache = this.cache;
        cache.getClass();
        selectedMonth.getClass();
        CalendarCounters month;
        // Holding the lock makes comparing and replacing month, entries and version one step for
        // any other code that locks the same object.
        synchronized(cache.lock) {
            // Occurrences are collected for days in [monthStart, monthEnd)
            long monthStart = LocalDate.of(selectedMonth.getYear(), selectedMonth.getMonth(), 1).toEpochDay();
            int monthNumber = selectedMonth.getMonth();
            int year = selectedMonth.getYear();
            CalendarMonth nextMonth;
            // December rolls over into month 1 of the next year, so monthEnd is always the first
            // day of the following month.
            if(monthNumber == 12) {
                nextMonth = new CalendarMonth(year + 1, 1);
            }
            else {
                nextMonth = new CalendarMonth(year, monthNumber + 1);
            }
            long monthEnd = LocalDate.of(nextMonth.getYear(), nextMonth.getMonth(), 1).toEpochDay();
            LinkedHashMap occurrences = new LinkedHashMap<>();
            // One item can add several occurrences: its scheduled day, each completion day, and
            // each day its recurrence matches. Every call also receives the month bounds.
            for(CalendarItem item : (ArrayList<CalendarItem>) items) {
                DateConverter scheduled = item.node.scheduledDay;
                if(scheduled != null) {
                    MonthCache.addOccurrence(monthStart, monthEnd, occurrences, item, scheduled.value, OccurrenceKind.SCHEDULED);
                }
                Iterator completionIterator = item.completions.iterator();
                while(completionIterator.hasNext()) {
                    MonthCache.addOccurrence(monthStart, monthEnd, occurrences, item, ((DateConverter)completionIterator.next()).value, OccurrenceKind.COMPLETION);
                }
                // Tests every epoch day of the month against the recurrence, so a 31-day month
                // makes 31 occursOn calls per item.
                for(long day = monthStart; ObjectUtils.compare(day, monthEnd) < 0; day = day + 1) {
                    if(item.node.recurrence.occursOn(day)) {
                        MonthCache.addOccurrence(monthStart, monthEnd, occurrences, item, day, OccurrenceKind.RECURRING);
                    }
                }
            }
            int size = occurrences.size();
            ArrayList entries = new ArrayList<>(size);
            for(Map.Entry entry : (Set<Map.Entry>) occurrences.entrySet()) {
                OccurrenceId key = (OccurrenceId)entry.getKey();
                OccurrenceGroup value = (OccurrenceGroup)entry.getValue();
                ImmutableItemList labels = new ImmutableItemList(new ArrayList(value.labels));
                Set completions = value.item.completions;
                long day = key.date;
                // completed depends only on the item's completion set, so any occurrence on a
                // completed day is marked completed, whatever its kind.
                boolean completed = completions.contains(new DateConverter(day));
                ImmutableNodeView node = value.item.node;
                entries.add(new CalendarOccurrence(key, labels, completed, node));
            }
            List sorted = CollectionsKt.sortedWith(entries, EntryComparators.BY_KEY);
            // List.equals compares element by element, so rebuilding an unchanged month leaves
            // version, month and entries as they are. A new month or different contents raises
            // version by exactly one.
            if(!selectedMonth.equals((CalendarMonth)cache.month) || !sorted.equals((List)cache.entries)) {
                cache.version += 1L;
                cache.month = selectedMonth;
                cache.entries = sorted;
            }
            // The returned counters use the fresh sorted list even when the cache was not
            // replaced.
            month = new CalendarCounters(selectedMonth, sorted);
        }
        return month;
    }

    /**
     * The CoroutineScope parameter named loader is the scope the update collector is launched in;
     * the loader field is a separate PageCommands object.
     */
    public CalendarModel(Group domStore, ObservableValue monthFlow, StorageSession scope, CoroutineScope loader) {
        super();
        domStore.getClass();
        this.scope = scope;
        this.cache = new MonthCache();
        // The first state is computed before any collector starts, so the flow holds a value from
        // construction on.
        this.stateFlow = FlowUtils.mutableValueFlow(this.buildMonth(domStore.getValue(), ((CalendarMonth)monthFlow.getValue())));
        this.valueFlow = this.stateFlow;
        this.id = "calendar";
        this.calendarName = "calendar";
        this.loader = new PageCommands(this);
        this.flow = domStore.getFlow();
        this.group = domStore.getGroup();
        CoroutineLambda onUpdate = new CoroutineLambda(this, null, 1);
        CalendarFlowCollector combined = new CalendarFlowCollector(this.group, monthFlow, onUpdate, 0);
        MainScreenSetup onEach = new MainScreenSetup(this, null, 6);
        FlowUtils.launchIn(new TreeLaunchedEffect(combined, onEach, 2), loader);
    }

    @Override
    public void put(String key, String value) {
        TextUtil.putEntry(this, key, value);
    }

    @Override
    public SharedFlow getFlow() {
        return this.flow;
    }

    @Override
    public String getCalendarName() {
        return this.calendarName;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        TextUtil.collectFlow(this, collector, continuation);
        // Always returns the suspended marker, whatever collectFlow did.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public CatalogSnapshot getValue() {
        return TextUtil.currentValue(this);
    }

    @Override
    public EngineFactory getLoader() {
        return this.loader;
    }

    @Override
    public StateFlow getGroup() {
        return this.group;
    }

    @Override
    public void remove(String chanId) {
        TextUtil.removeEntry(this, chanId);
    }
}
