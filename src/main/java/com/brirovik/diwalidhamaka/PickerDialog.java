package com.brirovik.diwalidhamaka;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Colour picker of the colouring screen: a row of swatches that opens on the given colour, then
 * the default colour (a colour resource id) and six hues. Tapping a swatch hands its colour to the
 * listener and closes the dialog.
 */
public class PickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    private final OnColorChangedListener mListener;
    private final int mInitialColor;
    private final int mDefaultColor;

    @SuppressWarnings("deprecation")
    public PickerDialog(Context context, OnColorChangedListener listener, int initialColor,
                        int defaultColorId) {
        super(context);
        mListener = listener;
        mInitialColor = initialColor;
        mDefaultColor = context.getResources().getColor(defaultColorId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pick a colour");
        LinearLayout swatches = new LinearLayout(getContext());
        int size = (int) (36 * getContext().getResources().getDisplayMetrics().density);
        int[] colors = new int[8];
        colors[0] = mInitialColor;
        colors[1] = mDefaultColor;
        // Hues 30, 90 .. 330 degrees, fully saturated, so none is white or black.
        for (int i = 2; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{(i - 2) * 60f + 30f, 1f, 1f});
        }
        for (final int color : colors) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mListener.colorChanged(color);
                    dismiss();
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        setContentView(swatches);
    }
}
