package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the bottom sheet: the filter list, the row of buttons around the title, and the
 * delimiter above the list.
 */
class FilterSheetBinding(
    @JvmField val closeButton: ImageView,
    @JvmField val calendarButton: ImageView,
    @JvmField val list: RecyclerView,
    @JvmField val nodePanel: LinearLayout,
    @JvmField val container: FrameLayout,
    @JvmField val handle: View,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val saveButton: TextView,
)
