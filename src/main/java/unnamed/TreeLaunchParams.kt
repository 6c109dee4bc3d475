package unnamed

import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of activity_main: the screen's frame, its panels and the loading screen. */
class TreeLaunchParams(
    @JvmField val frame: FrameLayout,
    @JvmField val calendarStub: ViewStub,
    @JvmField val editorBinding: EditorBinding,
    @JvmField val menuBinding: KeyboardPanelBinding,
    @JvmField val loadingLogo: ImageView,
    @JvmField val loadingScreen: FrameLayout,
    @JvmField val repeatingBinding: RepeatingSettingsBinding,
    @JvmField val root: ConstraintLayout,
    @JvmField val filtersBinding: FiltersGridHolder,
)
