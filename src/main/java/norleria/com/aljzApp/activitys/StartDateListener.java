package norleria.com.aljzApp.activitys;

import java.util.Date;

import norleria.com.aljzApp.dialog.DatePickerDialog;
import norleria.com.aljzApp.util.DateUtil2;

class StartDateListener implements DatePickerDialog.OnDateSelectedListener {
    final FeedBackActivity activity;

    StartDateListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        // endDate is stored before the check, so a rejected date still replaces it.
        this.activity.endDate = date;
        // With no startDate every date is accepted. Otherwise it is refused only when
        // isAfter(startDate, endDate) holds.
        if (this.activity.startDate == null || !DateUtil2.isAfter(this.activity.startDate, this.activity.endDate)) {
            this.activity.endTimeView.setText(DateUtil2.formatDateYmd(date));
            this.activity.workDetail = DateUtil2.formatDateYmd(date);
            return;
        }
        this.activity.showToast("起始日期不能大于结束时间");
    }
}
