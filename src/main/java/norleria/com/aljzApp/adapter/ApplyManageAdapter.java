/*
 * Binds application records into list rows showing title, shortened job type, price, short city
 * and relative time. It also attaches per-position click handlers to each row's delete button and
 * body. Those handlers read the deleteListener and itemClickListener fields when clicked, so
 * listeners set after binding still take effect.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.adapter2.ItemViewHolder;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.util.DateUtil;
import norleria.com.aljzApp.util.FormUtil;

@SuppressWarnings({"unchecked", "unused"})
public class ApplyManageAdapter extends BaseItemAdapter<Apply> {

    // Package-private so the click handler classes in this package can read it; null until
    // setDeleteListener is called.
    DeleteListener deleteListener;

    ItemClickListener itemClickListener;
    //初始化
    public ApplyManageAdapter(List<Apply> items, Context context, int itemLayoutId) {
        super(items, context, itemLayoutId);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        Apply apply = items.get(position);
        //items是list型，下标取出
        if(apply != null){
            // No text or click handlers are set for a null entry. In the price cell, a count of
            // 150 and a type of "/day" display as "¥150/day". Null parts become empty, so the cell
            // shows just "¥" when both are missing.
            String img = FormUtil.toShortJobType(apply.getJobType());
            String addr = FormUtil.lastWord(apply.getCity());


            //加载时间
            String timeText = "";
            String time = apply.getCreatedAt();
            // parseDate is checked first so that an unparseable time leaves the label empty
            // instead of passing null to formatTimeAgo.
            if(time != null && DateUtil.parseDate(time) != null) {
                timeText = DateUtil.formatTimeAgo(DateUtil.parseDate(time));
            }

            //设置
            holder.setText(R.id.tv_title,apply.getTitle() == null ? "": apply.getTitle())
                    .setText(R.id.tv_img,img)
                    .setText(R.id.tv1, "¥" +
                            (apply.getMoenyCount() == null ? "": apply.getMoenyCount()) +
                            (apply.getMoneyType() == null ? "" : apply.getMoneyType()))
                    .setText(R.id.tv2,addr == null ? "": addr) //短地址
                    .setText(R.id.tv_time,timeText == null? "":timeText);//时间

            //findView后再设置点击事件
            ((View) holder.findView(R.id.btnDelete)).setOnClickListener(new ApplyDeleteClickListener(this,position));
            ((View) holder.findView(R.id.item)).setOnClickListener(new ApplyItemClickListener(this,position));

        }

    }

    // Receives the position captured when the row was bound, not one looked up at click time.
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    // Receives the bind-time position. This adapter removes nothing itself, so the callee must
    // change the list and refresh it.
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
