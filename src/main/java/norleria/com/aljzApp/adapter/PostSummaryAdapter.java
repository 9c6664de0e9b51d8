/*
 * Binds post records into compact rows showing title, short job type, price, raw location and a
 * label, with no time or click handling.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.adapter2.ItemViewHolder;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.util.FormUtil;

@SuppressWarnings({"unchecked","unused"})
public class PostSummaryAdapter extends BaseItemAdapter<Post> {

    //初始化
    public PostSummaryAdapter(List<Post> items, Context context, int itemLayoutId) {
        super(items, context, itemLayoutId);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {

        Post post = items.get(position);
        if(post != null) {
            String img = FormUtil.toShortJobType(post.getJobType());
        // The price uses the full-width ￥ sign, so a count of 80 and a type of "/hour" show as
        // "￥80/hour". The label cell falls back to "认证" when the label is null or empty.
        holder
                .setText(R.id.tv_title,post.getTitle() == null ? "": post.getTitle())
                .setText(R.id.tv_img,img)
                .setText(R.id.tv1, "￥" +
                        (post.getMoenyCount() == null ? "": post.getMoenyCount()) +
                        (post.getMoneyType() == null ? "" : post.getMoneyType()))
                .setText(R.id.tv2,post.getLocation() == null ? "": post.getLocation())
                .setText(R.id.tv_atten,post.getLabel() != null && !post.getLabel().isEmpty()?post.getLabel() : "认证");
        }

    }
}
