package unnamed

/**
 * The lists shown before the stored ones are loaded: main, today and calendar, titled and flagged
 * as the loaded ones are. Main comes first, so it starts out selected.
 */
class DefaultFilterFactory(private val model: CalendarDayFactory) : (MutableList<Any?>) -> Unit {
    override fun invoke(list: MutableList<Any?>) {
        val titles = model.lazyHolder as FilterTitleFormatter
        list.add(CustomPlanTreeInfo(titles.format(FilterType.FILTER_ALL_TITLE), titles.format(FilterType.FILTER_ALL_TITLE), "main", true, false, -16777216, ""))
        list.add(CustomPlanTreeInfo(titles.format(FilterType.FILTER_TODAY_TITLE), titles.format(FilterType.FILTER_TODAY_TITLE_SHORT), "today", true, false, -16777216, ""))
        list.add(CustomPlanTreeInfo(titles.format(FilterType.FILTER_CALENDAR_TITLE), titles.format(FilterType.FILTER_CALENDAR_TITLE), "calendar", false, false, -16777216, ""))
    }
}
