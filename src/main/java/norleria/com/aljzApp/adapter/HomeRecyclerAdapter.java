/*
 * Drives the home RecyclerView with two row kinds: position 0 is a banner and every later position
 * is a post row. getItemViewType maps a position to a ViewType value, and onCreateViewHolder
 * builds a BannerViewHolder for 0 and a PostViewHolder otherwise. onBindViewHolder casts to the
 * matching holder and passes it the whole item list plus the position. Post rows get a click
 * handler that reports the bind-time position to the OnItemClickListener.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.LinkedList;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.holder.BannerViewHolder;
import norleria.com.aljzApp.holder.MultiTypeViewHolder;
import norleria.com.aljzApp.holder.PostViewHolder;

@SuppressWarnings({"unchecked", "unused"})
public class HomeRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    // Untyped list handed whole to each holder's bind method; the entry at index 0 fills the
    // banner slot.
    public LinkedList items;
    // 控制adapter是否有banner内容,默认false
    private boolean hasBanner = false;
    private boolean enabled = true;
    private int lastPosition = -1;
    OnItemClickListener itemClickListener;

    //RecyclerView实现多布局列表,3个方法,判断viewType,加载不同的布局,同时加载完数据后设置不同的点击事件

    //ViewHolder build根据不同的type生成不同的ViewHolder
    //ViewHolder define定义不同的ViewHolder
    //Adapter bind绑定后记得在外层点击事件

    public static enum ViewType {
        /**
         * These values are returned by getItemViewType and matched as 0 and 1 by the switch
         * statements in buildViewHolder and bindViewHolder.
         */
        BANNER_VIEW(0),
        ITEM_VIEW(1);

        private int value;
        ViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, PostViewHolder holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MultiTypeViewHolder) holder, position);
    }

    public HomeRecyclerAdapter(LinkedList items, Context context) {
        this.items = items;
        this.context = context;
    }

    // Replaces the list and redraws every row. Changing the existing list in place instead needs
    // its own notify call.
    public void setItems(LinkedList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MultiTypeViewHolder buildViewHolder(ViewGroup parent, int viewType) {

        MultiTypeViewHolder viewHolder = null;
        MultiTypeViewHolder viewHolder2 = PostViewHolder.create(context,
                R.layout.recyclerview_normal_item,
                parent,
                2);
        // Any view type other than 0 gets a post holder, so type 1 lands in the default branch.
        switch (viewType) {
            //banner
            case 0:
                viewHolder = BannerViewHolder.create(context,
                        R.layout.recyclerview_banner_item,
                        parent, 0);
                break;
            //posts
            default:
                viewHolder = PostViewHolder.create(context,
                        R.layout.recyclerview_normal_item,
                        parent,
                        2);
                break;
        }
        return viewHolder;
    }

    public void bindViewHolder(MultiTypeViewHolder holder, final int position) {
        // Position 0 binds the banner with items and 0, while position 3 binds a post row with
        // items and 3. Post rows therefore index the same list, counting the banner slot.
        switch (getItemViewType(position)) {
            case 0:
                ((BannerViewHolder) holder).bind(items, position);
                break;
            default://and case1
                ((PostViewHolder) holder).bind(items, position);
                //严重注意,
                //通常是用viewHolde获取这两个position,但是viewHolder复用问题可能导致获取的不是当前的position位置
                //可能会造成位置,视图的混乱.所以这两个要另外记录
                //传入holder,记录当前这个holder的view和点击事件
                holder.getRootView().setOnClickListener(new BannerItemClickListener(this, position, holder));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the banner slot, so a list of 5 items gives one banner and four post
        // rows.
        return items.size();
    }

    // 第0项为banner,其余为普通列表项
    @Override
    public int getItemViewType(int position) {
        ViewType viewType = ViewType.ITEM_VIEW; //默认到ITEM_VIEW
        // Position 0 returns 0 and any positive position returns 1.
        if (position == 0) {
            viewType = ViewType.BANNER_VIEW;
        } else if (position > 0) {
            viewType = ViewType.ITEM_VIEW;
        }
        return viewType.getValue();
    }

    // Each BannerItemClickListener reads this when clicked, so it can be set after rows are bound.
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
