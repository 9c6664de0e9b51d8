package norleria.com.aljzApp.activitys;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Finishes the suggestion flow once the file list update returns.
 */
class SuggestionUpdateListener extends UpdateListener {
    final SuggestionUploadListener parent;

    SuggestionUpdateListener(SuggestionUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(BmobException e) {
        parent.activity.onSubmitSuccess();
    }
}
