/*
 * Serves a list as adapter rows, counting a null list as empty and using each position as its id.
 * Each row is built from the fixed layout through ViewHolder.obtain and then filled by the
 * subclass's bindView.
 */
package norleria.com.aljzApp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout; subclasses fill each row through its ViewHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> mData;
    private Context context;
    private int layoutId;

    public BaseListAdapter(List<T> mData, Context context, int layoutId) {
        this.mData = mData;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view asks for no items.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Hands the layout id, convertView and parent to ViewHolder.obtain, and returns whatever
        // view the subclass's bindView gives back for that position.
        return bindView(ViewHolder.obtain(context, layoutId, convertView, parent), position);
    }

    /**
     * Fills the row and returns its view, usually holder.getItemView().
     */
    protected abstract View bindView(ViewHolder holder, int position);
}
