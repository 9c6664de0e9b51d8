/*
 * Tag tap handler that mirrors JobItemClickListener: it toasts the tapped job, returns it under
 * checkJobParmas with result code 4096, finishes CheckJobActivity, and returns true to report the
 * click as handled.
 */
package norleria.com.aljzApp.activitys.feedBacks;

import android.content.Intent;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final CheckJobActivity activity;

    TagClickListener(CheckJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        this.activity.showToast(this.activity.jobs.get(position));
        Intent intent = new Intent();
        intent.putExtra("checkJobParmas", this.activity.jobs.get(position));
        this.activity.setResult(4096, intent);
        this.activity.finish();
        return true;
    }
}
