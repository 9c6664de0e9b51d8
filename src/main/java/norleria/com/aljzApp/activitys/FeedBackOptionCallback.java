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
    public void onPicked(int i, String s) {
        // viewId selects which field receives the pick. Unknown ids are ignored.
        switch (viewId) {
            case R.id.tv_workOver:
                // A null pick falls back to the default label, and the stored value matches the
                // text shown.
                this.activity.workOverView.setText(s == null ? "完工结算" : s);
                this.activity.settlementType = s == null ? "完工结算" : s;
                break;
            case R.id.tvMonthly:
                this.activity.unitMonthView.setText(s == null ? "元/天" : s);
                this.activity.salaryUnitText = s == null ? "元/天" : s;
        }
    }
}
