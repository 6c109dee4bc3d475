package unnamed

/** The editor switched to the list [kind] ("main", "today", "calendar" or a custom list's id). */
class ScreenEvent(val kind: String)
