/*
 * Draws a bar chart of signal-to-noise ratio for up to eleven of the strongest satellites, each
 * labelled with its PRN. Each setSats overload rebuilds the satellite list: it drops zero-SNR
 * entries, sorts the rest strongest first, trims to eleven and schedules a redraw. onDraw lays
 * bars over a fixed grid scaled to a 0 to 60 SNR range and colours each bar by PRN range.
 * refreshPaints rebuilds the paints after a theme change.
 */
package com.tencent.wecarnavi.mainui.fragment.gpstest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mars.xlog.Log;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.api.location.gnss.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.gnss.SatelliteStatus;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * GPS 信号/卫星个数/信噪比 强度视图
 */

public class SignalStrengthView extends View {
    private String TAG = SignalStrengthView.class.getSimpleName();

    /**
     * Holds only SNR and PRN, which is why drawing has to infer the constellation from the PRN.
     */
    static class SatelliteEntry implements Comparable {
        float snr;
        int prn;

        /**
         * Casts its argument, so the list must only ever hold SatelliteEntry objects.
         */
        @Override
        public int compareTo(Object param) {
            return compareBySnr((SatelliteEntry)param);
        }

        public SatelliteEntry(float snr, int prn) {
            this.snr = snr;
            this.prn = prn;
        }

        //默认是按从小到大排序，重写后变为降序排序
        public int compareBySnr(SatelliteEntry in) {
            // The arguments are swapped to give descending order: for SNRs 40 and 30, the 40 entry
            // compares as smaller and sorts first.
            return Float.compare(in.snr, this.snr);
        }
    }

    private Paint textPaint;
    private Paint barPaint;
    private Paint gridPaint;
    private Paint basePaint;

    /**
     * Built in initPaints but not read by onDraw, which takes colours from PRN ranges instead.
     */
    private int[] barColors;

    /**
     * Rebuilt from scratch on every setSats call; onDraw iterates it in order, strongest first.
     */
    private List<SatelliteEntry> satellites = new ArrayList<SatelliteEntry>();
    private final int maxSatellites = 11;
    /**
     * Pixel height of digits above the baseline. It is measured once in the constructor and
     * reserves space for the top scale label and for the PRN row.
     */
    private int textHeight;

    public SignalStrengthView(Context context) {
        this(context, null);
    }

    public SignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);

        this.textHeight = measureTextHeight(textPaint);
    }

    /**
     * The text, bar and grid paints all start as copies of basePaint, so they share anti-aliasing
     * and fill style.
     */
    private void initPaints(Context context) {

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setStrokeWidth(0);
        basePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(basePaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.gps_signal_strength_text_size));
        textPaint.setColor(FastUiUtils.getColor(R.color.n_setting_sub_text_color));

        barPaint = new Paint(basePaint);
        gridPaint = new Paint(basePaint);

        barColors = new int[]{
                context.getResources().getColor(R.color.gps_signal_good),
                context.getResources().getColor(R.color.gps_signal_medium),
                context.getResources().getColor(R.color.gps_signal_poor)
        };
    }

    /**
     * Recreates every paint to pick up current theme colours. textHeight is not re-measured here.
     */
    public void refreshPaints() {
        initPaints(getContext());
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Splits the width into 120 units. Each column advances 10 units and each bar is 2 units
        // wide; with a width of 1200, bar i starts at x = 100 × (i + 1) and is 20 px wide.
        float unit_width = (float) width / (12.0f * 10);

        // Leaves two text heights at the bottom free for the PRN labels.
        int rectHeight = height - 2 * textHeight;
        float rectWidth = unit_width * 2;

        float text_y = height - textHeight / 2;
        float label_x_offset = 2.0f * unit_width;

        LogUtils2.debug(TAG, "width:" + width + "height:" + height + "unit_width:" + unit_width + "rectHeight:" + rectHeight);

        // 刻度
        drawScale(canvas, unit_width, rectHeight);

        //信号强度柱网格
        drawGrid(canvas, unit_width, rectWidth, rectHeight);

        //信号强度柱
        for(int i = 0; i < satellites.size(); i++){
            SatelliteEntry satellite = satellites.get(i);
            int prn = satellite.prn;
            if(prn < 33){// navstar
                barPaint.setColor(FastUiUtils.getColor(R.color.gnss_navstar));
            } else if (prn > 200 && prn < 211){// qzss
                barPaint.setColor(FastUiUtils.getColor(R.color.gnss_qzss));
            } else if (prn > 64 && prn < 89){// glonass
                barPaint.setColor(FastUiUtils.getColor(R.color.gnss_glonass));
            } else {//北斗
                barPaint.setColor(FastUiUtils.getColor(R.color.gnss_beidou));
            }

            Log.e(TAG, "" + satellite.prn);

            float rect_left = 10.0f * unit_width * (i + 1);
            // Scales SNR against 60 so that top = rectHeight × (1 − snr / 60). With rectHeight 200
            // and SNR 45 the bar top is 50, giving a bar 150 px tall.
            float rect_height = -satellite.snr / 60.0f;
            float top = rectHeight * (rect_height + 1);
            RectF rect = new RectF(rect_left, top, rect_left + rectWidth, rectHeight);

            canvas.drawRoundRect(rect, 5f, 5f, barPaint);// 信号强度柱状形状
            // textPaint is centre-aligned, so the label is centred 2 units right of the bar's left
            // edge, which is the bar's right edge.
            canvas.drawText("" + satellite.prn, rect_left + label_x_offset, text_y, textPaint);// 信号强度柱下方的卫星编号
        }
    }

    // 刻度
    private void drawScale(Canvas canvas, float unit_width, int rectHeight){
        // The labels "60" and "0" mark the top and bottom of the bar range, matching the divisor
        // used for bar heights.
        float text_x = 5.0f * unit_width;
        canvas.drawText("60", text_x, textHeight, textPaint);// 上端刻度
        canvas.drawText("0", text_x, rectHeight, textPaint);// 下端刻度
    }

    //信号强度柱网格
    private void drawGrid(Canvas canvas, float unit_width, float rectWidth, int rectHeight){
        gridPaint.setColor(FastUiUtils.getColor(R.color.gps_grid));

        for (int i = 0; i < 15; i++) {
            RectF gridRect = new RectF(10.0f * unit_width * (i + 1), 0, 10.0f * unit_width * (i + 1) + rectWidth, rectHeight);
            canvas.drawRoundRect(gridRect, 5f, 5f, gridPaint);
        }
    }

    /**
     * Returns the negated top of the text bounds, which is the ascent of the digit glyphs above
     * the baseline.
     */
    private int measureTextHeight(Paint paint) {
        Rect bound = new Rect();
        String text = "123";
        paint.getTextBounds(text, 0, text.length(), bound);

        return -bound.top;
    }

    /**
     * Satellites with SNR 0 or less are dropped before sorting, so they never take one of the
     * eleven slots.
     */
    public void setSats(GpsStatus gpsStatus) {
        Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();

        satellites.clear();
        while (iterator.hasNext()) {
            GpsSatellite satellite = iterator.next();
            if (satellite.getSnr() > 0.0f) {
                satellites.add(new SatelliteEntry(satellite.getSnr(), satellite.getPrn()));
            }
        }

        Collections.sort(satellites);// 降序
        // Removing index 11 repeatedly keeps only the first eleven entries, the strongest after
        // sorting; 14 visible satellites become 11.
        while (satellites.size() > 11) {
            satellites.remove(11);
        }

        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate();
    }

    public void setSats(SatelliteStatus info) {
        List<SatelliteInfo> list = info.getSatellites();
        Iterator<SatelliteInfo> iterator = list.iterator();

        satellites.clear();
        while (iterator.hasNext()) {
            // Each entry is read from a copy() of the SDK object rather than from the list element
            // itself.
            SatelliteInfo satellite = iterator.next().copy();
            if (satellite.getSnr() > 0.0f) {
                satellites.add(new SatelliteEntry(satellite.getSnr(), satellite.getPrn()));
            }
        }

        Collections.sort(satellites);// 降序
        // The same trim to the eleven strongest as in the GpsStatus overload.
        while (satellites.size() > 11) {
            satellites.remove(11);
        }

        postInvalidate();
    }
}
