// Stand-in for the oxandon calendar OnCalendarSelectListener: day picks of a CalendarView (one day, or
// the two ends of a range) and changes of the month shown.
package com.oxandon.calendar.protocol;

import java.util.Date;

public interface OnCalendarSelectListener {
    void onSingleSelect(Date date);

    void onDoubleSelect(Date before, Date after);

    void onDateChange();
}
