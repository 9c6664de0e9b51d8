/*
 * Month title formatter for the calendar: it writes the year, the character 年, the month number,
 * then 月.
 */
package norleria.com.aljzApp.dialog;

class CalendarTitleFormatter implements com.prolificinteractive.materialcalendarview.format.TitleFormatter {

    final DatePickerDialog dialog;

    CalendarTitleFormatter(DatePickerDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public CharSequence format(com.prolificinteractive.materialcalendarview.CalendarDay day) {
        StringBuffer buffer = new StringBuffer();
        int year = day.getYear();
        // getMonth is zero-based here, so a month value of 0 is shown as 1.
        int month = day.getMonth() + 1;
        buffer.append(year).append("年").append(month).append("月");
        return buffer;
    }
}
