/*
 * Binds service records into rows showing a remotely loaded image, or an error drawable, and the
 * project name.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.adapter2.ItemViewHolder;
import norleria.com.aljzApp.model.Service;

@SuppressWarnings({"unchecked","unused"})
public class ServiceSimpleAdapter extends BaseItemAdapter<Service> {

    public ServiceSimpleAdapter(List<Service> items, Context context, int itemLayoutId) {
        super(items, context, itemLayoutId);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {

        // The image is loaded only when both the image object and its file URL are non-null;
        // otherwise the error drawable is shown.
        if(items.get(position).getImg()!= null && items.get(position).getImg().getFileUrl() != null) {
            String img = items.get(position).getImg().getFileUrl();
            holder.setImageUrl(R.id.iv_img,
                    (img == null
                            ? "http://images.example/default_cover.jpg" : img));
        } else {
            holder.setImageResource(R.id.iv_img,R.drawable.error_img);
        }

        String title = items.get(position).getServiceProjectName();

        holder.setText(R.id.tv_project_name,title);

    }
}
