package unnamed

import android.view.View

/** The header calendar's previous (kind 0) and next (kind 1) month buttons. */
class MonthNavClickListener(
    private val presenter: CalendarDayFactory,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val calendar = presenter.getBinding().calendar
        if (kind == 0) calendar.goToPrevious() else calendar.goToNext()
    }
}
