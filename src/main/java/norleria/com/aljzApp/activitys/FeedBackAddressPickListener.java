package norleria.com.aljzApp.activitys;

import android.view.View;

class FeedBackAddressPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    final FeedBackActivity activity;

    FeedBackAddressPickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int i, int i1, int i2, View view) {
        // i, i1 and i2 index province, city and area. cityItems and areaItems must be parallel to
        // provinceItems. The parts join as province + city + " " + area, for example "PC A".
        String address = activity.provinceItems.get(i).getPickerViewText() + activity.cityItems.get(i).get(i1) + " " + this.activity.areaItems.get(i).get(i1).get(i2);
        this.activity.cityView.setText(address == null ? "" : address);
        // The stored city is empty when the joined text is exactly "区域"; otherwise it equals the
        // text shown.
        this.activity.city = address == null ? "" : (address != null && address.isEmpty() ? "" : (address != null && address.equals("区域") ? "" : address));
    }
}
