package norleria.com.aljzApp.fragment;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

import norleria.com.aljzApp.model.Bannerm;

class BannerQueryListener extends FindListener<Bannerm> {

    final List pageList;
    final JobFragment fragment;

    BannerQueryListener(JobFragment jobfragment, List list) {
        fragment = jobfragment;
        pageList = list;
    }

    public void done(List list, BmobException bmobexception) {
        if (bmobexception == null) {
            Log.i("JobFragment", "done: 请求轮播图陈宫");
            // Clears the list, then puts the banners at index 0 and the posts after them. onDestroy() and
            // PostItemClickListener rely on that layout.
            fragment.dataList.clear();
            fragment.dataList.addFirst(list);
            fragment.addPosts(pageList);
            // Only the posts decide whether the empty view shows.
            fragment.toggleEmptyView(pageList);
            return;
        } else {
            // On failure, dataList is left as it was; only the indicators stop.
            fragment.stopLoading();
            Log.i("JobFragment", (new StringBuilder()).append("done: 请求轮播图失败：")
                    .append(bmobexception.getMessage()).append(bmobexception.getErrorCode()).toString());
            return;
        }
    }
}
