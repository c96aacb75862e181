/*
 * Spinner that never keeps the invalid position: a request for it selects the first item instead,
 * and every other position passes through unchanged.
 */
package com.tencent.navibiz.partner.kit.signalsimulation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class SignalSpinner extends Spinner {
    public SignalSpinner(Context context) {
        super(context);
    }

    public SignalSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignalSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(int position) {
        // AdapterView.INVALID_POSITION is -1, so setSelection(-1) becomes setSelection(0).
        if (position == AdapterView.INVALID_POSITION) {
            position = 0;
        }

        super.setSelection(position);
    }
}
