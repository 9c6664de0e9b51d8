package norleria.com.aljzApp.activitys;

import java.util.Date;

import norleria.com.aljzApp.dialog.DatePickerDialog;
import norleria.com.aljzApp.util.DateUtil;

class EndDateListener implements DatePickerDialog.OnDateSelectedListener {
    final FeedBackActivity activity;

    EndDateListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        // With no endDate every date is accepted. Otherwise it is refused only when
        // isAfter(date, endDate) holds; a refused date is not kept.
        if (this.activity.endDate == null || !DateUtil.isAfter(date, this.activity.endDate)) {
            this.activity.startDate = date;
            this.activity.startTimeView.setText(DateUtil.formatDateYmd(date));
            this.activity.startTime = DateUtil.formatDateYmd(date);
            return;
        }
        this.activity.showToast("起始日期不能大于结束时间");
    }
}
