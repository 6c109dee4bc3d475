/*
 * Prepares the calendar header's styling from the root view's resources: two color spans, a bold
 * span, a 1.4x size span, a 1.1x horizontal scale span and a selector drawable. It also creates
 * two day decorators and two month click listeners, each holding a reference back to this
 * controller. The header view holder is not built in the constructor; headerLazy supplies it
 * through getBinding. The constructor also starts collecting a flow from the view model factory
 * through FlowUtils.launchIn, tied to the repository holder. showMonth and isTodaySelected work on
 * whatever DayViewHolder they are given.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.time.LocalDate;

import kotlin.Lazy;

import app.plantree.R;

/**
 * Controls the calendar header: month names, day styling spans and
 * the check whether today is the selected date.
 */
public final class CalendarHeaderController
{
    public final TreeLaunchParams binding;
    public final TimeSource clock;
    public final Resources resources;


    public final RelativeSizeSpan largeSizeSpan;
    public final ScaleXSpan scaleSpan;
    public final Drawable selectorDrawable;
    /** The picker's day decorators for the selected day and for the days that can be picked. */
    public final PickerDecorator selectionDecorator;
    public final PickerDecorator rangeDecorator;


    /**
     * Holds the header view holder; it is read only through getBinding, which casts the value.
     */
    public final Lazy headerLazy;

    /** Acts on the state the picker was last drawn for: its day taps and the quick-day buttons. */
    public OnDateSelectedListener monthState;
    public boolean monthChanged;
    /** Whether the calendar's tiles have their height, which is set once. */
    public boolean tileHeightSet;

    public final PickerMonthClickListener prevClick;
    public final PickerMonthClickListener nextClick;

    public CalendarHeaderController(
            TreeLaunchParams binding,
            TreeViewModelFactory factory,
            TimeSource clock,
            TreeRepositoryHolder repository
    ) {
        // getClass throws NullPointerException at once if the factory or clock is missing, before
        // any field is set.
        factory.getClass();
        clock.getClass();

        this.binding = binding;
        this.clock = clock;
        // Resources come from the binding's root view, which must be a ConstraintLayout or this
        // cast throws ClassCastException.
        this.resources = ((ConstraintLayout) this.binding.root).getResources();

        // As a kotlin.Lazy, the value is computed on first access, so creating the controller does
        // not build the header.
        this.headerLazy = new LazyValue((ValueProvider) new TaskRunner(7, this)::provide);

        this.currentDaySpan = new ForegroundColorSpan(
                resources.getColor(R.color.current_day_color, null));
        this.weekendSpan = new ForegroundColorSpan(
                resources.getColor(R.color.weekend_color, null));
        this.boldSpan = new StyleSpan(Typeface.BOLD);
        this.largeSizeSpan = new RelativeSizeSpan(1.4f);
        this.scaleSpan = new ScaleXSpan(1.1f);
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.calendar_selector, null);
        // ResourcesCompat.getDrawable can return null; this check throws instead of storing a null
        // selector.
        drawable.getClass();
        this.selectorDrawable = drawable;
        // The two decorators differ only by their second argument, 0 for selectionDecorator and 1
        // for rangeDecorator.
        this.selectionDecorator = new PickerDecorator(this, 0);
        this.rangeDecorator = new PickerDecorator(this, 1);

        // The two month listeners likewise differ only by their second argument, 0 for prevClick
        // and 1 for nextClick.
        this.prevClick = new PickerMonthClickListener(this, 0);
        this.nextClick = new PickerMonthClickListener(this, 1);

        this.monthState = new CoroutineGuard(10);

        FlowUtils.launchIn(
                new TreeLaunchedEffect(factory,
                        new MainScreenSetup(this, null, 5), 2),
                repository
        );
    }

    public DayViewHolder getBinding() {
        // The first call runs headerLazy's provider; later calls return the same value, cast to
        // DayViewHolder.
        return (DayViewHolder) headerLazy.getValue();
    }

    /**
     * month is one-based here: 1 shows month1 and 11 shows month11, while 12 and any other value,
     * such as 0 or 13, fall to the default and show month12.
     */
    public void showMonth(DayViewHolder header, int month) {
        header.monthTitle.setText(resources.getString(
                switch (month) {
                    case 1 -> R.string.month1;
                    case 2 -> R.string.month2;
                    case 3 -> R.string.month3;
                    case 4 -> R.string.month4;
                    case 5 -> R.string.month5;
                    case 6 -> R.string.month6;
                    case 7 -> R.string.month7;
                    case 8 -> R.string.month8;
                    case 9 -> R.string.month9;
                    case 10 -> R.string.month10;
                    case 11 -> R.string.month11;
                    default -> R.string.month12;
                }
        ));
    }

    public boolean isTodaySelected(DayViewHolder header) {
        CalendarDay date = header.calendar.getSelectedDate();
        // Returns false when nothing is selected or the selection has no date. One is added to
        // getMonth before LocalDate.of, so that month is read as zero-based: month 4, day 9
        // becomes the fifth month, day 9. A match needs clock.currentTime to return a day count
        // since the epoch, as toEpochDay does.
        return date != null
                && date.getDate() != null
                && LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDay()).toEpochDay() == clock.currentTime();
    }

    // ---- Text styling spans ----------------------------------------

    public final ForegroundColorSpan currentDaySpan;
    public final ForegroundColorSpan weekendSpan;
    public final StyleSpan boldSpan;
}
