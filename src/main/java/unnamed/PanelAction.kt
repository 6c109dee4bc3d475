package unnamed

/** An action of the keyboard panel's buttons, enabled per state through [PanelActions]. */
enum class PanelAction {
    ADD,
    MOVE_LEFT,
    MOVE_RIGHT,
    REMOVE,
    HISTORY_BACK,
    SELECT_FILTERS,
}
