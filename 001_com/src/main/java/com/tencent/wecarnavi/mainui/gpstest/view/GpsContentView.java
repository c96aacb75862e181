/*
 * Shows a text summary of satellite reception: how many satellites are visible, how many are used
 * in the position fix, and the heading and speed from the latest location. Either a platform
 * GpsStatus or a navigation SDK SatelliteStatus can feed the counts, and both paths end in
 * setFixSatellite. updateDirectionSpeed is fed separately, and each satellite update blanks the
 * heading and speed line when there is no fix.
 */
package com.tencent.wecarnavi.mainui.gpstest.view;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.api.location.satellite.SatelliteStatus;
import com.tencent.wecarnavi.navisdk.api.location.LocationInfo;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtil;

import java.util.Iterator;

public class GpsContentView extends LinearLayout {
    private static final String TAG = GpsContentView.class.getSimpleName();

    private TextView satAllText;
    private TextView satUseText;
    private TextView directionSpeedText;
    private Context context;

    public GpsContentView(Context context) {
        super(context, null);
        initView(context);
    }

    public GpsContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Inflates the layout before looking up the three text views, so the lookups find children of
     * this view; the counts start at 0 and the heading and speed line starts blank.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cy, this, true);

        satAllText = (TextView) findViewById(R.id.tv_sat_all);
        satUseText = (TextView) findViewById(R.id.tv_sat_use);
        directionSpeedText = (TextView) findViewById(R.id.tv_direction_speed);

        clearDirectionSpeed();
        satAllText.setText(this.context.getString(R.string.n_gps_title_sat_all, 0));
        satUseText.setText(this.context.getString(R.string.n_gps_title_sat_use, 0));
    }

    private void clearDirectionSpeed() {
        directionSpeedText.setText("");
    }

    /**
     * Both values are cast to int, which truncates: a direction of 123.7 shows as 123, and a speed
     * of 12.5 m/s gives 45.0, shown as 45.
     */
    public void updateDirectionSpeed(LocationInfo loc) {
        // speed is converted from m/s to km/h
        directionSpeedText.setText(context.getString(R.string.n_gps_direction_speed, (int) loc.direction,
                (int) (loc.speed * 3.6)));
    }

    /**
     * Walks every satellite once, counting all of them and those flagged usedInFix; with no
     * satellite in the fix the heading and speed line is blanked, but a later updateDirectionSpeed
     * call fills it again.
     */
    public void setSats(GpsStatus gpsStatus) {
        int snrCount = 0;
        int satCount = 0;
        Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
        while (iterator.hasNext()) {
            satCount++;
            GpsSatellite sat = iterator.next();
            if (sat.usedInFix()) {
                snrCount++;
            }
        }
        satAllText.setText(context.getString(R.string.n_gps_title_sat_all, satCount));
        int fix = min(satCount, snrCount);
        if (fix < 1) {
            directionSpeedText.setText(""); // no satellite used in fix
        }
        setFixSatellite(fix);
    }

    public void setSats(SatelliteStatus satList) {
        int satCount = satList.getSatellites().size();
        satAllText.setText(context.getString(R.string.n_gps_title_sat_all, satCount));
        if (!satList.isFixed()) {
            directionSpeedText.setText(""); // no fix
        }
        // The used-in-fix count from the SDK is capped at the list size, so 12 listed satellites
        // with a reported 14 used show 12.
        int fix = min(satCount, satList.getUsedInFixCount());
        setFixSatellite(fix);
        LogUtil.d(TAG, "setSats: " + satCount);
    }

    private void setFixSatellite(int fix) {
        if (satUseText != null) {
            satUseText.setText(context.getString(R.string.n_gps_title_sat_use, fix));
        }
    }

    private int min(int a, int b) {
        if (a >= b) {
            return b;
        } else {
            return a;
        }
    }
}
