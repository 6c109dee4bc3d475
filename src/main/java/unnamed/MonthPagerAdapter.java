/*
 * Supplies the month or week pages of a calendar pager and holds the settings each new page
 * copies: colors, formatters, selection mode, the allowed range and the selected dates. setRange
 * rebuilds rangeAdapter, which maps pager positions to dates. Range and selection changes are
 * pushed to every page in pageViews, and selected dates outside the range are dropped. The
 * constructor builds the default range and starts loading the pages around today on a thread pool,
 * keeping the pending tasks in pageCache by position.
 */
package unnamed;

import android.database.DataSetObserver;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Pager adapter that creates the month or week pages of a MaterialCalendarView
 * and keeps the selected dates within the allowed range.
 */
public final class MonthPagerAdapter extends PagerAdapter {
    public final PagedCalendarView calendarView;
    public final CalendarDay todayDate;
    /**
     * 0 makes month pages; any other value makes week pages.
     */
    public final int calendarMode;
    public final ArrayDeque pageViews;
    /**
     * Maps a pager position to the FutureTask that loads that page.
     */
    public final HashMap pageCache;
    public CalendarRangeIndex rangeAdapter;
    public boolean showOtherMonths;
    public ArrayList selectedDates;
    public SelectionMode selectionMode;
    public CalendarDay minDate;
    public CalendarDay maxDate;
    public Integer titleColor;


    public Integer weekDayColor;
    public Integer dayColor;
    public int titleAlignment;
    public Formatter titleFormatter;
    public Formatter weekDayFormatter;
    public ArrayList decorators;
    public ArrayList decoratorResults;
    public boolean selectAllowed;

    public MonthPagerAdapter(PagedCalendarView calendarView, int calendarMode) {
        this.calendarMode = calendarMode;
        this.titleColor = null;
        this.dayColor = null;
        this.weekDayColor = null;
        this.titleAlignment = 4;
        this.minDate = null;
        this.maxDate = null;
        this.selectedDates = new ArrayList<>();
        this.selectionMode = SelectionMode.SINGLE;
        this.titleFormatter = Formatter.DEFAULT;
        this.weekDayFormatter = Formatter.DEFAULT;
        this.decorators = new ArrayList<>();
        this.decoratorResults = null;
        this.selectAllowed = true;
        this.pageCache = new HashMap<>();
        // A fixed pool of three threads loads the first three pages in parallel.
        ExecutorService executor = Executors.newFixedThreadPool(3);
        this.calendarView = calendarView;
        // Today is captured once here and is the centre of the default range.
        this.todayDate = CalendarDay.from(LocalDate.now());
        this.pageViews = new ArrayDeque<>();
        pageViews.iterator();
        // Must run before getPositionFor, because rangeAdapter stays null until setRange builds
        // it; setRange also reads calendarMode and calendarView, which are set just above.
        setRange(null, null);
        int initialPosition = getPositionFor(todayDate);
        FutureTask currentPageTask = new FutureTask(new PageLoader(initialPosition, 0, this));
        executor.execute(currentPageTask);
        FutureTask nextPageTask = new FutureTask(new PageLoader(initialPosition, 1, this));
        executor.execute(nextPageTask);
        FutureTask previousPageTask = new FutureTask(new PageLoader(initialPosition, 2, this));
        executor.execute(previousPageTask);
        // shutdown accepts no new tasks but still runs the three already submitted.
        executor.shutdown();
        // The tasks with loader modes 0, 1 and 2 are stored at today's position, the one before it
        // and the one after it.
        this.pageCache.put(initialPosition, currentPageTask);
        this.pageCache.put(initialPosition - 1, nextPageTask);
        this.pageCache.put(initialPosition + 1, previousPageTask);
    }

    public PageView createView(int position) {
        PageView month;
        if (calendarMode == 0) {
            month = new MonthPage(calendarView, rangeAdapter.getItem(position), calendarView.getFirstDayOfWeek(), showOtherMonths);
        } else {
            month = new WeekPage(calendarView, rangeAdapter.getItem(position), calendarView.getFirstDayOfWeek(), showOtherMonths);
        }

        month.setContentDescription(calendarView.getCalendarContentDescription());
        month.setAlpha(0);
        month.setSelectAllowed(selectAllowed);
        month.setSelectionMode(selectionMode);
        month.setTitleFormatter(titleFormatter);
        month.setWeekDayFormatter(weekDayFormatter);
        // Color overrides are applied only when set; null leaves the page's own color.
        if (titleColor != null) {
            month.setTitleColor(titleColor);
        }
        if (dayColor != null) {
            month.setDayColor(dayColor);
        }
        if (weekDayColor != null) {
            month.setWeekDayColor(weekDayColor);
        }
        month.titleAlignment = titleAlignment;
        // Each setting is followed by refresh, so title alignment, then the minimum, then the
        // maximum are applied before the selection is set.
        month.refresh();
        month.minDate = minDate;
        month.refresh();
        month.maxDate = maxDate;
        month.refresh();
        month.setSelectedDates(selectedDates);
        return month;
    }

    public int getPositionFor(CalendarDay day) {
        // With no day, the middle position is used, for example 5 of 10. Days before minDate map
        // to 0 and days after maxDate to the last position, so out-of-range dates clamp to an end.
        if (day == null) return rangeAdapter.getCount() / 2;
        LocalDate defaultDate = day.date;
        if (minDate != null && defaultDate.isBefore(minDate.date)) return 0;
        if (maxDate != null && defaultDate.isAfter(maxDate.date))
            return rangeAdapter.getCount() - 1;
        return rangeAdapter.getPositionFor(day);
    }

    public void updateDecorators() {
        // A fresh list is built on each call. Only decorators whose result reports applied are
        // kept, each paired with its result, and every page receives the same list.
        decoratorResults = new ArrayList<>();
        for (Decorator decorator : (ArrayList<Decorator>) decorators) {
            DecorationResult result = new DecorationResult();
            decorator.decorate(result);
            if (result.applied)
                decoratorResults.add(new TypedPair(decorator, result));
        }
        Iterator iterator = pageViews.iterator();
        while (iterator.hasNext()) {
            Object pageView = iterator.next();
            ((PageView) pageView).setDecorators(decoratorResults);
        }
    }

    public void refreshSelection() {
        for (int i = 0; i < selectedDates.size(); i++) {
            CalendarDay date = (CalendarDay) selectedDates.get(i);
            LocalDate currentDate = date.date;
            // Drops any date before minDate or after maxDate; a null bound sets no limit.
            if ((minDate != null && minDate.date.isAfter(currentDate)) || (maxDate != null && maxDate.date.isBefore(currentDate))) {
                selectedDates.remove(i);
                calendarView.b(date, false);
                // Steps back because remove shifted the next date into index i: with X out of
                // range followed by Y, removing X at 0 moves Y to 0, and i returns to 0 to check
                // it.
                i--;
            }
        }
        Iterator iterator = pageViews.iterator();
        while (iterator.hasNext()) {
            Object pageView = iterator.next();
            ((PageView) pageView).setSelectedDates(selectedDates);
        }
    }

    public void selectRange(CalendarDay startDate, CalendarDay endDate) {
        selectedDates.clear();
        LocalDate currentDate = startDate.date;
        LocalDate endLocalDate = endDate.date;
        // Both ends are included, so a start three days before the end adds four dates. If the
        // start is after the end, nothing is added and the selection ends up empty.
        currentDate = LocalDate.of(currentDate.year, currentDate.month, currentDate.day);
        while (currentDate.isBefore(endLocalDate) || currentDate.equals(endLocalDate)) {
            selectedDates.add(CalendarDay.from(currentDate));
            currentDate = currentDate.plusDays(1L);
        }
        refreshSelection();
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) {
            // Adding a date already selected, or removing one not selected, changes nothing and
            // skips refreshSelection.
            if (!selectedDates.contains(day)) {
                selectedDates.add(day);
                refreshSelection();
            }
        } else if (selectedDates.contains(day)) {
            selectedDates.remove(day);
            refreshSelection();
        }
    }

    public void setRange(CalendarDay minDate, CalendarDay maxDate) {
        // The stored bounds may stay null; only the local copies below are replaced. Pages and
        // refreshSelection therefore see no limit while rangeAdapter still covers a bounded span.
        this.minDate = minDate;
        this.maxDate = maxDate;
        Iterator iterator = pageViews.iterator();
        while (iterator.hasNext()) {
            Object pageView = iterator.next();
            PageView pageViewObj = (PageView) pageView;
            pageViewObj.minDate = minDate;
            pageViewObj.refresh();
            pageViewObj.maxDate = maxDate;
            pageViewObj.refresh();
        }
        if (minDate == null) {
            LocalDate defaultMinDate = todayDate.date;
            // A missing minimum becomes today's day and month 200 years back; a missing maximum
            // becomes the same 200 years ahead.
            minDate = new CalendarDay(defaultMinDate.year - 200, defaultMinDate.month, defaultMinDate.day);
        }
        if (maxDate == null) {
            LocalDate defaultMaxDate = todayDate.date;
            maxDate = new CalendarDay(defaultMaxDate.year + 200, defaultMaxDate.month, defaultMaxDate.day);
        }
        if (calendarMode == 0) {
            rangeAdapter = new MonthRangeAdapter(minDate, maxDate);
        } else {
            rangeAdapter = new WeekRangeAdapter(minDate, maxDate, calendarView.getFirstDayOfWeek());
        }
        // Observers are told only after rangeAdapter is replaced, so they see the new count;
        // refreshSelection then removes selections the new range excludes.
        synchronized (this) {
            DataSetObserver observer = b;
            if (observer != null) {
                observer.onChanged();
            }
        }
        a.notifyChanged();
        refreshSelection();
    }
}
