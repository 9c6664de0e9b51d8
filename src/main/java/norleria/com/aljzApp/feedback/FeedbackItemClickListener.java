/*
 * Opens the detail screen for a tapped apply row. It builds a Post that carries only the post key
 * stored on the apply, passes it in the intent under "apply_key_parmas", starts DetailActivity,
 * and then sets the transition animation.
 */
package norleria.com.aljzApp.feedback;

import android.content.Intent;
import android.util.Log;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.activitys.DetailActivity;
import norleria.com.aljzApp.adapter.ApplyManageAdapter;
import norleria.com.aljzApp.model.Post;

class FeedbackItemClickListener implements ApplyManageAdapter.ItemClickListener{
    final FeedbackFragment fragment;

    FeedbackItemClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Only the object id is set, so the receiving screen gets a key and not the full post.
        Post post = new Post();
        post.setObjectId(fragment.applies.get(position).getPostKey());

        Intent intent = new Intent();
        //再以key-value存入Intent对象中
        intent.putExtra("apply_key_parmas",post);
        Log.i("MyApplyFragment", "onNormalItemClickListener: post====> "+post.getTitle());
        //设置将要启动的Activity
        intent.setClass(fragment.getContext(), DetailActivity.class);
        //启动这个Intent
        fragment.startActivity(intent);

        //设置切换动画
        fragment.getActivity().overridePendingTransition(R.anim.anim0,R.anim.anim1);
    }
}
