package com.lorrotra.citizens.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of labels: a NumberPicker whose values 0..n-1 show the n labels given.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given labels instead of the current ones; the value is kept within the new range.
     */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        // The old labels are dropped first: the picker reads them for every value of the range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(displayedValues.length - 1);
        setDisplayedValues(displayedValues);
    }
}
