package norleria.com.aljzApp.activitys;

import norleria.com.aljzApp.dialog.TimePickerDialog;

class TextSetListener implements TimePickerDialog.OnTimeSelectedListener {
    final FeedBackActivity activity;

    TextSetListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String text) {
        // A null selection shows as empty text, but workNote still receives null.
        this.activity.addJobTimeView.setText(text != null ? text : "");
        this.activity.workNote = text;
    }
}
