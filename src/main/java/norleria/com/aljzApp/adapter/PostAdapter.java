/*
 * Binds post records into rows showing title, short job type, price, short city and relative
 * publish time. It attaches three per-position click handlers: delete, open and apply. Delete and
 * open go through the deleteListener and itemClickListener fields when clicked. The apply handler
 * reads this adapter's items and context itself to start the apply screen.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.adapter2.ItemViewHolder;
import norleria.com.aljzApp.model.Post;
import norleria.com.aljzApp.util.DateUtil;
import norleria.com.aljzApp.util.FormUtil;

@SuppressWarnings({"unchecked", "unused"})
public class PostAdapter extends BaseItemAdapter<Post> {

    DeleteListener deleteListener;
    ItemClickListener itemClickListener;

    //初始化
    public PostAdapter(List<Post> items, Context context, int itemLayoutId) {
        super(items, context, itemLayoutId);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        Post post = items.get(position);
        // No text or click handlers are set for a null entry.
        if(post != null) {
        // items是list型，下标取出
        String img = FormUtil.toShortJobType(post.getJobType());
        String addr = FormUtil.lastWord(post.getCity());

            //加载时间
        String timeText = "";
        String time = post.getCreatedAt();
        // Checking parseDate for null first keeps the label empty for a missing or unparseable
        // time.
        if(time != null && DateUtil.parseDate(time) != null) {
            timeText = DateUtil.formatTimeAgo(DateUtil.parseDate(time));
        }

        // A count of 150 and a type of "/day" display as "¥150/day". Each null part becomes empty,
        // so the cell shows just "¥" when both are missing.
        holder
                .setText(R.id.tv_title,post.getTitle() == null ? "": post.getTitle())
                .setText(R.id.tv_img,img)
                .setText(R.id.tv1, "¥" + (post.getMoenyCount() == null ? "": post.getMoenyCount()) +
                        (post.getMoneyType() == null ? "" : post.getMoneyType()))
                .setText(R.id.tv2,addr == null ? "": addr)//短地址
                .setText(R.id.tv_time,timeText == null? "":timeText); //发布日期


        //click
        ((View) holder.findView(R.id.btnDelete)).setOnClickListener(new PostDeleteClickListener(this,position));
        ((View) holder.findView(R.id.item)).setOnClickListener(new PostItemClickListener(this,position));
        ((View) holder.findView(R.id.tv_feedClick)).setOnClickListener(new PostApplyClickListener(this,position));

       }
    }

    // Receives the bind-time position, not one looked up at click time.
    public interface ItemClickListener {
        void onItemClick(int position);
    }
    public interface DeleteListener {
        void onDelete(int position);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
