/*
 * Builds a horizontal row of two numeric fields, each starting at "0", followed by a text label
 * that acts as the apply button. A click parses both fields and passes the two ints to
 * MapController.switchMapAntialias. Until setTxMapView hands in a controller, a click does
 * nothing.
 */
package com.tencent.navibiz.setting.debug.view.basemap;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import app.mapview.MapController;

/**
 * Debug row for the base map antialias: the two values typed in are handed to the map view when
 * the apply button is pressed.
 */
public class BaseMapAntialiasView extends LinearLayout {
    private static final String TAG = "BaseMapAntialiasView";

    /**
     * Stays null until setTxMapView is called, and applyAntialias returns early while it is null.
     */
    public MapController txMapView;
    public final EditText firstEdit;
    public final EditText secondEdit;

    public BaseMapAntialiasView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        firstEdit = createEdit(context);
        secondEdit = createEdit(context);
        TextView applyBtn = new TextView(context);
        applyBtn.setText("antialias");
        applyBtn.setOnClickListener(v -> applyAntialias());
        addView(firstEdit);
        addView(secondEdit);
        addView(applyBtn);
    }

    private EditText createEdit(Context context) {
        EditText edit = new EditText(context);
        // The number input type only limits the keyboard, so an empty field can still reach
        // Integer.parseInt and fail there.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setText("0");
        return edit;
    }

    public void setTxMapView(MapController mapView) {
        txMapView = mapView;
    }

    public final void applyAntialias() {
        if (txMapView == null) {
            return;
        }
        try {
            // trim() drops surrounding spaces. An empty entry, or one too large for an int such as
            // "99999999999", throws NumberFormatException. The exception is logged and the map is
            // left unchanged, even when only the second field fails.
            int first = Integer.parseInt(firstEdit.getText().toString().trim());
            int second = Integer.parseInt(secondEdit.getText().toString().trim());
            txMapView.switchMapAntialias(first, second);
        } catch (NumberFormatException e) {
            TLog.e(TAG, "applyAntialias " + e.getMessage());
        }
    }
}
