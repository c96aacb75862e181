/*
 * Shows three text lines for a GPS status screen: satellites seen, satellites used in a fix, and
 * direction with speed. At construction the counts start at zero and the direction line is blank.
 * Either setSats overload, fed by the platform GpsStatus or by the SDK's SatelliteStatus, rewrites
 * the seen count and blanks the direction line when there is no fix. setFixSatellite is the only
 * method that writes the used count, and showLocation fills direction and speed from a Location.
 */
package com.tencent.wecarnavi.naviui.gpstest.view;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.location.model.SatelliteStatus;
import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.naviui.skin.SkinResources;

import java.util.Iterator;

public class GpsContentView extends LinearLayout {

    private static final String TAG = GpsContentView.class.getSimpleName();

    private Context context;
    private TextView satAllText;
    private TextView satUseText;
    private TextView directionSpeedText;

    public GpsContentView(Context context) {
        this(context, null);
    }

    public GpsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout straight into this LinearLayout (attach is true), so the lookups below
     * must come after it. The used count and the direction line are seeded so the view reads
     * sensibly before any data arrives.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.n_view_gps_content, this, true);

        satAllText = (TextView) findViewById(R.id.tv_sat_all);
        satUseText = (TextView) findViewById(R.id.tv_sat_use);
        directionSpeedText = (TextView) findViewById(R.id.tv_direction_speed);

        SkinResources.setTextColor(satAllText, R.color.n_common_main_text_color);
        SkinResources.setTextColor(satUseText, R.color.n_common_main_text_color);
        SkinResources.setTextColor(directionSpeedText, R.color.n_common_main_text_color);

        directionSpeedText.setText("");
        satAllText.setText(this.context.getString(R.string.n_gps_title_sat_all, 0));
        satUseText.setText(this.context.getString(R.string.n_gps_title_sat_use, 0));
    }

    public final void showLocation(Location location) {
        // Both values are truncated by the int cast: a bearing of 359.9 shows 359, and 2.9 m/s
        // becomes 10.44 km/h, shown as 10.
        int direction = (int) location.getBearing();
        // m/s to km/h
        int speed = (int) (location.getSpeed() * 3.6);
        directionSpeedText.setText(context.getString(R.string.n_gps_direction_speed, direction, speed));
    }

    public void setSats(GpsStatus status) {
        int prnCount = 0;
        int useCount = 0;
        Iterator<GpsSatellite> satIt = status.getSatellites().iterator();
        while (satIt.hasNext()) {
            prnCount++;
            GpsSatellite satSat = satIt.next();
            if (satSat.usedInFix()) {
                useCount++;
            }
        }

        satAllText.setText(context.getString(R.string.n_gps_title_sat_all, prnCount));

        // With no satellite used in a fix, the last direction and speed would be stale, so the
        // line is cleared; the used count is not written here, since setFixSatellite does that.
        if (useCount <= 0) {
            directionSpeedText.setText("");
        }
    }

    public void setSats(SatelliteStatus gpsSatellite) {
        int prnCount = gpsSatellite.getSatellites().size();
        satAllText.setText(context.getString(R.string.n_gps_title_sat_all, prnCount));

        // On this path the SDK's fixed flag, not a per-satellite count, decides whether to clear.
        if (!gpsSatellite.fixed) {
            directionSpeedText.setText("");
        }
    }

    public void setFixSatellite(int fixCount) {
        if (satUseText != null) {
            satUseText.setText(context.getString(R.string.n_gps_title_sat_use, fixCount));
        }
    }
}
