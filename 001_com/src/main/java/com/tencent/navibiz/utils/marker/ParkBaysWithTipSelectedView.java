/*
 * Builds the selected parking-bay marker with a fixed background and icon and its tip text hidden.
 * Every constructor chains down to the five-argument one, which stores parkCount and then inflates
 * and styles the layout in init. The cached child views are therefore ready as soon as
 * construction returns.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

import app.skin3.ResourceUtils2;

public class ParkBaysWithTipSelectedView extends ConstraintLayout {
    public ParkBaysWithTipSelectedView(@NonNull Context context, int parkCount) {
        this(context, null, parkCount);
    }

    public ParkBaysWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int parkCount) {
        this(context, attrs, 0, parkCount);
    }

    public ParkBaysWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int pakrCount) {
        // Passes 0 as defStyleRes, so no default style resource is applied.
        this(context, attrs, defStyleAttr, 0, pakrCount);
    }

    public ParkBaysWithTipSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, int parkCount) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // parkCount is assigned before init runs.
        this.parkCount = parkCount;
        init();
    }

    public ConstraintLayout rootLayout;
    public ImageView icon;
    public TextView tipText;
    public int parkCount;

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.marker_park_with_tip_selected, this);
        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.parker_selected_with_tips));
        icon = findViewById(R.id.iv);
        icon.setBackground(ResourceUtils2.getDrawable(R.drawable.icon_park_bays_selected));
        tipText = findViewById(R.id.tv);
        // The tip text is hidden here for every parkCount value.
        tipText.setVisibility(View.GONE);
    }

}
