/*
 * Shows a fixed-size dialog with a title, a message and two text buttons that neither back nor an
 * outside tap can dismiss. The caller builds it through the constructor or newInstance, passes
 * texts that may be null, and registers a MessageDialogListener. Once the content is inflated, the
 * views are looked up and each button is wired to a click listener in this package. onCreate then
 * copies the texts into the views. The click handlers only forward the tap, so closing the dialog
 * is left to the listener.
 */
package norleria.com.aljzApp.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import norleria.com.aljzApp.R;

public class MessageDialog extends BaseDialog {
    private TextView titleView, messageView, cancelView, enterView;
    private String title, message, cancelText, enterText;
    /**
     * Package-visible so that FirstButtonClickListener and SecondButtonClickListener can read it
     * on each tap; while it is null, taps are ignored.
     */
    MessageDialogListener listener;

    public MessageDialog(Context context, String title, String message, String cancelText, String enterText) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.enterText = enterText;
    }

    @Override
    int getLayoutId() {
        return R.layout.title_main_msg_two_btn_dialog_lay;
    }

    @Override
    Point getDialogSize() {
        return new Point(250, 180);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the views found by initLayoutMembers, so onContentInflated must already have run
        // by this point; otherwise these TextView fields are still null.
        fillTexts();
        setCanceledOnTouchOutside(false);
        setCancelable(false);//屏蔽返回键
    }

    @Override
    public void onContentInflated(View contentView) {
        super.onContentInflated(contentView);
        initLayoutMembers();
        bindListeners();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new FirstButtonClickListener(this));
        enterView.setOnClickListener(new SecondButtonClickListener(this));
    }

    private void initLayoutMembers() {
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        messageView = (TextView) contentView.findViewById(R.id.tv_msg);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancle);
        enterView = (TextView) contentView.findViewById(R.id.tv_enter);
    }

    private void fillTexts() {
        titleView.setText(title == null ? "" : title);
        messageView.setText(message == null ? "" : message);
        cancelView.setText(cancelText == null ? "" : cancelText);
        enterView.setText(enterText == null ? "" : enterText);
    }


    public static MessageDialog newInstance(Context context, String title, String message, String cancelText, String enterText) {
        return new MessageDialog(context, title, message, cancelText, enterText);
    }

    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    public interface MessageDialogListener {

        void onFirstButtonClick();

        void onSecondButtonClick();

    }
}
