package unnamed

/** Ties a sheet list to its sheet: kind 9 is the filter list of [target], the sheet controller. */
class SheetCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
)
