/*
 * Combines the satellite sky plot, the signal-strength bar chart, a position/speed info line and a
 * colour legend for the four constellations. The host pushes satellite data into setSatellite,
 * which forwards it to the bar chart and refreshes the legend labels. Location data goes through
 * updateLocation. The sky plot is not fed here; callers reach it through getSkyView. updateColors
 * re-applies theme colours to its own text and also asks both child views to rebuild their drawing
 * resources.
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
import com.tencent.wecarnavi.navisdk.api.location.GeoLocation;
import com.tencent.wecarnavi.navisdk.api.location.gnss.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.gnss.SatelliteStatus;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

/**
 * GPS 测试界面/天空信号视图
 */

public class GpsSignalView extends LinearLayout {
    private Context context;

    private TextView titleText;
    private TextView infoText;
    private GpsSkyView skyView;
    private SignalStrengthView signalStrengthView;
    private TextView navstarLabel;
    private TextView qzssLabel;
    private TextView glonassLabel;
    private TextView beidouLabel;
    private SatelliteIcon navstarIcon;
    private SatelliteIcon qzssIcon;
    private SatelliteIcon glonassIcon;
    private SatelliteIcon beidouIcon;

    public GpsSignalView(Context context) {
        this(context, null);
    }

    public GpsSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_gps_signal, this, true);

        titleText = (TextView)this.findViewById(R.id.gps_title);
        infoText = (TextView)this.findViewById(R.id.gps_info_text);
        // Starts the info line with accuracy and speed both set to 0 until a location arrives.
        infoText.setText(this.context.getString(R.string.gps_info, 0, 0));
        skyView = (GpsSkyView)this.findViewById(R.id.gps_sky_view);
        signalStrengthView = (SignalStrengthView)this.findViewById(R.id.gps_signal_strength_view);

        // The legend label ids are spelled "labe_" in the layout, and the lookups must match that
        // spelling.
        navstarLabel = (TextView)this.findViewById(R.id.labe_navstar);
        qzssLabel = (TextView)this.findViewById(R.id.labe_qzss);
        glonassLabel = (TextView)this.findViewById(R.id.labe_glonass);
        beidouLabel = (TextView)this.findViewById(R.id.labe_beidou);
        navstarLabel.setText(FastUiUtils.getString(R.string.gnss_type_navstar));
        qzssLabel.setText(FastUiUtils.getString(R.string.gnss_type_qzss));
        glonassLabel.setText(FastUiUtils.getString(R.string.gnss_type_glonass));
        beidouLabel.setText(FastUiUtils.getString(R.string.gnss_type_beidou));

        navstarIcon = (SatelliteIcon)this.findViewById(R.id.icon_navstar);
        qzssIcon = (SatelliteIcon)this.findViewById(R.id.icon_qzss);
        glonassIcon = (SatelliteIcon)this.findViewById(R.id.icon_glonass);
        beidouIcon = (SatelliteIcon)this.findViewById(R.id.icon_beidou);

        // Each legend icon receives a resolved colour int rather than a resource id, using the
        // same four colour resources the sky view and bar chart use.
        navstarIcon.setColor(FastUiUtils.getColor(R.color.gnss_navstar));
        qzssIcon.setColor(FastUiUtils.getColor(R.color.gnss_qzss));
        glonassIcon.setColor(FastUiUtils.getColor(R.color.gnss_glonass));
        beidouIcon.setColor(FastUiUtils.getColor(R.color.gnss_beidou));

    }

    /**
     * Besides text colours, this restores the sky background and makes the bar chart rebuild its
     * paints, so theme changes reach the drawn views too.
     */
    public void updateColors(){
        FastUiUtils.setTextColor(this.infoText, R.color.n_setting_main_text_color);

        FastUiUtils.setTextColor(this.navstarLabel, R.color.n_setting_main_text_color);
        FastUiUtils.setTextColor(this.qzssLabel, R.color.n_setting_main_text_color);
        FastUiUtils.setTextColor(this.glonassLabel, R.color.n_setting_main_text_color);
        FastUiUtils.setTextColor(this.beidouLabel, R.color.n_setting_main_text_color);

        FastUiUtils.setTextColor(this.titleText, R.color.n_setting_sub_text_color);

        if (this.skyView != null) {
            this.skyView.setSkyBackground();
        }
        if (this.signalStrengthView != null){
            this.signalStrengthView.refreshPaints();
        }
    }

    /**
     * Falls back to a fresh lookup if the cached reference is null.
     */
    public GpsSkyView getSkyView() {
        return (skyView != null) ? skyView : (GpsSkyView)findViewById(R.id.gps_sky_view);
    }

    /**
     * Only fixes whose provider is exactly "gps" update the info line; any other provider clears
     * it. The int casts truncate the values, and the 3.6 factor is the metres-per-second to
     * kilometres-per-hour ratio, so accuracy 12.9 and speed 10.5 display as 12 and 37.
     */
    public void updateLocation(GeoLocation geoLocation) {
        if ("gps".equals(geoLocation.provider)) {
            infoText.setText(context.getString(R.string.gps_info, (int)geoLocation.accuracy, (int)(geoLocation.speed * 3.6)));
        } else {
            infoText.setText("");
        }
    }

    /**
     * Hands the status to the bar chart, then classifies each satellite by the SDK's constellation
     * flags, checked in a fixed order.
     */
    public void setSatellite(SatelliteStatus info) {

        signalStrengthView.setSats(info);

        int navstar = 0;
        int glonass = 0;
        int qzss = 0;
        int beidou = 0;
        for (SatelliteInfo sat : info.getSatellites()) {
            // The checks run in order navstar, QZSS, GLONASS, so anything matching none of those
            // three is counted as BeiDou.
            if (sat.isNavstar()) {
                navstar++;
            } else if (sat.isQzss()) {
                qzss++;
            } else if (sat.isGlonass()) {
                glonass++;
            } else {
                beidou++;
            }
        }

        // The legend labels are reset to the plain constellation names from resources.
        navstarLabel.setText(FastUiUtils.getString(R.string.gnss_type_navstar));
        qzssLabel.setText(FastUiUtils.getString(R.string.gnss_type_qzss));
        glonassLabel.setText(FastUiUtils.getString(R.string.gnss_type_glonass));
        beidouLabel.setText(FastUiUtils.getString(R.string.gnss_type_beidou));
    }

    /**
     * Same flow as the SDK overload, but a satellite's constellation is inferred from its PRN
     * number because GpsSatellite has no type flag.
     */
    public void setSatellite(GpsStatus status) {

        signalStrengthView.setSats(status);

        int navstar = 0;
        int glonass = 0;
        int qzss = 0;
        int beidou = 0;
        for (GpsSatellite sat : status.getSatellites()) {
            int prn = sat.getPrn();

            // The ranges are: PRN up to 32 is navstar, 65 to 88 is GLONASS, 201 to 256 is QZSS,
            // and everything else is BeiDou. So PRN 70 counts as GLONASS and PRN 40 as BeiDou.
            if (prn < 33) {
                navstar++;
            } else if (prn > 64 && prn < 89) {
                glonass++;
            } else if (prn > 200 && prn <= 256) {
                qzss++;
            } else {
                beidou++;
            }
        }

        navstarLabel.setText(FastUiUtils.getString(R.string.gnss_type_navstar));
        qzssLabel.setText(FastUiUtils.getString(R.string.gnss_type_qzss));
        glonassLabel.setText(FastUiUtils.getString(R.string.gnss_type_glonass));
        beidouLabel.setText(FastUiUtils.getString(R.string.gnss_type_beidou));
    }
}
