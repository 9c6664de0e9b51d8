package norleria.com.aljzApp.activitys;

import java.util.Date;

import norleria.com.aljzApp.dialog.DatePickerDialog;
import norleria.com.aljzApp.util.DateUtil;

class StartDateListener implements DatePickerDialog.OnDateSelectedListener {
    final FeedBackActivity activity;

    StartDateListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        // With no startDate every date is accepted. Otherwise it is refused only when
        // isAfter(startDate, date) holds; a refused date is not kept.
        if (this.activity.startDate == null || !DateUtil.isAfter(this.activity.startDate, date)) {
            this.activity.endDate = date;
            this.activity.endTimeView.setText(DateUtil.formatDateYmd(date));
            this.activity.endTime = DateUtil.formatDateYmd(date);
            return;
        }
        this.activity.showToast("起始日期不能大于结束时间");
    }
}
