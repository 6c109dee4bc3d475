package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The filters sheet follows its own drag: opened, its list wraps the lists as chips; collapsed, it
 * is the one-row list again.
 */
class SheetStateCallback(@JvmField val sheet: EventBatchBuilder) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> showChips()
            BottomSheetBehavior.STATE_COLLAPSED -> sheet.setupRecycler()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    private fun showChips() {
        val recycler = (sheet.transportName as EditorBinding).bottomSheet.list as RecyclerView
        val chipAdapter = sheet.encodedPayload as FilterChipAdapter
        // Installed once per opening, like the list in setupRecycler.
        if (recycler.adapter == chipAdapter) {
            return
        }
        val container = recycler.parent as View
        val params = container.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        container.layoutParams = params
        recycler.removeItemDecoration(sheet.extensionBytes as RecyclerView.ItemDecoration)
        recycler.adapter = chipAdapter
        recycler.layoutManager = sheet.productId as RecyclerView.LayoutManager
        recycler.addItemDecoration(sheet.eventMillis as RecyclerView.ItemDecoration)
    }
}
