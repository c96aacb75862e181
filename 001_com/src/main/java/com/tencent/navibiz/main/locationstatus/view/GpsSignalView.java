/*
 * Builds the satellite panel from one inflated layout: a sky plot, a signal strength bar chart and
 * one count text for each satellite system. setSatellite hands the satellite list to the bar chart
 * and writes each system's count. The sky plot is not fed here; callers reach it through
 * getSkyView. While the view is attached to a window it is registered with the theme manager, and
 * each theme update reloads the bar chart's colors and paints.
 */
package com.tencent.navibiz.main.locationstatus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.cloudres.tools.ApplicationHelper;

import app.util.ConstraintBuilder;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;

import app.navi.gnssstatus.GpsInfoBean;

public class GpsSignalView extends LinearLayout implements ThemeUpdateListener
{
    public ConstraintLayout rootLayout;
    public GpsSkyView skyView;
    public SignalStrengthView signalStrengthView;
    public TextView gpsText, beidouText, glonassText, galileoText, qzssText, otherText;

    public GpsSignalView(Context context)
    {
        super(context, null);
        initViews(context);
    }

    public GpsSignalView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 皮肤更换时，需要重新加载进度条颜色等
     */
    public void refreshSignalStrength() {
        if (null != signalStrengthView) {
            signalStrengthView.refreshPaints();
        }
    }

    /**
     * Applies all margins through one constraint set. top goes to the sky plot. bottom goes to
     * both the content block and the strength container, so their bottoms stay aligned.
     * startMargin goes only to the content block.
     */
    public void updateConstraints(int top, int bottom, int startMargin)
    {
        new ConstraintBuilder(rootLayout)
                .setMargin(R.id.n_gps_signal_sky_view, ConstraintSet.TOP, top)
                .setMargin(R.id.n_gps_content, ConstraintSet.BOTTOM, bottom)
                .setMargin(R.id.n_gps_content, ConstraintSet.START, startMargin)
                .setMargin(R.id.n_gps_sinal_strength_container, ConstraintSet.BOTTOM, bottom)
                .getConstraintSet()
                .applyTo(rootLayout);
    }

    public final void initViews(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.n_view_gps_signal, this, true);
        rootLayout = findViewById(R.id.n_gps_signal_root);
        skyView = findViewById(R.id.n_gps_signal_sky_view);
        signalStrengthView = findViewById(R.id.n_gps_sinal_strength_view);

        gpsText = findViewById(R.id.n_gps_signal_sys_gps_tv);
        beidouText = findViewById(R.id.n_gps_signal_sys_beidou_tv);
        glonassText = findViewById(R.id.n_gps_signal_sys_glonass_tv);
        galileoText = findViewById(R.id.n_gps_signal_sys_galileo_tv);
        qzssText = findViewById(R.id.n_gps_signal_sys_qzss_tv);
        otherText = findViewById(R.id.n_gps_signal_sys_other_tv);
        // Each system starts at a formatted count of 0, so the texts are filled before any
        // satellite data arrives.
        gpsText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, 0));
        beidouText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, 0));
        glonassText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, 0));
        galileoText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, 0));
        qzssText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, 0));
        otherText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, 0));
    }

    public GpsSkyView getSkyView() {
        // Falls back to a fresh lookup by id when the cached field is null.
        return null != skyView ? skyView : findViewById(R.id.n_gps_signal_sky_view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and calling onThemeUpdate at once picks up a skin change made
        // while detached; removal on detach stops updates to a view that is no longer shown.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        TLog.d("GpsSignalView", "onThemeUpdate");
        refreshSignalStrength();
    }

    public void setSatellite(GpsInfoBean gpsInfoBean) {
        // The strength view keeps only the first ten entries and redraws itself; the six counts
        // come straight from the bean and are not summed or checked against the list.
        signalStrengthView.setSats(gpsInfoBean.getSatelitesList());
        gpsText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, gpsInfoBean.getGpsCount()));
        beidouText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, gpsInfoBean.getBdCount()));
        glonassText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, gpsInfoBean.getGloCount()));
        galileoText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, gpsInfoBean.getGalileoCount()));
        qzssText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, gpsInfoBean.getQzssCount()));
        otherText.setText(ApplicationHelper.getContext().getString(R.string.n_gps_signal_count, gpsInfoBean.getOtherCount()));
    }
}
