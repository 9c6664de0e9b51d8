/*
 * Dialog base whose onCreate inflates the layout from getLayoutId, passes it to onContentInflated
 * for wiring, and sets it as content sized by getDialogSize. A null size means wrap content, and a
 * Point is read as width and height in dp. The dialog is made cancelable by back press and by
 * touching outside it. show and dismiss act only when the showing state would change.
 */
package norleria.com.aljzApp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import norleria.com.aljzApp.R;

public abstract class BaseDialog extends Dialog {


    public BaseDialog(Context context) {
        this(context, R.style.baseDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public View contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView=inflateContent();
        // The hook runs before setContentView, on the same view instance that becomes the content,
        // so subclasses find their children there.
        onContentInflated(contentView);
        setContentView(contentView,createLayoutParams());
        contentView=inflateContent();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private ViewGroup.LayoutParams createLayoutParams(){
        if (getDialogSize()==null){
           return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            // Example: Point(320,350) on a screen with density 3.0 becomes 960 by 1050 px.
            return new ViewGroup.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getDialogSize().x,
                    getContext().getResources().getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getDialogSize().y,
                    getContext().getResources().getDisplayMetrics()));
        }
    }

    private View inflateContent(){
        return LayoutInflater.from(getContext()).inflate(getLayoutId(),null);
    }

    public void onContentInflated(View view){

    }

    abstract int getLayoutId();


    @Override
    public void show() {
        if (this!=null&&!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (this!=null &&isShowing()){
            super.dismiss();
        }
    }

    abstract Point getDialogSize();
}
