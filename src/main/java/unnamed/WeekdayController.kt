/*
 * Binds the repeat picker's seven day views and its highlight background, then starts collecting
 * the view model's state in the given scope so the picker follows it.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import android.widget.TextView
import app.plantree.R

/** The repeat picker: the week days (0 Monday to 6 Sunday) shown while the RepeatingSettings state is. */
class WeekdayController(
    launchParams: TreeLaunchParams,
    viewModel: TreeViewModelFactory,
    scope: TreeRepositoryHolder,
) {
    @JvmField
    val container: LinearLayout = launchParams.repeatingBinding.root

    @JvmField
    val dayViews: Map<Int, TextView> = launchParams.repeatingBinding.let {
        // Keys 0 to 6 map day1 to day7 in order, so key 0 is day1.
        mapOf(0 to it.day1, 1 to it.day2, 2 to it.day3, 3 to it.day4, 4 to it.day5, 5 to it.day6, 6 to it.day7)
    }

    @JvmField
    val selectedBackground: Drawable? = container.resources.getDrawable(R.drawable.filter_background_active, null)

    init {
        // Runs after the fields above are set, so the collector that receives this controller
        // finds the day views and background ready.
        FlowUtils.launchIn(OnEachFlow(viewModel, MainScreenSetup(this, null, 22), 2), scope)
    }
}
