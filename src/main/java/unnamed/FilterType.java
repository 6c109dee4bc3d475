package unnamed;

/** The titles of the built-in lists and of a new list, as FilterTitleFormatter formats them. */
public enum FilterType {
    FILTER_ALL_TITLE,
    FILTER_TODAY_TITLE,
    FILTER_TODAY_TITLE_SHORT,
    FILTER_CALENDAR_TITLE,
    NEW_FILTER_TITLE
}
