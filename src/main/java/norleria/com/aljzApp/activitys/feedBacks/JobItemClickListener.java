/*
 * Grid tap handler: it toasts the chosen job, returns it in the result Intent under checkJobParmas
 * with result code 4096, and finishes CheckJobActivity, so the caller must match that key and
 * code.
 */
package norleria.com.aljzApp.activitys.feedBacks;

import android.content.Intent;

import norleria.com.aljzApp.adapter2.BaseItemAdapter;

class JobItemClickListener implements BaseItemAdapter.OnItemClickListener {
    final CheckJobActivity activity;

    JobItemClickListener(CheckJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        this.activity.showToast(this.activity.jobs.get(position));
        Intent intent = new Intent();
        intent.putExtra("checkJobParmas", this.activity.jobs.get(position));
        this.activity.setResult(4096, intent);
        this.activity.finish();
    }
}
