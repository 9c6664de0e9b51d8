/*
 * Standalone single-choice list dialog, not derived from BaseDialog, that shows the given strings
 * in a ListView sized 250 by 200 dp. onCreate inflates the layout, finds the list, then binds a
 * PickerAdapter and a PickerItemClickListener. A tap dismisses the dialog and reports the row
 * index and its string to the OnPickedListener.
 */
package norleria.com.aljzApp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.BaseListAdapter;
import norleria.com.aljzApp.base.ViewHolder;

public class PickerDialog extends Dialog {

    private View contentView;
    private ListView listView;
    /**
     * Package-private because PickerItemClickListener reads the picked string from it by position.
     */
    List<String> items;

    public PickerDialog(Context context, List<String> items) {
        // Delegates to the theme constructor with baseDialog, then stores items. Items must be in
        // place before onCreate, where the adapter is built from them.
        this(context, R.style.baseDialog);
        this.items=items;
    }

    int getLayoutId(){
        return R.layout.dilaog_picker_lay;
    }

    OnPickedListener listener;

    Point getDialogSize(){
        return new Point(250,200);
    }

    public PickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView= LayoutInflater.from(getContext()).inflate(getLayoutId(),null);
        // getDialogSize is read as dp and converted. Example: 250 dp on a screen with density 2.0
        // gives 500 px wide.
        setContentView(contentView,new ViewGroup.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getDialogSize().x,
                getContext().getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getDialogSize().y,
                getContext().getResources().getDisplayMetrics())));
        // initViews must run first, so listView exists when bindListeners sets its adapter.
        initViews();
        bindListeners();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initViews(){
        listView=(ListView)contentView.findViewById(R.id.lisView);
    }

    private void bindListeners(){
        Log.i("PickerDialog", "setListener: "+items);
        PickerAdapter pickerAdapter=new PickerAdapter(items,getContext(),R.layout.textview_item);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(pickerAdapter);
        listView.setOnItemClickListener(new PickerItemClickListener(this));
    }

    public static PickerDialog create(Context context, List<String> items){
        return new PickerDialog(context,items);
    }

    public void setOnPickedListener(OnPickedListener listener){
        this.listener=listener;
    }

    public interface OnPickedListener {
        void onPicked(int row, String text);
    }

    private class PickerAdapter extends BaseListAdapter<String> {

        public PickerAdapter(List<String> mData, Context context, int layoutId) {
            super(mData, context, layoutId);
        }

        @Override
        protected View bindView(ViewHolder holder, int position) {
        // Reads the row text from the outer items list by position and puts it into
        // vf_listDialog_tv of textview_item.
        return   holder.setText(R.id.vf_listDialog_tv,items.get(position)).getItemView();
        }

    }
}
