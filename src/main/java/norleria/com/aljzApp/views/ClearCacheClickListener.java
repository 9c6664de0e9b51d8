/*
 * On a click, drops every cached Bmob query result, clears the image cache and shows a "cleared"
 * toast; the last two use the context of the preference passed to the constructor.
 */
package norleria.com.aljzApp.views;

import android.view.View;

import cn.bmob.v3.BmobQuery;

import norleria.com.aljzApp.util.ImageCacheManager;
import norleria.com.aljzApp.util.ToastUtil;

class ClearCacheClickListener implements android.view.View.OnClickListener {
    final BeamDeletePreference preference;

    ClearCacheClickListener(BeamDeletePreference deletepreference) {
        preference = deletepreference;
    }

    @Override
    public void onClick(View view) {
        BmobQuery.clearAllCachedResults();
        ImageCacheManager.getInstance().clearAllCache(preference.getContext());
        ToastUtil.showToast(preference.getContext(), "清除完成");
    }
};
