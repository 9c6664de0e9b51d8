/*
 * Shows a dialog with a title and two text buttons, which the user can also close with back or by
 * tapping outside it. Texts may be null. After the content is inflated, the views are found and
 * each button gets a click listener that forwards the tap to the registered
 * TwoButtonDialogListener; onCreate then fills in the texts. The click handlers do not close the
 * dialog themselves.
 */
package norleria.com.aljzApp.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import norleria.com.aljzApp.R;

public class TwoButtonDialog extends BaseDialog {
    private TextView titleView, cancelView, enterView;
    private String title, cancelText, enterText;
    /**
     * TwoButtonFirstClickListener and TwoButtonSecondClickListener read this on every tap, so it
     * can be set or replaced after the dialog is shown; while it is null, taps do nothing.
     */
    TwoButtonDialogListener listener;

    public TwoButtonDialog(Context context, String title, String cancelText, String enterText) {
        super(context);
        this.title = title;
        this.cancelText = cancelText;
        this.enterText = enterText;
    }

    @Override
    int getLayoutId() {
        return R.layout.title_two_btn_dialog_lay;
    }

    @Override
    Point getDialogSize() {
        return new Point(250, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on initLayoutMembers having already set the TextView fields during
        // onContentInflated.
        fillTexts();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void onContentInflated(View contentView) {
        super.onContentInflated(contentView);
        initLayoutMembers();
        bindListeners();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new TwoButtonFirstClickListener(this));
        enterView.setOnClickListener(new TwoButtonSecondClickListener(this));
    }

    private void initLayoutMembers() {
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancle);
        enterView = (TextView) contentView.findViewById(R.id.tv_enter);
    }

    private void fillTexts() {
        titleView.setText(title == null ? "" : title);
        cancelView.setText(cancelText == null ? "" : cancelText);
        enterView.setText(enterText == null ? "" : enterText);
    }


    public static TwoButtonDialog newInstance(Context context, String title, String cancelText, String enterText) {
        return new TwoButtonDialog(context, title, cancelText, enterText);
    }

    public void setListener(TwoButtonDialogListener listener) {
        this.listener = listener;
    }

    public interface TwoButtonDialogListener {

        void onFirstButtonClick();

        void onSecondButtonClick();

    }
}
