package unnamed

import android.view.View

/** The date picker's previous (kind 0) and next (kind 1) month buttons. */
class PickerNavClickListener(
    private val binding: DayViewHolder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) binding.calendar.goToPrevious() else binding.calendar.goToNext()
    }
}
