/*
 * Exposes one state flow whose contents depend on the constructor. The activity form keeps the
 * activity and poster, registers global and window focus listeners with this holder, and launches
 * an effect against the repository. The page form keeps an ArrayList of pages and publishes an
 * immutable snapshot with the selected page after each change, so collectors never see the mutable
 * list.
 */
package unnamed

import android.app.Activity
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// Kind 0 tracks the focused view of an activity, kind 1 the selected page.
class ViewStateHolder : ObservableValue {
    val kind: Int
    val lock: Any
    val items: Any
    val state: MutableStateFlow<Any?>

    constructor(activity: Activity, mainThreadPoster: MainThreadPoster, repository: TreeRepositoryHolder) {
        kind = 0
        lock = activity
        items = mainThreadPoster
        state = MutableStateFlow<Any?>(null)

        activity.window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(GlobalFocusListener(this))
        activity.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(WindowFocusListener(this))
        val mainScreenSetup = MainScreenSetup(this, null, 12)
        FlowUtils.launchIn(TreeLaunchedEffect(this, mainScreenSetup, 2), repository)
    }

    constructor(page: MainProjectionController) {
        kind = 1
        // This private object guards the list in addEntry and removeEntry; selectById takes no
        // lock of its own.
        lock = Any()
        items = arrayListOf<IdentifiedItem>(page)
        state = MutableStateFlow<Any?>(FilterState(ListSnapshots.snapshotOf(items as List<IdentifiedItem>), page))
    }

    fun addEntry(page: IdentifiedItem) {
        synchronized(lock) {
            val list = items as ArrayList<IdentifiedItem>
            // Duplicate ids are skipped, and reselecting the current id publishes a snapshot that
            // includes the new page.
            if (list.none { it.id == page.id }) {
                list.add(page)
            }
            val selection = getSelection()
            selectById(selection.current.id)
        }
    }

    /** Kind 1: drops the page [id]; main, which is never dropped, is selected in its place. */
    fun removeEntry(id: String) {
        synchronized(lock) {
            if (id == "main") return
            (items as ArrayList<IdentifiedItem>).removeAll { it.id == id }
            // If the removed page was selected, selection falls back to main.
            selectById(if (getSelection().current.id == id) "main" else getSelection().current.id)
        }
    }

    fun getSelection(): FilterState = state.value as FilterState

    fun selectById(id: String) {
        val snapshot = ListSnapshots.snapshotOf(items as ArrayList<IdentifiedItem>)
        // Throws NoSuchElementException when no page has the id.
        val match = snapshot.first { it.id == id }
        state.value = FilterState(snapshot, match)
    }

    /** Kind 0: takes the focus from the focused view. */
    fun release() {
        (state.value as View?)?.clearFocus()
    }

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing = state.collect(collector)

    override fun getValue(): Any? {
        // Kind 0 yields the focused view or null, and kind 1 yields the FilterState selection.
        return if (kind == 0) state.value as View? else getSelection()
    }

    /** Kind 1: the counts of each page's list as its tree holds it now, completion read from main on today. */
    fun current(): PageCounts {
        val pages = getSelection().all.map { it as IdentifiedItem }
        val main = pages.firstOrNull { it.id == "main" }?.value ?: CatalogSnapshot.EMPTY
        // A fresh TimeSource supplies today, not one held by this class.
        val today = TimeSource().currentTime()
        return PageCounts(pages.map { FilterEntry(it.id, FilterCounts.of(it.value, main, today)) })
    }
}
