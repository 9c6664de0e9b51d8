/*
 * Picker callback for FeedBackActivity, tied to the id of the view that opened the picker. For
 * tv_workOver the picked text goes to workOverView and settlementType; for tvMonthly it goes to
 * unitMonthView and salaryUnitText. A null text falls back to 完工结算 or 元/天, and any other id
 * changes nothing.
 */
package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.dialog.PickerDialog;

class FeedBackOptionCallback implements PickerDialog.OnPickedListener {

    final FeedBackActivity activity;
    final int viewId;

    FeedBackOptionCallback(FeedBackActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onPicked(int row, String text) {
        switch (viewId) {
            case R.id.tv_workOver:
                this.activity.workOverView.setText(text == null ? "完工结算" : text);
                this.activity.settlementType = text == null ? "完工结算" : text;
                break;
            case R.id.tvMonthly:
                this.activity.unitMonthView.setText(text == null ? "元/天" : text);
                this.activity.salaryUnitText = text == null ? "元/天" : text;
        }
    }
}
