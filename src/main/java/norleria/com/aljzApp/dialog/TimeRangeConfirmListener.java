/*
 * Checks and formats the time range chosen on four pickers of a TimePickerDialog when the confirm
 * view is tapped. A valid range goes to the dialog's timeCallback as one string and the dialog is
 * dismissed. An invalid range shows a toast and leaves the dialog open so the user can correct it.
 */
package norleria.com.aljzApp.dialog;

import android.util.Log;
import android.view.View;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import norleria.com.aljzApp.util.DateUtil;
import norleria.com.aljzApp.util.ToastUtil;

class TimeRangeConfirmListener implements View.OnClickListener {
    final TimePickerDialog dialog;
    final NumberPickerView startHourPicker, startMinutePicker, endHourPicker, endMinutePicker;

    TimeRangeConfirmListener(TimePickerDialog dialog, NumberPickerView startHourPicker, NumberPickerView startMinutePicker, NumberPickerView endHourPicker, NumberPickerView endMinutePicker) {
        this.dialog = dialog;
        this.startHourPicker = startHourPicker;
        this.startMinutePicker = startMinutePicker;
        this.endHourPicker = endHourPicker;
        this.endMinutePicker = endMinutePicker;
    }

    @Override
    public void onClick(View view) {
        // Without a callback the tap does nothing at all, and the dialog is not dismissed either.
        if (dialog.timeCallback != null) {
            int startHour = startHourPicker.getValue();
            int startMinute = startMinutePicker.getValue();
            int endHour = endHourPicker.getValue();
            int endMinute = endMinutePicker.getValue();
            Log.i("dialog", "onClick: 执行张三========================》OK");
            if (!DateUtil.isTimeBefore(startHour, startMinute, endHour, endMinute)) {
                //如果结束时间小于起始时间
                ToastUtil.showToastFromActivity("开始时间必须小于结束时间", dialog.activity);
                return;
            }
            Log.i("dialog", "onClick: 执行张三========================》OK 2 ");
            // Hours below 10 get a leading zero, and the minute picker value is multiplied by 30,
            // with 0 written as 00. For example, start 9 and 0 with end 14 and 1 gives
            // 09:00~14:30.
            dialog.timeCallback.onTimeSelected((startHour < 10 ? "0" + startHour : (startHour)) + ":" + (startMinute == 0 ? "00" : 30 * startMinute) + "~" + (endHour < 10 ? "0" + endHour : (endHour)) + ":" + (endMinute == 0 ? "00" : 30 * endMinute));
            dialog.dismiss();
        }
    }
}
