package unnamed

import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerViewDebug
import com.google.android.material.appbar.AppBarLayout

/** The views of activity_main's content_coordinator: the header, the tree list and the bottom sheet. */
class EditorBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val bottomActionButton: TextView,
    @JvmField val appbar: AppBarLayout,
    @JvmField val bottomSheet: FilterSheetBinding,
    @JvmField val filtersButton: FrameLayout,
    @JvmField val checkedVisibilityButton: AppCompatImageView,
    @JvmField val checkedActionButton: FrameLayout,
    @JvmField val header: FrameLayout,
    @JvmField val colorIndicator: AppCompatImageView,
    @JvmField val emptyToday: FrameLayout,
    @JvmField val colorPalette: FrameLayout,
    @JvmField val headerCalendarContainer: ViewStub,
    @JvmField val headerActionButton: ImageView,
    @JvmField val headerIcon: ImageView,
    @JvmField val titleInput: EditText,
    @JvmField val treeList: RecyclerViewDebug,
)
