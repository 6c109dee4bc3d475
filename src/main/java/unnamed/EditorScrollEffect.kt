package unnamed

import android.util.TypedValue
import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * The header's scroll effect on tree screens: as the header scrolls away the title shrinks to
 * three quarters of [titleTextSize], and the header icon and the completed-nodes toggle fade out,
 * the toggle staying at the end of the title. A list being edited puts them back.
 */
class EditorScrollEffect(
    viewModel: TreeViewModelFactory,
    @JvmField val binding: EditorBinding,
    scope: TreeRepositoryHolder,
) : AppBarLayout.ChildScrollEffect() {
    @JvmField
    val titleTextSize: Float = binding.titleInput.textSize

    init {
        FlowUtils.launchIn(OnEachFlow(viewModel, MainScreenSetup(this, null, 1), 2), scope)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, child: View, offset: Float) {
        val range = child.height
        val fraction = if (range > 0) (-offset / range).coerceIn(0f, 1f) else 0f
        binding.titleInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * (1f - fraction / 4))
        binding.headerIcon.alpha = 1f - fraction
        val toggle = binding.checkedVisibilityButton
        toggle.alpha = 1f - fraction
        toggle.translationX = CommonUtils.textEndX(binding.titleInput)
    }
}
