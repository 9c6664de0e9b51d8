/*
 * Tag adapter for CheckJobActivity's flow layout: each tag is a TextView inflated from
 * R.layout.tv_lay with tagLayout as parent but not attached, so only the parent's layout params
 * apply and the returned view is left for the flow layout to add.
 */
package norleria.com.aljzApp.activitys.feedBacks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import norleria.com.aljzApp.R;

class JobTagAdapter extends TagAdapter<String> {
    final CheckJobActivity activity;

    JobTagAdapter(CheckJobActivity activity, List<String> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, String job) {
        TextView tv = (TextView) LayoutInflater.from(this.activity).inflate(R.layout.tv_lay, this.activity.tagLayout, false);
        tv.setText(job);
        return tv;
    }
}
