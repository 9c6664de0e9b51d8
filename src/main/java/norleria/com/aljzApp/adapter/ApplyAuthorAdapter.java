/*
 * Binds each application record into a row that shows the applicant's avatar, nickname and how
 * long ago the record was created.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.adapter2.ItemViewHolder;
import norleria.com.aljzApp.model.Apply;
import norleria.com.aljzApp.util.DateUtil;

@SuppressWarnings({"unchecked","unused"})
public class ApplyAuthorAdapter extends BaseItemAdapter<Apply> {

    //初始化
    public ApplyAuthorAdapter(List<Apply> items, Context context, int itemLayoutId) {
        super(items, context, itemLayoutId);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {
        String timeText = "";
        String time = items.get(position).getCreatedAt();//加载时间
        // The time label stays empty when the creation time is null or cannot be parsed, so
        // formatTimeAgo only ever receives a successfully parsed date.
        if (time != null && DateUtil.parseDate(time) != null) {
            timeText = DateUtil.formatTimeAgo(DateUtil.parseDate(time));
        }
        holder
                .setImageUrl(R.id.iv_img,items.get(position).getApplyAuthorHeaderImg())
                .setText(R.id.tv_nick,items.get(position).getApplyAuthorNickName())
                .setText(R.id.tv_time,timeText);

    }
}
