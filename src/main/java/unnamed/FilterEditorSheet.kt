/*
 * bindFilterEditor labels the editor sheet's title and its remove and save buttons, hides remove
 * for main, today and calendar, and hands both clicks to handlers holding the editing state.
 * setupRecycler puts the filter adapter, its layout manager and its item decoration on the sheet's
 * list. It also gives the list's container the collapsed height and no side margins. Both read
 * their views and helpers from the builder's fields by casting, so a field holding another type
 * throws ClassCastException.
 */
@file:JvmName("FilterEditorSheet")

package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.plantree.R

// EventBatchBuilder's filter-sheet role: the editor sheet's bindings live in its shared fields.

fun EventBatchBuilder.bindFilterEditor(state: TreeEditingState) {
    val binding = (transportName as EditorBinding).bottomSheet
    val title = binding.title as TextView
    val context = logSource as Context
    title.text = context.getString(R.string.filters_edit_title)
    // Removes any drawables beside the title text.
    title.setCompoundDrawables(null, null, null, null)
    val removeButton = binding.subtitle as TextView
    removeButton.text = context.getString(R.string.remove_filter)
    val saveButton = binding.saveButton as TextView
    saveButton.text = context.getString(R.string.save_filter)
    // Only a saved filter can be removed.
    removeButton.visibility = if (state.filter.isSaved) View.VISIBLE else View.GONE
    // The remove and save handlers both get this builder and the editing state, in opposite order.
    removeButton.setOnClickListener(ClickHandler(this, state, 1))
    saveButton.setOnClickListener(ClickHandler(state, this))
}

fun EventBatchBuilder.setupRecycler() {
    val sheet = transportName as EditorBinding
    val adapter = (sheet.bottomSheet.list as RecyclerView).adapter
    val filterAdapter = autoMetadata as FilterAdapter
    // The layout is reconfigured only when the filter adapter is not yet installed, so
    // repeated calls do nothing.
    if (adapter == filterAdapter) {
        return
    }
    val recycler = sheet.bottomSheet.list as RecyclerView
    val container = recycler.parent as View
    val params = container.layoutParams as ViewGroup.MarginLayoutParams
    params.height = recycler.context.resources
        .getDimensionPixelSize(R.dimen.bottom_sheet_recycler_collapsed_height)
    params.marginStart = 0
    params.marginEnd = 0
    container.layoutParams = params
    // Without this removal, the earlier decoration would still draw alongside the new one.
    recycler.removeItemDecoration(eventMillis as RecyclerView.ItemDecoration)
    recycler.adapter = filterAdapter
    recycler.layoutManager = uptimeMillis as LinearLayoutManager
    recycler.addItemDecoration(extensionBytes as RecyclerView.ItemDecoration)
}
