/*
 * Binds service records into rows showing a thumbnail or an error drawable, the project name, the
 * watch count and a prefixed relative publish time.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.adapter2.ItemViewHolder;
import norleria.com.aljzApp.model.Service;
import norleria.com.aljzApp.util.DateUtil;

@SuppressWarnings({"unchecked","unused"})
public class ServiceDetailAdapter extends BaseItemAdapter<Service> {

    public ServiceDetailAdapter(List<Service> items, Context context, int itemLayoutId) {
        super(items, context, itemLayoutId);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {

        // A thumbnail is loaded only when both the image object and its file URL are present;
        // otherwise the error drawable is shown.
        if(items.get(position).getImg()!= null && items.get(position).getImg().getFileUrl() != null) {
            String img = items.get(position).getImg().getFileUrl();
            holder.setThumbnail(R.id.profile_image,
                    (img == null
                            ? "http://images.example/default_cover.jpg" : img));
        } else {
            holder.setImageResource(R.id.profile_image,R.drawable.error_img);
        }

        String title = items.get(position).getServiceProjectName();
        Integer total = items.get(position).getWatchTotal();

        //加载时间
        String timeText = "";
        String time = items.get(position).getCreatedAt();
        if(time != null && DateUtil.parseDate(time) != null) {
            timeText = DateUtil.formatTimeAgo(DateUtil.parseDate(time));
            //根据getCreateAt得到AcDate，然后算出timedago
        }

        // A null watch total shows as " 0", with the leading space part of the text. The time cell
        // keeps only its "发布日期: " prefix when the time is missing or unparseable.
        holder.setText(R.id.tv_title,title)
                .setText(R.id.tv_watch_total," " + ((total == null)? "0":total.toString()))
                .setText(R.id.tv_time,"发布日期: " + ((timeText == null) ? "" : timeText));
    }
}
