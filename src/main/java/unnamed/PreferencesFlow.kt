package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The ids of the lists (pages) that hold the focused node; empty while no node is focused. */
class PreferencesFlow(focus: FocusController, pages: ViewStateHolder) : Flow<Set<String>> by combine(
    focus.focusState, pages.state, { line, selection ->
        val id = (line as FocusedLine).getId()
        if (id == null) {
            emptySet()
        } else {
            (selection as FilterState).all.filter { (it as IdentifiedItem).value.findEntry(id) != null }
                .map { (it as IdentifiedItem).id }.toSet()
        }
    }
)
