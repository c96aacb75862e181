/*
 * A ConstraintLayout marker that shows a formatted distance for a via point. setRouteDistance
 * writes to distanceView, a public field this class never assigns, so text appears only once a
 * caller has put a TextView there.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.prefs.SettingSpUtils;

public class NewEnergyViaPointsMarkerView extends ConstraintLayout {
    public TextView distanceView;

    public int displayType;

    public boolean overview = true;

    public NewEnergyViaPointsMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsOverview(boolean overview) {
        this.overview = overview;
    }

    /**
     * Does nothing while the route-distance setting is hidden or distanceView is null. Zero
     * becomes "<1" so a nearby point does not read as 0: 0 gives "<1" and 12 gives "12".
     * displayType 1 uses station_distance and any other value uses station_distance_gap.
     */
    public void setRouteDistance(int distance) {
        if (SettingSpUtils.isRouteDistanceHidden()) {
            return;
        }
        String formDistance = "" + distance;
        if (distance == 0) {
            formDistance = "<1";
        }
        if (distanceView != null) {
            if (this.displayType == 1) {
                distanceView.setText(String.format(getContext().getString(R.string.station_distance), formDistance));
            } else {
                distanceView.setText(String.format(getContext().getString(R.string.station_distance_gap), formDistance));
            }
        }
    }


}
