package unnamed;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Handles a click on the date picker's quick day buttons; classId 0 is today and any other value
 * tomorrow. Both toggle that day's selection and report the day to monthState.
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
            CalendarDay.from(DateUtils.toDate(controller.clock.currentMillis()));
        if (controller.isTodaySelected(holder)) {
          holder.calendar.clearSelection();
        } else {
          holder.calendar.setSelectedDate(todayCalendarDay);
        }
        // Reached after either branch, so monthState hears about today whatever the prior
        // selection was.
        controller.monthState.onDateSelected(holder.calendar, todayCalendarDay, true);
        break;

      default:
        TimeSource clock = controller.clock;
        CalendarDay todayCalendarDay2 =
            CalendarDay.from(DateUtils.toDate(DateConverter.nextDay(clock.currentMillis())));

        CalendarDay selectedDate = holder.calendar.getSelectedDate();
        // A missing selection, or one without a date, counts as not tomorrow, so tomorrow gets
        // selected.
        if (selectedDate == null
            || selectedDate.getDate() == null
            || !selectedDate.equals(todayCalendarDay2)) {
          holder.calendar.setSelectedDate(todayCalendarDay2);
          controller.monthState.onDateSelected(
              holder.calendar, todayCalendarDay2, true);
        } else {
          holder.calendar.clearSelection();
          // Both branches report the same day with true, so listeners see tomorrow either way.
          controller.monthState.onDateSelected(
              holder.calendar, todayCalendarDay2, true);
        }
        break;
    }
  }
}
