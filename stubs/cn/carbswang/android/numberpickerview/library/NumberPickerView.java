package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Stand-in for the carbswang NumberPickerView library (no registry serves it): a NumberPicker that
 * shows a list of texts; {@link #getValue()} gives the index of the picked one.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The texts are picked by scrolling, not typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows displayedValues (at least one) with the one at pickedIndex picked. needRefresh is
     * taken for the callers' shape: the picker redraws on every change anyway.
     */
    public void setDisplayedValuesAndPickedIndex(String[] displayedValues, int pickedIndex, boolean needRefresh) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(displayedValues.length - 1);
        setDisplayedValues(displayedValues);
        setValue(pickedIndex);
    }
}
