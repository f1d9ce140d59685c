package com.bririvik.ztht.data.adapter;

import android.graphics.Color;
import android.widget.Button;

/**
 * Binding adapter for the dialog confirm button: the app's blue with white text.
 */
public class ButtonStyler {
    public static void applyStyle(Button button) {
        button.setBackgroundColor(Color.parseColor("#FF1D6FFD"));
        button.setTextColor(Color.WHITE);
    }
}
