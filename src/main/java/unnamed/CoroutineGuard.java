package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import kotlin.NoWhenBranchMatchedException;

public final class CoroutineGuard implements OnDateSelectedListener {
    public final int kind;

    public CoroutineGuard(int kind) {
        this.kind = kind;
    }

    /**
     * Kotlin's error(message).
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Lottie's Logger.warning. */
    public static void report(String message) {
        com.airbnb.lottie.utils.Logger.warning(message);
    }

    public static void failUnexpected() {
        throw new NoWhenBranchMatchedException();
    }

    /** Kind 10 is the date picker's listener before its first state: a picked day goes nowhere. */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    }

    /** Kotlin's when with no branch matched, as MonthPagerState names it. */
    public static void noWhenBranchMatched() {
        failUnexpected();
    }

    /** Kotlin's when with no branch matched, as MultiRenderer names it. */
    public static void unreachable() {
        failUnexpected();
    }

    /** Kotlin's require failure, as MultiRenderer names it. */
    public static void illegalArgument(String message) {
        throwIllegalArgument(message);
    }

    /** Kotlin's require failure: an IllegalArgumentException with the message. */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
