/*
 * Shows a signal-quality summary: a level label from 1 to 5, an SNR bar chart handed to the
 * embedded SignalStrengthView, and per-constellation counts for GPS, BeiDou, GLONASS and
 * everything else, each beside a colored SatelliteIcon. The two setSatellite overloads do the same
 * three steps for two inputs. A navigation SDK SatelliteStatus supplies its own signal level and
 * constellation flags. A platform GpsStatus gets its level from computeSignalLevel and its
 * constellation from PRN ranges. Labels are filled from string resources, with the count or level
 * text as the format argument.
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
import com.tencent.wecarnavi.navisdk.api.location.satellite.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.satellite.SatelliteStatus;
import com.tencent.wecarnavi.navisdk.fastui.ResourceUtil;

import java.util.Iterator;

/**
 * Gps signal strength view
 */
public class GpsSignalView extends LinearLayout {
    private TextView gpsCountText;
    private TextView beidouCountText;
    private TextView glonassCountText;
    private TextView otherCountText;
    private TextView signalLevelText;

    private SignalStrengthView strengthView;
    private SatelliteIcon gpsIcon;
    private SatelliteIcon beidouIcon;
    private SatelliteIcon glonassIcon;
    private SatelliteIcon otherIcon;

    private Context context;

    public GpsSignalView(Context context) {
        super(context, null);
        initView(context);
    }

    public GpsSignalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Everything is set up once here: the level label starts with an empty level text, counts
     * start at 0, and each icon gets its constellation color, resolved to a color value through
     * ResourceUtil rather than kept as a resource id.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cz, this, true);
        signalLevelText = (TextView) findViewById(R.id.n_gps_signal_level);
        signalLevelText.setText(context.getString(R.string.n_gps_signal, ""));
        strengthView = (SignalStrengthView) findViewById(R.id.n_gps_sinal_strength_view);

        gpsCountText = (TextView) findViewById(R.id.n_gps_signal_sys_gps_tv);
        beidouCountText = (TextView) findViewById(R.id.n_gps_signal_sys_beidou_tv);
        glonassCountText = (TextView) findViewById(R.id.n_gps_signal_sys_glonass_tv);
        otherCountText = (TextView) findViewById(R.id.n_gps_signal_sys_other_tv);

        gpsCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_gps, new Object[]{0}));
        beidouCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_beidou, new Object[]{0}));
        glonassCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_glonass, new Object[]{0}));
        otherCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_other, new Object[]{0}));

        gpsIcon = (SatelliteIcon) findViewById(R.id.n_gps_signal_sys_gps_ic);
        beidouIcon = (SatelliteIcon) findViewById(R.id.n_gps_signal_sys_beidou_ic);
        glonassIcon = (SatelliteIcon) findViewById(R.id.n_gps_signal_sys_glonass_ic);
        otherIcon = (SatelliteIcon) findViewById(R.id.n_gps_signal_sys_other_ic);

        gpsIcon.setColor(ResourceUtil.getColor(R.color.n_gps_sat_gps));
        beidouIcon.setColor(ResourceUtil.getColor(R.color.n_gps_sat_beidou));
        glonassIcon.setColor(ResourceUtil.getColor(R.color.n_gps_sat_glonass));
        otherIcon.setColor(ResourceUtil.getColor(R.color.n_gps_sat_other));
    }

    /**
     * The bar chart is updated first, then the level label and the counts.
     */
    public void setSatellite(SatelliteStatus sats){

        strengthView.setSats(sats);

        // Levels outside 1 to 5 match no case, so the label keeps whatever it showed before, which
        // is the empty level text if no valid level has arrived yet.
        switch (sats.getSignalLevel()){
            case 1:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level1)));
                break;
            case 2:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level2)));
                break;
            case 3:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level3)));
                break;
            case 4:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level4)));
                break;
            case 5:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level5)));
                break;
        }

        int gpsCount = 0;
        int glonassCount = 0;
        int beidouCount = 0;
        int otherCount = 0;

        // Each satellite lands in exactly one bucket; the flags are tested in the order GPS,
        // BeiDou, GLONASS, so a satellite reporting more than one flag counts under the first that
        // matches.
        for (SatelliteInfo sat : sats.getSatellites()) {

            if (sat.isGps()) {
                gpsCount++;
            } else if (sat.isBeidou()) {
                beidouCount++;

            } else if (sat.isGlonass()) {
                glonassCount++;
            } else {
                otherCount++;
            }
        }
        gpsCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_gps, new Object[]{gpsCount}));
        beidouCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_beidou, new Object[]{beidouCount}));
        glonassCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_glonass, new Object[]{glonassCount}));
        otherCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_other, new Object[]{otherCount}));


    }


    /**
     * Gives the same output as the SatelliteStatus overload, but the level is computed here from
     * SNRs and the constellation comes from the PRN number.
     */
    public void setSatellite(GpsStatus gpsStatus) {
        strengthView.setSats(gpsStatus);
        int level = computeSignalLevel(gpsStatus);

        // computeSignalLevel returns only 1 to 5, so on this path one case always matches.
        switch (level) {
            case 1:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level1)));
                break;
            case 2:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level2)));
                break;
            case 3:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level3)));
                break;
            case 4:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level4)));
                break;
            case 5:
                signalLevelText.setText(context.getString(R.string.n_gps_signal, context
                        .getString(R.string.n_gps_signal_level5)));
                break;
        }

        int gpsCount = 0;
        int glonassCount = 0;
        int beidouCount = 0;
        int otherCount = 0;

        Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
        while (iterator.hasNext()) {
            GpsSatellite sat = iterator.next();
            int prn = sat.getPrn();
            // The ranges match the PRN coloring in GpsSkyView: any PRN below 33 counts as GPS, 65
            // to 88 as GLONASS, 201 to 256 as BeiDou, and every other PRN, including 33 to 64, 89
            // to 200 and above 256, as other.
            if (prn < 33) {
                gpsCount += 1;
            } else if (prn > 64 && prn < 89) {
                glonassCount += 1;
            } else if (prn > 200 && prn <= 256) {
                beidouCount += 1;
            } else {
                otherCount += 1;
            }
        }

        gpsCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_gps, new Object[]{gpsCount}));
        beidouCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_beidou, new Object[]{beidouCount}));
        glonassCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_glonass, new Object[]{glonassCount}));
        otherCountText.setText(ResourceUtil.getString(R.string.n_gps_signal_count_other, new Object[]{otherCount}));
    }

    /**
     * A satellite with an SNR of 0 counts toward no threshold, so an empty or silent sky gives
     * level 5.
     */
    private int computeSignalLevel(GpsStatus gpsSt) {
        // Signal level from 1 (best) to 5 (worst):
        // 1. at least 3 satellites at 45 db or more
        // 2. at least 2 satellites at 40 db or more
        // 3. at least 2 satellites at 35 db or more
        // 4. at least 2 satellites at 30 db or more
        // 5. otherwise
        int max30 = 0;
        int max35 = 0;
        int max40 = 0;
        int max45 = 0;
        // One satellite can raise several counters at once because the thresholds are nested: an
        // SNR of 47 counts toward all four.
        Iterator<GpsSatellite> iterator = gpsSt.getSatellites().iterator();
        while (iterator.hasNext()) {
            GpsSatellite sat = iterator.next();
            float snr = sat.getSnr();
            if (snr >= 45) max45++;
            if (snr >= 40) max40++;
            if (snr >= 35) max35++;
            if (snr >= 30) max30++;
        }
        // Thresholds are checked from best to worst and the first one met wins; for SNRs 46, 41
        // and 33, max45 is 1 and max40 is 2, so the level is 2 even though max30 is 3.
        if (max45 >= 3) return 1;
        if (max40 >= 2) return 2;
        if (max35 >= 2) return 3;
        if (max30 >= 2) return 4;
        return 5;
    }
}
