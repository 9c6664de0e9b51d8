/*
 * Relays a calendar tap to the dialog's OnDateSelectedListener. It dismisses first, so the dialog
 * is closed before the caller's code runs.
 */
package norleria.com.aljzApp.dialog;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

class DateSelectedListener implements com.prolificinteractive.materialcalendarview.OnDateSelectedListener {
    final DatePickerDialog dialog;

   DateSelectedListener(DatePickerDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected) {
        if (dialog.dateListener!=null){
            dialog.dismiss();
            dialog.dateListener.onDateSelected(date.getDate());
        }

    }
}
