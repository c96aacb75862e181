/*
 * Marker view for a recommended charging station, with a distance label and a highlight image. The
 * class never assigns distanceView or highlightView, so both setters do nothing until those public
 * fields are set.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

public class RecommendChargingMarkerView extends ConstraintLayout {

    public TextView distanceView;
    public ImageView highlightView;
    /**
     * 1 picks the station_distance format, and any other value picks station_distance_gap.
     */
    public int distanceType;

    public RecommendChargingMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighLight(boolean isHighLight){
        if(highlightView != null){
            highlightView.setVisibility(isHighLight ? VISIBLE : GONE);
        }
    }

    /**
     * The distance is inserted as plain digits into the chosen format string, except 0, which
     * becomes "<1". For example, 5 gives "5" and 0 gives "<1".
     */
    public void setRouteDistance(int distance) {
        if(distanceView == null){
            return;
        }
        String distanceStr = distance + "";
        if(distance == 0){
            distanceStr = "<1";
        }
        if(distanceType == 1){
            distanceView.setText(String.format(getContext().getString(R.string.station_distance), distanceStr));
        }else {
            distanceView.setText(String.format(getContext().getString(R.string.station_distance_gap), distanceStr));
        }
    }
}
