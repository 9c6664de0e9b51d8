/*
 * Handles the city-picker option in the city popup: it closes the popup, then opens
 * CityPickerActivity and waits for its result.
 */
package norleria.com.aljzApp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.zaaach.citypicker.CityPickerActivity;

class CityPickerClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final JobFragment fragment;

    CityPickerClickListener(JobFragment jobfragment, PopupWindow popupwindow) {
        fragment = jobfragment;
        popupWindow = popupwindow;

    }

    public void onClick(View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(fragment.getContext(), CityPickerActivity.class);
        // onActivityResult() checks for request code 257 before it reads the picked_city extra.
        fragment.startActivityForResult(intent, 257);
    }
}
