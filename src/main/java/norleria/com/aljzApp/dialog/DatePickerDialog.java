/*
 * 320 by 350 dp date picker built on MaterialCalendarView. onContentInflated makes today the
 * current date, sets the range from day 1 of this month to day value 31 of the same month three
 * years on, and starts weeks on Sunday. TodayDecorator marks today's cell. A date tap goes through
 * DateSelectedListener, which dismisses the dialog and passes the Date to the listener set by
 * setDateListener.
 */
package norleria.com.aljzApp.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Date;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.util.DateUtil;

public class DatePickerDialog extends BaseDialog {

    /**
     * Package-private so DateSelectedListener can read it. While it is null, date taps neither
     * dismiss the dialog nor report anything.
     */
    OnDateSelectedListener dateListener;

    private MaterialCalendarView calendarView;

    public DatePickerDialog(Context context) {
        super(context);
    }

    @Override
    int getLayoutId() {
        return R.layout.dialog_date_lay;
    }

    @Override
    Point getDialogSize() {
        return new Point(320,350);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentInflated(View view) {
        super.onContentInflated(view);
        calendarView=(MaterialCalendarView)view.findViewById(R.id.calendarView);
        Date date=new Date();
        // The month string comes from format MM, so parseInt gives 1 to 12, and subtracting one
        // gives the zero-based month that CalendarDay.from takes here.
        String year= DateUtil.formatDate(date,"yyyy");
        String month=DateUtil.formatDate(date,"MM");
        String day=DateUtil.formatDate(date,"DD");
        calendarView.setCurrentDate(date);
        calendarView.state()
                .edit()
                .setFirstDayOfWeek(1)
                .setMinimumDate(com.prolificinteractive.materialcalendarview.CalendarDay.from(Integer.valueOf(year),Integer.parseInt(month)-1,1))
                .setMaximumDate(com.prolificinteractive.materialcalendarview.CalendarDay.from(Integer.valueOf(year)+3,
                        Integer.parseInt(month)-1,31))
                .setCalendarDisplayMode(com.prolificinteractive.materialcalendarview.CalendarMode.MONTHS)
                .commit();
        calendarView.setWeekDayLabels(new String[]{"日","一","二","三","四","五","六"});

        calendarView.setTitleFormatter(new CalendarTitleFormatter(this));
        // TodayDecorator is asked about each day and adds a DotSpan only where shouldDecorate
        // returns true.
        calendarView.addDecorators(new com.prolificinteractive.materialcalendarview.DayViewDecorator[]{new TodayDecorator(this)});

        calendarView.setOnDateChangedListener(new DateSelectedListener(this));
    }


    public  void setDateListener(OnDateSelectedListener listener){
        this.dateListener=listener;
    }

    public static DatePickerDialog newInstance(Context context){
        return new DatePickerDialog(context);
    }

    public interface OnDateSelectedListener{
        void onDateSelected(Date date);
    }
}
