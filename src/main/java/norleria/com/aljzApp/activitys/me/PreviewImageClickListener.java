/*
 * On click, opens ImageActivity for the attestation image and passes the activity's imageUrl under
 * the extra key KEY.
 */
package norleria.com.aljzApp.activitys.me;

import android.content.Intent;
import android.view.View;

import norleria.com.aljzApp.activitys.ImageActivity;

class PreviewImageClickListener implements View.OnClickListener {
    final AttestationActivity activity;

    PreviewImageClickListener(AttestationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ImageActivity.class);
        // With no imageUrl, a fixed placeholder string is sent instead, so the extra is never
        // null.
        intent.putExtra("KEY", activity.imageUrl == null ? "defacult" : activity.imageUrl);
        this.activity.launchIntent(intent);
    }
}
