// Stands in for com.savvi.rangedatepicker.CalendarPickerView (the savvi range date picker, not served by a
// registry): a list of the days (at midnight) from the minimum date's day up to, not including, the maximum
// date's day, each shown as "day month-title". In RANGE mode a tap picks the start day, a tap on a later day
// ends the range, and any other tap starts a new range; getSelectedDates gives every day of the range, in order.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarPickerView extends ListView {
    public enum SelectionMode { RANGE }

    private final List<Date> days = new ArrayList<>();
    private int first = -1;
    private int last = -1;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_MULTIPLE);
        setOnItemClickListener((parent, view, position, id) -> select(position));
    }

    public FluentInitializer init(Date minDate, Date maxDate, TimeZone timeZone, Locale locale,
                                  DateFormat monthNameFormat) {
        Calendar day = midnight(minDate, timeZone, locale);
        Date end = midnight(maxDate, timeZone, locale).getTime();
        monthNameFormat.setTimeZone(timeZone);
        days.clear();
        first = -1;
        last = -1;
        List<String> labels = new ArrayList<>();
        while (day.getTime().before(end)) {
            days.add(day.getTime());
            labels.add(day.get(Calendar.DAY_OF_MONTH) + " " + monthNameFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, labels));
        return new FluentInitializer();
    }

    private static Calendar midnight(Date date, TimeZone timeZone, Locale locale) {
        Calendar day = Calendar.getInstance(timeZone, locale);
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    public List<Date> getSelectedDates() {
        if (first < 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(days.subList(first, Math.max(first, last) + 1));
    }

    private void select(int position) {
        if (first >= 0 && last < 0 && position > first) {
            last = position;
        } else {
            first = position;
            last = -1;
        }
        clearChoices();
        for (int i = first; i <= Math.max(first, last); i++) {
            setItemChecked(i, true);
        }
    }

    public class FluentInitializer {
        /** RANGE is the only mode of this stand-in. */
        public FluentInitializer inMode(SelectionMode mode) {
            return this;
        }

        /** Selects the day that holds the date, as the start of a range, and scrolls to it. */
        public FluentInitializer withSelectedDate(Date date) {
            for (int i = days.size() - 1; i >= 0; i--) {
                if (!days.get(i).after(date)) {
                    select(i);
                    setSelection(i);
                    break;
                }
            }
            return this;
        }
    }
}
