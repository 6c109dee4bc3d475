/*
 * Produces the localized title for each filter type by its ordinal: 0 all, 1 a dated today title,
 * 2 short today, 3 calendar and 4 new filter, each read from the given Resources. The calendar is
 * taken once at construction. The date in the today title is therefore the moment the formatter
 * was created, not the moment format is called.
 */
package unnamed;

import android.content.res.Resources;

import app.plantree.R;

import java.util.Arrays;
import java.util.Calendar;

public final class FilterTitleFormatter {

    public final Resources resources;
    public final Calendar calendar;

    public FilterTitleFormatter(Resources resources) {
        this.resources = resources;
        this.calendar = Calendar.getInstance();
    }

    public final String format(FilterType filterType) {
        int monthRes;
        String str;
        int ordinal = filterType.ordinal();
        if (ordinal == 0) {
            str = this.resources.getString(R.string.filter_all_title);
        } else if (ordinal == 1) {
            String string = this.resources.getString(R.string.filter_today_title);
            string.getClass();
            // Calendar field 5 is DAY_OF_MONTH and field 2 is MONTH, which counts from 0. On 7
            // March the month is 2, so of_month3 is chosen, and the pattern receives 7 and that
            // month string.
            int dayOfMonth = this.calendar.get(5);
            switch (this.calendar.get(2)) {
                case 0:
                    monthRes = R.string.of_month1;
                    break;
                case 1:
                    monthRes = R.string.of_month2;
                    break;
                case 2:
                    monthRes = R.string.of_month3;
                    break;
                case 3:
                    monthRes = R.string.of_month4;
                    break;
                case 4:
                    monthRes = R.string.of_month5;
                    break;
                case 5:
                    monthRes = R.string.of_month6;
                    break;
                case 6:
                    monthRes = R.string.of_month7;
                    break;
                case 7:
                    monthRes = R.string.of_month8;
                    break;
                case 8:
                    monthRes = R.string.of_month9;
                    break;
                case 9:
                    monthRes = R.string.of_month10;
                    break;
                case 10:
                    monthRes = R.string.of_month11;
                    break;
                // With the Gregorian calendar MONTH ranges from 0 to 11, so only 11 (December)
                // reaches this default.
                default:
                    monthRes = R.string.of_month12;
                    break;
            }
            str = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(dayOfMonth), this.resources.getString(monthRes)}, 2));
        } else if (ordinal == 2) {
            str = this.resources.getString(R.string.filter_today_title_short);
        } else if (ordinal == 3) {
            str = this.resources.getString(R.string.filter_calendar_title);
        } else if (ordinal != 4) {
            // Any other ordinal goes to ErrorLog.unreachable, and the method yields null if that
            // call returns.
            ErrorLog.unreachable();
            return null;
        } else {
            str = this.resources.getString(R.string.new_filter_title);
        }
        str.getClass();
        return str;
    }
}
