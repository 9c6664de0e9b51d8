/*
 * Treats each string in the list as an image URL and loads it into the row's single image view.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.adapter2.ItemViewHolder;

@SuppressWarnings({"unchecked","unused"})
public class StringAdapter extends BaseItemAdapter<String> {

    //初始化
    public StringAdapter(List<String> items, Context context, int itemLayoutId) {
        super(items, context, itemLayoutId);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position) {

        holder.setImageUrl(R.id.iv,items.get(position));
    }


}
