/*
 * Calendar decorator whose DotSpan marks the cell for the current day.
 */
package norleria.com.aljzApp.dialog;

import java.util.Date;

import norleria.com.aljzApp.util.DateUtil;

class TodayDecorator implements com.prolificinteractive.materialcalendarview.DayViewDecorator {
    final DatePickerDialog dialog;

    TodayDecorator(DatePickerDialog dialog) {
        this.dialog=dialog;
    }

    // true only for today's date
    @Override
    public boolean shouldDecorate(com.prolificinteractive.materialcalendarview.CalendarDay day) {
        // Formatting now as yyyy-MM-dd and parsing it back drops hours, minutes and seconds, which
        // matters because Date.equals compares exact milliseconds.
        Date date= DateUtil.parseDate("yyyy-MM-dd",DateUtil.formatDate(new Date(),"yyyy-MM-dd"));
        return day.getDate().equals(date);
    }

    @Override
    public void decorate(com.prolificinteractive.materialcalendarview.DayViewFacade view) {
        view.addSpan(new DotSpan(this));
    }
}
