/*
 * Builds a warning bubble for a battery point on a new-energy route, either where the charge runs
 * out or where it falls to the low-battery reminder level. The constructor stores the position and
 * type, then init inflates a left-to-right or right-to-left layout by position. init also sets the
 * corner background, binds the warning icon and text, and fills the text from the type.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import app.skin3.ResourceUtils2;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;


public class NewEnergyPowerMakerView extends ConstraintLayout {
    public enum PowerMakerType{
        NONE,
        POWER_EXHAUSTION,
        LOW_BATTERY
    }

    public NewEnergyPowerMakerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int markerPosition;
    public PowerMakerType markerType;
    public ConstraintLayout clContent;
    public ImageView ivWarning;
    public TextView tvWarningTips;

    /**
     * Position and type are stored before init because it reads both.
     */
    public NewEnergyPowerMakerView(@NonNull Context context,int pos,PowerMakerType type) {
        this(context, null);
        this.markerPosition = pos;
        this.markerType = type;
        init();
    }

    /**
     * Positions 1 and 3 use the left-to-right layout and all others the right-to-left one.
     * Inflating with this view as root returns this view, so init sets the background on the
     * marker itself.
     */
    private View getInflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = null;
        if (markerPosition == 1 || markerPosition == 3) {
            rootView = inflater.inflate(R.layout.marker_new_energy_power_ltr, this);
        } else {
            rootView = inflater.inflate(R.layout.marker_new_energy_power_rtl, this);
        }
        return rootView;
    }

    public final void init() {
        View rootView = getInflateLayout();

        switch (markerPosition) {
            case 0:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_lt));
                break;
            case 1:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_rt));
                break;
            case 2:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_lb));
                break;
            case 3:
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_marker_new_energy_bubble_rb));
                break;
        }
        clContent = findViewById(R.id.cl_common_new_energy);
        ivWarning = findViewById(R.id.iv_warning);
        tvWarningTips = findViewById(R.id.tv_warning_tips);
        ivWarning.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_common_charge_station_warning));
        tvWarningTips.setText(getMarkerText());
    }

    /**
     * NONE keeps the "none" text. For LOW_BATTERY the reminder value is cast to int, which drops
     * any fraction, so 15.9 shows as 15 followed by a percent sign.
     */
    private String getMarkerText() {
        String text = "none";
        switch (markerType) {
            case POWER_EXHAUSTION:
                text = "电量耗尽";
                break;
            case LOW_BATTERY:
                text = "电量剩余" + " " + (int)NewEnergyManager.getInstance().getNewSelvoFenInfo().getLowBatteryReminder() + "%";
                break;
        }
        return text;
    }


}
