package norleria.com.aljzApp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The "add image" button of the feedback screen; a plain ImageView.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
