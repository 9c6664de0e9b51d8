/*
 * Dialog that shows a caller-chosen layout at an optional fixed size in dp. After
 * BaseDialog.onCreate makes it cancelable, it turns off cancel on outside touch, so only back
 * press can close it.
 */
package norleria.com.aljzApp.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

public class LoadingDialog extends BaseDialog {
    private int layoutId;
    private Point size;

    public LoadingDialog(Context context, int layoutId, Point size) {
        super(context);
        this.layoutId=layoutId;
        this.size=size;
    }

    @Override
    int getLayoutId() {
        return layoutId;
    }

    @Override
    Point getDialogSize() {
        return size;
    }

    public static LoadingDialog create(Context context, int layoutId, Point size){
          return new LoadingDialog(context,layoutId,size);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }
}
