package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CalendarModel implements Group {
    public final StorageSession scope;
    public final MonthCache cache;
    public final MutableValueFlow stateFlow;
    public final MutableValueFlow valueFlow;
    public final String id;
    public final String calendarName;
    public final MultiRenderer loader;
    public final ReadonlyEventFlow flow;
    public final MutableValueFlow group;

    /**
     * Flattens the tree depth first, parents before children. Each item carries the texts of its
     * ancestors, not its own. Example: a child of "Work" gets ["Work"].
     */
    public static final void collectItems(ArrayList items, TreeNodeItem node, List inheritedNames) {
        String id = node.getId();
        // The id must pass validation before an item is built.
        Checks.requireValidId(id);
        String text = node.getText();
        int priority = node.getPriority();
        DateConverter scheduled = node.getScheduledDate();
        Recurrence recurrence = node.getRecurrence();
        ImmutableNodeView view = new ImmutableNodeView(id, text, priority, scheduled, recurrence, inheritedNames);
        Set completions = node.getCompletions();
        items.add(new CalendarItem(view, completions));
        String name = node.getText();
        List newInherited = CollectionUtils.plusElement(inheritedNames, name);
        for(Object childEntry : node.getChildren()) {
            TreeNodeItem child = (TreeNodeItem)childEntry;
            collectItems(items, child, newInherited);
        }
    }

    public final CalendarMonth buildMonth(CalendarValue domValue, CalendarDay selectedMonth) {
        ArrayList items = new ArrayList();
        for(Object rootEntry : domValue.roots) {
            TreeItem node = (TreeItem)rootEntry;
            collectItems(items, node, EmptyList.INSTANCE);
        }
        MonthCache cache = this.cache;
        cache.getClass();
        selectedMonth.getClass();
        CalendarMonth month;
        // All month computation and the cache update happen under the cache lock, so two builds
        // never interleave their writes.
        synchronized(cache.lock) {
            // Occurrences are collected for days in [monthStart, monthEnd)
            long monthStart = DateMath.epochDayOf(selectedMonth.year, selectedMonth.month, 1);
            int monthNumber = selectedMonth.month;
            int year = selectedMonth.year;
            CalendarDay nextMonth;
            // December rolls over to January of the next year, so the month end is the first day
            // of that month.
            if(monthNumber == 12) {
                nextMonth = new CalendarDay(year + 1, 1);
            }
            else {
                nextMonth = new CalendarDay(year, monthNumber + 1);
            }
            long monthEnd = DateMath.epochDayOf(nextMonth.year, nextMonth.month, 1);
            LinkedHashMap occurrences = new LinkedHashMap<>();
            for(CalendarItem item : (ArrayList<CalendarItem>) items) {
                DateConverter scheduled = item.node.scheduled;
                if(scheduled != null) {
                    // Scheduled dates, completion dates and recurring days are all offered to
                    // addOccurrence together with the month bounds.
                    MonthCache.addOccurrence(monthStart, monthEnd, occurrences, item, scheduled.epochDay, OccurrenceKind.SCHEDULED);
                }
                Iterator completionIterator = item.completions.iterator();
                while(completionIterator.hasNext()) {
                    MonthCache.addOccurrence(monthStart, monthEnd, occurrences, item, ((DateConverter)completionIterator.next()).epochDay, OccurrenceKind.COMPLETION);
                }
                // Every day of the month is checked against the recurrence one at a time.
                for(long day = monthStart; ObjectUtils.compare(day, monthEnd) < 0; day = DateConverter.nextDay(day)) {
                    if(item.node.recurrence.matches(day)) {
                        MonthCache.addOccurrence(monthStart, monthEnd, occurrences, item, day, OccurrenceKind.RECURRING);
                    }
                }
            }
            int size = occurrences.size();
            ArrayList entries = new ArrayList<>(size);
            for(Map.Entry entry : (Set<Map.Entry>) occurrences.entrySet()) {
                OccurrenceKey key = (OccurrenceKey)entry.getKey();
                OccurrenceGroup value = (OccurrenceGroup)entry.getValue();
                ImmutableItemList labels = ImmutableCollections.toImmutableList(CollectionUtils.copyOf(value.labels));
                Set completions = value.item.completions;
                long day = key.epochDay;
                // An entry counts as completed when the item's completions contain that exact day.
                boolean completed = completions.contains(new DateConverter(day));
                ImmutableNodeView node = value.item.node;
                entries.add(new CalendarEntry(key, labels, completed, node));
            }
            List sorted = CollectionUtils.sortedWith(entries, EntryComparators.BY_KEY);
            // The version is bumped only when the month or the sorted entries change, so an
            // identical rebuild leaves it the same.
            if(!selectedMonth.equals((CalendarDay)cache.month) || !sorted.equals((List)cache.entries)) {
                cache.version += 1L;
                cache.month = selectedMonth;
                cache.entries = sorted;
            }
            month = CalendarMonths.monthOf(selectedMonth, sorted);
        }
        return month;
    }

    public CalendarModel(ViewPlacement domStore, MonthPagerState monthFlow, StorageSession scope, ClosableSource loader) {
        super();
        domStore.getClass();
        this.scope = scope;
        this.cache = new MonthCache();
        // The first value is built synchronously from the current store and month before the flows
        // are started.
        this.stateFlow = FlowUtils.mutableValueFlow(this.buildMonth(domStore.getValue(), ((CalendarDay)monthFlow.getValue())));
        this.valueFlow = this.stateFlow;
        this.id = "calendar";
        this.calendarName = "calendar";
        this.loader = new MultiRenderer(3, this);
        this.flow = domStore.eventFlow;
        this.group = domStore.stateFlow;
        CoroutineLambda onUpdate = new CoroutineLambda(this, null, 1);
        CalendarFlowCollector combined = new CalendarFlowCollector(this.group, monthFlow, onUpdate, 0);
        MainScreenSetup onEach = new MainScreenSetup(this, null, 6);
        // Later rebuilds run in the loader scope whenever the group state or the month flow
        // changes.
        FlowLaunch.launchIn(new FlowOperator(combined, onEach, 2), loader);
    }

    @Override
    public void put(String key, String value) {
        TextUtil.putEntry(this, key, value);
    }

    @Override
    public EventFlow getFlow() {
        return this.flow;
    }

    @Override
    public String getCalendarName() {
        return this.calendarName;
    }

    @Override
    public Object collect(Flow collector, Continuation continuation) {
        TextUtil.collectFlow(this, collector, continuation);
        // Always returns the suspension marker to the caller.
        return CoroutineMarker.COROUTINE_SUSPENDED;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public CalendarValue getValue() {
        return TextUtil.currentValue(this);
    }

    @Override
    public ViewPlacementSource getLoader() {
        return this.loader;
    }

    @Override
    public ValueFlow getGroup() {
        return this.group;
    }

    @Override
    public void remove(String chanId) {
        TextUtil.removeEntry(this, chanId);
    }
}
