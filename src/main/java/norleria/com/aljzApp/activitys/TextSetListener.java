package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.dialog.TimePickerDialog;

class TextSetListener implements TimePickerDialog.OnTimeSelectedListener {
    final FeedBackActivity activity;

    TextSetListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String text) {
        // A null selection shows as empty text, but jobTime still receives null.
        this.activity.addJobTimeView.setText(text != null ? text : "");
        this.activity.jobTime = text;
    }
}
