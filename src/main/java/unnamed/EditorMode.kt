package unnamed

/** What the tree editor is doing, in the order the presenter picks it. */
enum class EditorMode {
    EditFilter,
    View,
    Calendar,
    FiltersSelector,
    RepeatingSettings,
    TextInput,
}
