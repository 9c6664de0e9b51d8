/*
 * Base RecyclerView adapter for lists whose rows all use one layout. onCreateViewHolder inflates
 * layoutRes into an ItemViewHolder. onBindViewHolder lets the subclass fill the row in bindItem,
 * plays an entry animation and sets a click listener that reports the row's position to the
 * registered OnItemClickListener. animationFinished is shared with EntryAnimatorListener, which
 * stops all entry animations for this adapter once the first one completes.
 */
package norleria.com.aljzApp.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter {

    private int layoutRes;



    public List<T> items;


    public Context context;


    OnItemClickListener itemClickListener;

    public BaseItemAdapter(List<T> items, Context context ,int layoutRes) {
        this.items = items;
        this.context = context;
        this.layoutRes=layoutRes;
    }



    /**
     * Keeps the given list itself rather than a copy, so later changes to it show up in getItemCount().
     */
    public void replaceItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(context,layoutRes, parent);
    }

    public void bindViewHolder(ItemViewHolder holder, final int position) {
        bindItem(holder,position);

    final View view=holder.getRootView();
        startItemAnimation(holder.itemView, position);
        // The listener captures the position at bind time, and a new listener is set each time the
        // row is rebound.
        view.setOnClickListener(new ItemClickListener(this,position));
    }

    protected abstract void bindItem(ItemViewHolder holder, int position);


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set true by EntryAnimatorListener; from then on no row animates again.
     */
    boolean animationFinished = false;
    private boolean useStagger = true;
    /**
     * Highest position animated so far, so scrolling back up to lower positions does not replay
     * the effect.
     */
    private int lastAnimatedPosition = -1;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // Slides a newly shown item up and fades it in, once per position until the first animation ends
    private void startItemAnimation(View itemView, int position) {
        if (!animationFinished && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // Rows start 500 px lower and fully transparent, then slide up and fade in over 700
            // ms; with stagger each row waits position × 20 ms, so row 5 starts after 100 ms.
            itemView.setTranslationY(500);
            itemView.setAlpha(0.f);
            itemView.animate().translationY(0).alpha(1.f)
                    .setStartDelay(useStagger ? (position * 20)
                            : 0)
                    .setInterpolator(new DecelerateInterpolator(
                            0.5f))
                    .setDuration(700).setListener(new EntryAnimatorListener(this))
                    .start();
        }
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Every holder comes from createItemViewHolder, so the cast to ItemViewHolder holds.
     */
    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder,
            int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


}
