/*
 * Shows a signal-quality label, a per-satellite strength bar chart, and satellite counts per
 * system (GPS, BeiDou, GLONASS, other), each system with a coloured dot. Two setSatellite
 * overloads feed it. The SDK's SatelliteStatus supplies its own signal level and system
 * predicates, while the platform GpsStatus path derives a level from SNR thresholds and classifies
 * satellites by PRN range. Both pass their input to the embedded SignalStrengthView first, then
 * rewrite the label and all four counts on every call.
 */
package com.tencent.wecarnavi.naviui.gpstest.view;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.location.model.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.model.SatelliteStatus;
import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.naviui.skin.SkinResources;

import java.util.Iterator;

public class GpsSignalView extends LinearLayout {

    private Context context;

    private TextView signalLevelText;

    private SignalStrengthView strengthView;

    private LinearLayout sysLayout;

    private TextView gpsCountText;
    private TextView beidouCountText;
    private TextView glonassCountText;
    private TextView otherCountText;

    private SatelliteIcon gpsIcon;
    private SatelliteIcon beidouIcon;
    private SatelliteIcon glonassIcon;
    private SatelliteIcon otherIcon;


    public GpsSignalView(Context context) {
        this(context, null);
    }

    public GpsSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Binds and skins the children of the inflated layout, so the lookups must follow the inflate
     * call. The counts start at zero and the level label is formatted with an empty level. Each
     * dot gets the same colour resource that GpsSkyView uses for that system, so the dots match
     * the sky plot.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.n_view_gps_signal, this, true);
        signalLevelText = (TextView) findViewById(R.id.n_gps_signal_level);
        signalLevelText.setText(this.context.getString(R.string.n_gps_signal, ""));

        strengthView = (SignalStrengthView) findViewById(R.id.n_gps_sinal_strength_view);

        sysLayout = (LinearLayout) findViewById(R.id.n_gps_signal_sys_layout);
        SkinResources.setBackground(sysLayout, R.drawable.n_gps_gnss_bg);

        gpsCountText = (TextView) findViewById(R.id.n_gps_signal_sys_gps_tv);
        beidouCountText = (TextView) findViewById(R.id.n_gps_signal_sys_beidou_tv);
        glonassCountText = (TextView) findViewById(R.id.n_gps_signal_sys_glonass_tv);
        otherCountText = (TextView) findViewById(R.id.n_gps_signal_sys_other_tv);

        SkinResources.setTextColor(signalLevelText, R.color.n_common_main_text_color);
        SkinResources.setTextColor(gpsCountText, R.color.n_common_main_text_color);
        SkinResources.setTextColor(beidouCountText, R.color.n_common_main_text_color);
        SkinResources.setTextColor(glonassCountText, R.color.n_common_main_text_color);
        SkinResources.setTextColor(otherCountText, R.color.n_common_main_text_color);

        gpsCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_gps, new Object[]{0}));
        beidouCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_beidou, new Object[]{0}));
        glonassCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_glonass, new Object[]{0}));
        otherCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_other, new Object[]{0}));

        gpsIcon = (SatelliteIcon) findViewById(R.id.n_gps_signal_sys_gps_ic);
        beidouIcon = (SatelliteIcon) findViewById(R.id.n_gps_signal_sys_beidou_ic);
        glonassIcon = (SatelliteIcon) findViewById(R.id.n_gps_signal_sys_glonass_ic);
        otherIcon = (SatelliteIcon) findViewById(R.id.n_gps_signal_sys_other_ic);

        gpsIcon.setColor(SkinResources.getColor(R.color.n_gps_sat_gps));
        beidouIcon.setColor(SkinResources.getColor(R.color.n_gps_sat_beidou));
        glonassIcon.setColor(SkinResources.getColor(R.color.n_gps_sat_glonass));
        otherIcon.setColor(SkinResources.getColor(R.color.n_gps_sat_other));
    }


    /**
     * SDK path: the strength chart is updated first, then the label is set from the status's own
     * signal level.
     */
    public void setSatellite(SatelliteStatus gpsSatellite) {
        strengthView.setSats(gpsSatellite);

        // Levels 1 to 5 select the matching label. Any other value falls to default and leaves the
        // previous label text, which before the first valid level is the empty one set in init.
        switch (gpsSatellite.getSignalLevel()) {
            case 1:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level1)));
                break;
            case 2:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level2)));
                break;
            case 3:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level3)));
                break;
            case 4:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level4)));
                break;
            case 5:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level5)));
                break;
            default:
                break;
        }

        int gpsCount = 0;
        int beidouCount = 0;
        int glonassCount = 0;
        int otherCount = 0;
        // Each satellite is counted once, in the first system whose predicate it matches, in the
        // order GPS, BeiDou, GLONASS, other; an empty list writes four zeros.
        Iterator<SatelliteInfo> satIt = gpsSatellite.getSatellites().iterator();

        SatelliteInfo gpsSat;
        while (satIt.hasNext()) {
            gpsSat = satIt.next();
            if (gpsSat.isGps()) {
                gpsCount++;
            } else if (gpsSat.isBeidou()) {
                beidouCount++;
            } else if (gpsSat.isGlonass()) {
                glonassCount++;
            } else {
                otherCount++;
            }
        }

        gpsCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_gps, new Object[]{gpsCount}));
        beidouCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_beidou, new Object[]{beidouCount}));
        glonassCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_glonass, new Object[]{glonassCount}));
        otherCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_other, new Object[]{otherCount}));
    }

    /**
     * Platform path: the level is graded here from the SNRs rather than read from the status. The
     * satellite list is walked twice, once for grading and once for classification.
     */
    public void setSatellite(GpsStatus status) {

        strengthView.setSats(status);

        Iterator<GpsSatellite> satIt = status.getSatellites().iterator();

        // The counters are cumulative: countX holds satellites at 45 or more, countY at 40 or
        // more, countZ at 35 or more and countC at 30 or more, so a satellite at 46 raises all
        // four.
        int countX = 0;
        int countY = 0;
        int countZ = 0;
        int countC = 0;
        while (satIt.hasNext()) {
            GpsSatellite gpsSat = satIt.next();

            float snr = gpsSat.getSnr();

            if (snr >= 45) {
                countX++;
            }
            if (snr >= 40) {
                countY++;
            }
            if (snr >= 35) {
                countZ++;
            }
            if (snr >= 30) {
                countC++;
            }
        }

        // Lower grades need stronger signals, and the first rule that holds wins. SNRs of 46, 42,
        // 41 and 20 give countX 1 and countY 3, so grade 2. Three satellites at 45 or more give
        // grade 1. No satellite at 30 or above, including an empty list, gives grade 5.
        int gradeSignal = 5;

        if (countX >= 3) {
            gradeSignal = 1;
        } else if (countY >= 2) {
            gradeSignal = 2;
        } else if (countZ >= 2) {
            gradeSignal = 3;
        } else if (countC >= 2) {
            gradeSignal = 4;
        } else {
            gradeSignal = 5;
        }

        // The grading above only ever yields 1 to 5, so on this path every call sets a label.
        switch (gradeSignal) {
            case 1:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level1)));
                break;
            case 2:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level2)));
                break;
            case 3:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level3)));
                break;
            case 4:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level4)));
                break;
            case 5:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context.getString(R.string.n_gps_signal_level5)));
                break;
            default:
                break;
        }

        int gpsCount = 0;
        int beidouCount = 0;
        int glonassCount = 0;
        int otherCount = 0;
        Iterator<GpsSatellite> satIs = status.getSatellites().iterator();
        GpsSatellite gpsSatellite;
        // classify satellites by PRN range
        while (satIs.hasNext()) {
            gpsSatellite = satIs.next();

            int prn = gpsSatellite.getPrn();
            // PRN below 33 counts as GPS, 65 to 88 as GLONASS, 201 to 256 as BeiDou, all else as
            // other, as GpsSkyView colours them.
            if (prn < 33) {
                gpsCount++;

            } else if (prn > 64 && prn < 89) {
                glonassCount++;

            } else if (prn > 200 && prn <= 256) {
                beidouCount++;

            } else {
                otherCount++;
            }
        }

        // The counts overwrite the previous ones on each call, even when they are zero.
        gpsCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_gps, new Object[]{gpsCount}));
        beidouCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_beidou, new Object[]{beidouCount}));
        glonassCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_glonass, new Object[]{glonassCount}));
        otherCountText.setText(SkinResources.getString(R.string.n_gps_signal_count_other, new Object[]{otherCount}));
    }

}
