/*
 * Hides the soft keyboard by asking InputMethodManager to close input for the window that holds
 * the given EditText. Flags of 0 hide it even when the user opened it explicitly.
 */
package norleria.com.aljzApp.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * 隐藏键盘
     *
     * @param editText
     * @param context
     */
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


}
