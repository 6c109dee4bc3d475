package unnamed;

import android.view.View;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Handles a click on a day control; classId picks which of two behaviours runs, and both end by
 * reporting today to monthState.
 */
public final class DayClickListener implements View.OnClickListener {
  public final int classId;
  public final CalendarHeaderController controller;
  public final DayViewHolder holder;

  public DayClickListener(CalendarHeaderController controller, DayViewHolder holder, int classId) {
    this.classId = classId;
    this.controller = controller;
    this.holder = holder;
  }

  @Override
  public final void onClick(View ignored) {
    switch (classId) {
      case 0:
        CalendarDay todayCalendarDay =
            CalendarDay.from(LocalDate.ofEpochDay(controller.clock.currentTimeMillis()));
        if (controller.isTodaySelected(holder)) {
          holder.calendarView.a();
        } else {
          holder.calendarView.setSelectedDate(todayCalendarDay);
        }
        // Reached after either branch, so monthState hears about today whatever the prior
        // selection was.
        controller.monthState.onDateSelected(holder.calendarView, todayCalendarDay, true);
        break;

      default:
        TreeDateFormatter clock = controller.clock;
        CalendarDay todayCalendarDay2 =
            CalendarDay.from(
                LocalDate.ofEpochDay(
                    DateConverter.epochDayOf(clock.currentTimeMillis())));

        CalendarDay selectedDate = holder.calendarView.getSelectedDate();
        // A missing selection, or one without a date, counts as not today, so today gets selected.
        if (selectedDate == null
            || selectedDate.date == null
            || selectedDate.date.toEpochDay()
                != DateConverter.epochDayOf(clock.currentTimeMillis())) {
          holder.calendarView.setSelectedDate(todayCalendarDay2);
          controller.monthState.onDateSelected(
              holder.calendarView, todayCalendarDay2, true);
        } else {
          holder.calendarView.a();
          // Both branches report the same day with true, so listeners see today either way.
          controller.monthState.onDateSelected(
              holder.calendarView, todayCalendarDay2, true);
        }
        break;
    }
  }
}
