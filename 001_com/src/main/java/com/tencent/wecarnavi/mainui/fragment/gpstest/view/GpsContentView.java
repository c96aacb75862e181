/*
 * Shows a text summary of satellite reception: a signal grade, the number of satellites reported
 * and how many of them are used in the fix. Either setSats overload feeds it, one taking an
 * Android GpsStatus and one taking the navigation SDK's SatelliteStatus. Each overload sets the
 * grade first and the fix count second. When the fix count is zero, the fix step overwrites the
 * grade with a "none" text, so that order must be kept. The text views are bound once at
 * construction and every later update writes into them directly.
 */
package com.tencent.wecarnavi.mainui.fragment.gpstest.view;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.api.location.gnss.SatelliteStatus;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.Iterator;

/**
 * GPS 测试界面/内容视图
 */
public class GpsContentView extends LinearLayout {
    private static final String TAG = GpsContentView.class.getSimpleName();
    private Context context;

    private TextView levelText;
    private TextView levelLabel;
    private TextView satCountText;
    private TextView satCountLabel;
    private TextView fixCountText;
    private TextView fixCountLabel;

    /**
     * Holds the last fix count computed from a GpsStatus; the SatelliteStatus overload passes its
     * count straight through without storing it here.
     */
    private int fixSatellites = 0;

    public GpsContentView(Context context) {
        this(context, null);
    }

    public GpsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout into this view and caches its six text views, so the layout must define
     * every id looked up here or later setText calls will fail.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_gps_content, this, true);

        levelText = (TextView)this.findViewById(R.id.gps_level_text);
        levelLabel = (TextView)this.findViewById(R.id.gps_level_label);

        satCountText = (TextView)this.findViewById(R.id.gps_satellite_count_text);
        satCountLabel = (TextView)this.findViewById(R.id.gps_satellite_count_label);

        fixCountText = (TextView)this.findViewById(R.id.gps_satellite_fix_text);
        fixCountLabel = (TextView)this.findViewById(R.id.gps_satellite_fix_label);

        // Colours are applied before any data arrives, and both counters start at "0" until the
        // first setSats call.
        updateColors();

        satCountText.setText(String.valueOf(0));
        fixCountText.setText(String.valueOf(0));

    }

    /**
     * Value texts take the main text colour and label texts take the sub text colour; callers run
     * this again after a colour theme change.
     */
    public void updateColors() {
        FastUiUtils.setTextColor(this.levelText, R.color.n_setting_main_text_color);
        FastUiUtils.setTextColor(this.satCountText, R.color.n_setting_main_text_color);
        FastUiUtils.setTextColor(this.fixCountText, R.color.n_setting_main_text_color);

        FastUiUtils.setTextColor(this.levelLabel, R.color.n_setting_sub_text_color);
        FastUiUtils.setTextColor(this.satCountLabel, R.color.n_setting_sub_text_color);
        FastUiUtils.setTextColor(this.fixCountLabel, R.color.n_setting_sub_text_color);
    }

    /**
     * Counts every satellite the status iterates over, whatever its SNR, and separately counts
     * those flagged as used in the fix.
     */
    public void setSats(GpsStatus status) {
        // The grade is computed from the same status before counting, so it reflects SNR values,
        // not the fix flag.
        setSignalLevel(calcSignalLevel(status));

        int count = 0;
        int usedCount = 0;
        Iterator<GpsSatellite> iterator = status.getSatellites().iterator();

        while (iterator.hasNext()) {
                GpsSatellite gpsSatellite = iterator.next();
                count++;
                if (gpsSatellite.usedInFix()) {
                    usedCount++;
                }
        }

        satCountText.setText(String.valueOf(count));

        // Clamps the used count so it never exceeds the total shown; for example 5 used out of 4
        // listed is displayed as 4.
        fixSatellites = min(count, usedCount);
        setFixSatellite(fixSatellites);
    }

    /**
     * The grade comes ready-made from the SDK object; values outside 1 to 5 only switch the label
     * and leave the old grade text in place.
     */
    public void setSats(SatelliteStatus info) {
        setSignalLevel(info.getSignalLevel());

        final int count = info.getSatellites().size();
        satCountText.setText(String.valueOf(count));

        // Same clamp as the GpsStatus path, applied to the SDK's used-in-fix count.
        setFixSatellite(min(count, info.getUsedInFixCount()));
        LogUtils2.e(TAG, "setSats: " + count);
    }

    /**
     * Always updates the fix counter. A zero count also replaces both grade texts with the "none"
     * strings, overriding whatever setSignalLevel just wrote.
     */
    private void setFixSatellite(int count) {
        if (levelText != null){
            if (count == 0){
                levelText.setText(R.string.signal_none);
                levelLabel.setText(R.string.level_label_none);
            }
        }
        if (fixCountText != null) {
            fixCountText.setText(String.valueOf(count));
        }
    }

    /**
     * Returns the smaller argument; on equal values it returns b, which equals a.
     */
    private int min(int a, int b) {
        return a >= b ? b : a;
    }

    /**
     * Resets the label to the normal wording, which undoes a previous "none" label, then maps
     * grades 1 to 5 from best to weakest. Any other value leaves the grade text unchanged.
     */
    private void setSignalLevel(int level) {
        levelLabel.setText(R.string.level_label);
        switch (level) {
            case 1:
                levelText.setText(R.string.excellent);
                break;

            case 2:
                levelText.setText(R.string.good);
                break;

            case 3:
                levelText.setText(R.string.common);
                break;

            case 4:
                levelText.setText(R.string.bad);
                break;

            case 5:
                levelText.setText(R.string.very_weak);
                break;
        }

    }

    /**
     * Buckets satellites by SNR thresholds, then picks the best grade whose bucket is large
     * enough.
     */
    private int calcSignalLevel(GpsStatus gpsStatus) {
        int satellite45 = 0;
        int satellite40 = 0;
        int satellite35 = 0;
        int satellite30 = 0;
        Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();

        while (iterator.hasNext()) {
            GpsSatellite gpsSatellite = iterator.next();
            // The thresholds are cumulative, so an SNR of 46 is counted in all four buckets and an
            // SNR of 32 only in the 30 bucket.
            if (gpsSatellite.getSnr() >= 45) {
                satellite45++;
            }

            if (gpsSatellite.getSnr() >= 40) {
                satellite40++;
            }

            if (gpsSatellite.getSnr() >= 35) {
                satellite35++;
            }

            if (gpsSatellite.getSnr() >= 30) {
                satellite30++;
            }
        }

        // Defaults to grade 5 when no rule matches, including for an empty satellite list.
        // Example: SNRs 46, 42, 41 and 20 give counts 1, 3, 3 and 3, so the first rule fails and
        // the second yields grade 2.
        int result = 5;
        if (satellite45 >= 3) {
            result = 1;
        } else if (satellite40 >= 2) {
            result = 2;
        } else if (satellite35 >= 2) {
            result = 3;
        } else if (satellite30 >= 2) {
            result = 4;
        }

        return result;
    }
}
