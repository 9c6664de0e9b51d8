package norleria.com.aljzApp.fragment;

import android.view.View;
import android.widget.PopupWindow;

class CountryClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final JobFragment fragment;

    CountryClickListener(JobFragment jobfragment, PopupWindow popupwindow) {
        fragment = jobfragment;
        this.popupWindow = popupwindow;

    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        // 全国 is the value refresh() treats as no city filter, and onDestroy() persists it as the city.
        this.fragment.changeCity("全国");
    }
}
