package unnamed

/**
 * One list of the filters sheet: main, today, calendar or a custom list, as the editor shows it.
 * [count] is the number of items shown on its chip.
 */
data class FilterItem(
    @JvmField val label: String,
    @JvmField val subtitle: String,
    @JvmField val color: Int,
    @JvmField val id: String,
    @JvmField val isDefault: Boolean,
    @JvmField val isEditable: Boolean,
    @JvmField val count: Int,
) {
    /** Only a custom list is a stored list that can be removed; main, today and calendar stay. */
    val isSaved: Boolean
        get() = id != "main" && id != "today" && id != "calendar"

    fun getTitle(): String = label

    fun subtitle(): String = subtitle

    /** The list's colour, which also orders its chip's look. */
    fun order(): Int = color

    fun filterId(): String = id

    fun isDefault(): Boolean = isDefault

    fun isEditable(): Boolean = isEditable
}
