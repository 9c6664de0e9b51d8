/*
 * Opens the apply screen for the post at its fixed position, passing the post as the "post" extra.
 * If that entry is null, it shows a data-parse error toast instead.
 */
package norleria.com.aljzApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import norleria.com.aljzApp.activitys.ApplyActivity;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.util.ToastUtil;

@SuppressWarnings({"unchecked", "unused"})
class PostApplyClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position ;

    PostApplyClickListener(PostAdapter postAdapter, int pos) {
        this.adapter = postAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ApplyActivity.class);

        //传递过来的对象为空,提示数据解析异常
        if(adapter.items.get(position) == null){
            // The context is cast to Activity here and to BaseActivity below, so the adapter must
            // be built with such an activity, or the cast throws ClassCastException.
            ToastUtil.showToastFromActivity("数据解析异常",(Activity)adapter.context);
        } else {
            intent.putExtra("post", adapter.items.get(position));
            ((BaseActivity) adapter.context).launchIntent(intent);
        }
    }
}
