/*
 * Time-range dialog of 250 by 362 dp with hour and minute NumberPickerViews for a start and an
 * end, filled from AppConstants.hours and AppConstants.minutes. Cancel dismisses through
 * CancelClickListener. Confirm hands the dialog and all four pickers to TimeRangeConfirmListener.
 * setCallback stores the OnTimeSelectedListener in timeCallback.
 */
package norleria.com.aljzApp.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.common.AppConstants;

public class TimePickerDialog extends BaseDialog{
    /**
     * Package-private so listener classes in this package can read it.
     */
    OnTimeSelectedListener timeCallback;

    Activity activity;

    public TimePickerDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    int getLayoutId() {
        return R.layout.dialog_time_lay;
    }

    @Override
    Point getDialogSize() {
        return new Point(250,362);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onContentInflated(View view) {
        super.onContentInflated(view);

        // Views are looked up on the inflated content passed in, because this hook runs before
        // setContentView.
        TextView cancelTV=(TextView)view.findViewById(R.id.tv_cancle);
        TextView confrimTv=(TextView)view.findViewById(R.id.tv_enter);

        LinearLayout start_layout=(LinearLayout)view.findViewById(R.id.fly_start);
        LinearLayout end_layout=(LinearLayout)view.findViewById(R.id.fly_end);

        NumberPickerView start_hour = (NumberPickerView) start_layout.findViewById(R.id.start_picker);
        NumberPickerView start_min = (NumberPickerView) start_layout.findViewById(R.id.start_picker2);

        NumberPickerView end_hour = (NumberPickerView) end_layout.findViewById(R.id.end_picker);
        NumberPickerView end_min = (NumberPickerView) end_layout.findViewById(R.id.end_picker2);

        // The initial indexes are 8 and 0 for start and 18 and 1 for end. The hours array
        // therefore needs at least 19 entries and the minutes array at least 2.
        start_hour.setDisplayedValuesAndPickedIndex(AppConstants.hours,8,true);
        start_min.setDisplayedValuesAndPickedIndex(AppConstants.minutes,0,true);
        end_hour.setDisplayedValuesAndPickedIndex(AppConstants.hours,18,true);
        end_min.setDisplayedValuesAndPickedIndex(AppConstants.minutes,1,true);

        cancelTV.setOnClickListener(new CancelClickListener(this));
        confrimTv.setOnClickListener(new TimeRangeConfirmListener(this,start_hour, start_min, end_hour, end_min));

    }


    public void setCallback(OnTimeSelectedListener callback){
        this.timeCallback=callback;
    }

    public static TimePickerDialog create(Activity activity){
        return new TimePickerDialog(activity);
    }

    public interface OnTimeSelectedListener{
        void onTimeSelected(String time);
    }
}
