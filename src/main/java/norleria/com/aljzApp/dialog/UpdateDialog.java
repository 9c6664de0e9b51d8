/*
 * Shows a dialog that back and outside taps cannot close, with a title, an edit field and two
 * buttons, to collect text from the user. The first button reports onFirstButtonClick. The second
 * button reads the EditText and hands its contents to onInputConfirmed. The views are looked up
 * and wired once the content is inflated, and onCreate fills the title and button texts from
 * strings that may be null. The input field starts with whatever the layout gives it.
 */
package norleria.com.aljzApp.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import norleria.com.aljzApp.R;

public class UpdateDialog extends BaseDialog {
    private TextView titleView, cancelView, enterView;
    private String title, cancelText, enterText;
    /**
     * Package-visible because UpdateSecondClickListener reads its text when the confirm button is
     * tapped.
     */
    EditText inputView;
    /**
     * Null until setListener is called; both click listeners check it before calling it.
     */
    InputDialogListener listener;

    public UpdateDialog(Context context, String title, String cancelText, String enterText) {
        super(context);
        this.title = title;
        this.cancelText = cancelText;
        this.enterText = enterText;
    }

    @Override
    int getLayoutId() {
        return R.layout.update_dialog_lay;
    }

    @Override
    Point getDialogSize() {
        return new Point(250, 150);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fillTexts();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onContentInflated(View contentView) {
        super.onContentInflated(contentView);
        initLayoutMembers();
        bindListeners();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new UpdateFirstClickListener(this));
        enterView.setOnClickListener(new UpdateSecondClickListener(this));
    }

    private void initLayoutMembers() {
        // The title uses its own id, tv_update_title, unlike the tv_title used by the other
        // dialogs here.
        titleView = (TextView) contentView.findViewById(R.id.tv_update_title);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancle);
        enterView = (TextView) contentView.findViewById(R.id.tv_enter);
        inputView = (EditText) contentView.findViewById(R.id.et_update_content);
    }

    private void fillTexts() {
        titleView.setText(title == null ? "" : title);
        cancelView.setText(cancelText == null ? "" : cancelText);
        enterView.setText(enterText == null ? "" : enterText);
    }

    public static UpdateDialog newInstance(Context context, String title, String cancelText, String enterText) {
        return new UpdateDialog(context, title, cancelText, enterText);
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public interface InputDialogListener {

        void onFirstButtonClick();

        void onInputConfirmed(String input);

    }
}
