/*
 * List-row holder that inflates a row once, stores itself as the row's tag, and caches child views
 * by id in a SparseArray, so later lookups skip findViewById.
 */
package norleria.com.aljzApp.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private View itemView;
    private SparseArray<View> views;
    private Context context;

    public static ViewHolder obtain(Context context, int layoutId, View convertView, ViewGroup parent){
        ViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(layoutId,parent,false);
            holder=new ViewHolder(convertView,context);
        }else {
            // Relies on the constructor having set this holder as the view's tag. A recycled view
            // carrying another kind of tag fails this cast.
            holder= (ViewHolder) convertView.getTag();
        }
        return holder;
    }

    public ViewHolder(View itemView, Context context) {
        this.context=context;
        views=new SparseArray<View>();
        this.itemView=itemView;
        this.itemView.setTag(this);
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View>T getViewById(int id){
        View view=views.get(id);
        // An id that is not found stores null, and because null also means "not cached", every
        // later call searches again.
        if (view==null){
            view=getItemView().findViewById(id);
            views.put(id,view);
        }
        return (T) views.get(id);
    }

    public ViewHolder setText(int id, String s){
        TextView textView=getViewById(id);
        textView.setText(s);
        return  this;
    }
}
