/*
 * Fills a post row with the title, job type, pay, city and how long ago the post was made, using a
 * fallback for each field that is missing.
 */
package norleria.com.aljzApp.holder;

import android.content.Context;
import android.view.View;

import java.util.Date;
import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.util.DateUtil;
import norleria.com.aljzApp.util.FormUtil;

public class PostViewHolder extends MultiTypeViewHolder{

    public PostViewHolder(View rootView, Context context) {
        super(rootView, context);
    }

    @Override
    public void bind(List data, int position) {
        super.bind(data, position);
        // Rows whose element is not a Post, including null ones, are left untouched.
        if (data.get(position) instanceof Post) {
            Post post = (Post) data.get(position);

            if (post == null)
                return;
            String jobType = post.getJobType() == null ? "其他" :
                    post.getJobType();
            String city=FormUtil.lastWord(post.getCity());
            String timeAgo="";
            String createAt = post.getCreatedAt();
            // The time text stays empty when createdAt is missing or does not parse.
            if (createAt != null && DateUtil.parseDate(createAt) != null) {
                Date date = DateUtil.parseDate(createAt);
                timeAgo = DateUtil.formatTimeAgo(date);
            }
            setText(R.id.tv_title,  post.getTitle() == null ? "" : post.getTitle())
            .setText(R.id.tv_img,jobType)
            .setText(R.id.tv1,"¥"+(post.getMoenyCount() == null ? "" : post.getMoenyCount())+(post.getMoneyType()==null?"":post.getMoneyType()))
                    .setText(R.id.tv2,  city == null ? "" : city)
                    .setText(R.id.tv_time, timeAgo == null ? "": timeAgo);
        }
    }
}
