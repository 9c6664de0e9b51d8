package norleria.com.aljzApp.activitys;

import android.view.View;

class FeedBackAddressPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    final FeedBackActivity activity;

    FeedBackAddressPickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int provinceIndex, int cityIndex, int areaIndex, View view) {
        // The three indexes pick province, city and area. cityItems and areaItems must be parallel to
        // provinceItems. The parts join as province + city + " " + area, for example "PC A".
        String address = activity.provinceItems.get(provinceIndex).getPickerViewText() + activity.cityItems.get(provinceIndex).get(cityIndex) + " " + this.activity.areaItems.get(provinceIndex).get(cityIndex).get(areaIndex);
        this.activity.cityView.setText(address == null ? "" : address);
        // The stored city is empty when the joined text is exactly "区域"; otherwise it equals the
        // text shown.
        this.activity.city = address == null ? "" : (address != null && address.isEmpty() ? "" : (address != null && address.equals("区域") ? "" : address));
    }
}
