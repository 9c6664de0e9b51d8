/*
 * Base holder for a list that mixes banner and post rows, with cached child lookups and a
 * chainable setText. create inflates layoutRes and then picks the subclass by viewType: 0 gives a
 * BannerViewHolder and any other value a PostViewHolder. bind does nothing here; subclasses
 * override it to fill the row from the list and position.
 */
package norleria.com.aljzApp.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MultiTypeViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    public Context context;
    private View rootView;

    public View getRootView() {
        return rootView;
    }


    public static MultiTypeViewHolder create(Context context, int layoutRes , ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        MultiTypeViewHolder holder = new PostViewHolder(itemView, context);
        switch (viewType) {
            case 0:
                holder = new BannerViewHolder(itemView, context);
                break;
            default:
                holder = new PostViewHolder(itemView, context);
                break;
        }
        return holder;
	}

    public MultiTypeViewHolder (View itemView, Context context) {
        super(itemView);
        views = new SparseArray<>();
        rootView = itemView;
        this.context = context;
    }

    /**
     * Caches each id's view after its first search; the cast to T is unchecked.
     */
    public <T> T findView (int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    public MultiTypeViewHolder setText(int id, String text) {
        TextView textView = findView(id);
        // No null handling here, so callers pass empty strings themselves.
        textView.setText(text);
        return this;
    }

    public void bind(List data, int position){}




}
