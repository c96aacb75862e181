/*
 * Builds a map bubble marker that shows a warning icon and a caller-supplied text. The constructor
 * stores the anchor index and text, then init inflates a layout chosen by the index. It also sets
 * that corner's bubble background, the warning drawable and the text.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

@SuppressLint("ViewConstructor")
public class NewEnergyPowerMakerView extends FrameLayout {
    private static final String TAG = "NewEnergyPowerMakerView";

    ImageView warningIv;
    TextView tipTv;
    ConstraintLayout newEnergyPowerCl;
    private final int mAnchorIndex;
    String mMarkerText;

    public NewEnergyPowerMakerView(@NonNull Context context, int anchorIndex, String markerText) {
        super(context);
        mAnchorIndex = anchorIndex;
        mMarkerText = markerText;
        init();
    }

    /**
     * Anchors 1 and 3 use the ltr layout. Anchors 0 and 2 and any other value use rtl. Because a
     * root is passed, inflate returns this view itself, not the layout's own root.
     */
    private View getInflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (mAnchorIndex) {
            case 1:
            case 3:
                return inflater.inflate(R.layout.marker_new_energy_power_ltr, this);
            case 0:
            case 2:
            default:
                return inflater.inflate(R.layout.marker_new_energy_power_rtl, this);
        }
    }

    private void init() {
        View layout = getInflateLayout();
        // The bubble background therefore lands on this FrameLayout. An index outside 0..3 keeps
        // the rtl layout but gets no background.
        switch (mAnchorIndex) {
            case 0:
                layout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_lt));
                break;
            case 1:
                layout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_rt));
                break;
            case 2:
                layout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_lb));
                break;
            case 3:
                layout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_rb));
                break;
            default:
                break;
        }
        newEnergyPowerCl = findViewById(R.id.cl_common_new_energy);
        warningIv = findViewById(R.id.iv_warning);
        tipTv = findViewById(R.id.tv_warning_tips);
        // The warning icon is applied as the ImageView's background, not as its image.
        warningIv.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_common_charge_station_warning));
        tipTv.setText(mMarkerText);
    }
}
