package unnamed

/**
 * What the keyboard panel offers for the focused node: the [enabled] actions, and in [search] the
 * node's day and repeat days.
 */
class PanelActions(
    @JvmField val enabled: Set<PanelAction>,
    @JvmField val search: DateQuery,
)
