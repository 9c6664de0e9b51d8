/*
 * Opens the detail screen for a tapped list row. The position is looked up in the fragment's
 * dataList, the same list the adapter shows. A Post entry is passed to DetailActivity as an extra,
 * and the screen switch uses custom enter and exit animations. Any other entry shows an error
 * toast and a log line.
 */
package norleria.com.aljzApp.fragment;

import android.content.Intent;
import android.util.Log;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.activitys.DetailActivity;
import norleria.com.aljzApp.adapter.HomeRecyclerAdapter;
import norleria.com.aljzApp.holder.PostViewHolder;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.util.ToastUtil;

class PostItemClickListener implements HomeRecyclerAdapter.OnItemClickListener {

    final JobFragment fragment;

    PostItemClickListener(JobFragment jobfragment) {
        fragment = jobfragment;
    }

    public void onItemClick(int position, PostViewHolder postviewholder) {
        // position indexes dataList, whose entry 0 is the banner list. Non-Post entries get an error
        // toast instead of opening the detail screen.
        if (fragment.dataList.get(position) instanceof Post) {
            Post post = (Post) fragment.dataList.get(position);
            Intent intent = new Intent();
            // The post is stored under the key post_parmas, so the receiving side must use this
            // exact spelling.
            intent.putExtra("post_parmas", post);
            Log.i("JobFragment", (new StringBuilder())
                    .append("onNormalItemClickListener: post====> ").append(post.getTitle()).toString());
            intent.setClass(fragment.getContext(), DetailActivity.class);
            fragment.startActivity(intent);
            // Must run right after startActivity() to replace the default transition with anim0
            // and anim1.
            fragment.getActivity().overridePendingTransition(R.anim.anim0, R.anim.anim1);
            return;
        } else {
            ToastUtil.showToastFromActivity("ERROR", fragment.getActivity());
            Log.i("JobFragment", "onNormalItemClickListener: 类型转化异常");
            return;
        }
    }
}
