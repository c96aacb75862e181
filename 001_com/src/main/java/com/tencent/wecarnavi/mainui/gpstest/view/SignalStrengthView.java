/*
 * Draws a bar chart of the strongest satellite signals: a gradient scale bar labeled 0 to 60 on
 * the left, then up to ten rounded bars. Each bar stands for one satellite with a positive SNR,
 * strongest first, colored by GpsTestUtil.getSnrColor and labeled with its PRN underneath. Either
 * setSats overload rebuilds the shared list under the view's lock, sorts it with SatelliteSignal's
 * descending order, trims it to ten and calls postInvalidate. onDraw copies the list under the
 * same lock before drawing.
 */
package com.tencent.wecarnavi.mainui.gpstest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.mainui.gpstest.util.GpsTestUtil;
import com.tencent.wecarnavi.navisdk.api.location.satellite.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.satellite.SatelliteStatus;
import com.tencent.wecarnavi.navisdk.fastui.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Gps signal view
 */
public class SignalStrengthView extends View {

    private List<SatelliteSignal> satellites = new ArrayList<SatelliteSignal>();

    private int textHeight;
    private Paint textPaint;
    private Paint barPaint;
    private Paint basePaint;
    private int[] gradientColors;

    public SignalStrengthView(Context context) {
        this(context, null);
    }

    public SignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);

        // textPaint must exist before its height is measured, so initPaints runs first.
        textHeight = measureTextHeight(textPaint);
    }

    private void initPaints(Context context) {
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setStrokeWidth(0);
        basePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(basePaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.ayz));
        textPaint.setColor(ResourceUtil.getColor(R.color.n_common_main_text_color_night));

        barPaint = new Paint(basePaint);

        // Listed top to bottom along the scale bar: strong at the 60 end, weak at the 0 end.
        gradientColors = new int[3];
        gradientColors[0] = context.getResources().getColor(R.color.n_gps_strength_high);
        gradientColors[1] = context.getResources().getColor(R.color.n_gps_strength_middle);
        gradientColors[2] = context.getResources().getColor(R.color.n_gps_strength_low);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Horizontal positions use a 120-unit grid scaled to the width: the scale bar spans units
        // 10 to 14 and bar i spans 10 × (i + 2) to that plus 4, so the tenth bar ends at unit 114.
        float scale = w / 120.0f;
        // Two text heights are kept free below the bars for the PRN labels, whose baseline sits
        // half a text height above the bottom.
        int bottomY = h - textHeight * 2;
        float width = 4 * scale;
        int topBottomY = h - textHeight / 2;
        float textOffset = 2 * scale;

        drawScale(canvas, scale, bottomY);

        List<SatelliteSignal> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<SatelliteSignal>(satellites);
        }
        for (int i = 0; i < snapshot.size(); i++) {
            SatelliteSignal satellite = snapshot.get(i);
            barPaint.setColor(GpsTestUtil.getSnrColor(satellite.snr));

            float startX = 10 * scale * (i + 2);
            float stopX = startX + width;
            // Bar height is proportional to SNR on a 0 to 60 scale: with bottomY 200, an SNR of 45
            // puts the bar's top at 50.
            float stopY = bottomY * (1 - satellite.snr / 60f);
            canvas.drawRoundRect(
                    new RectF(startX, stopY, stopX, bottomY),
                    5, 5, barPaint);
            // textPaint is center aligned, so adding 2 × scale centers the label under the bar,
            // which is 4 × scale wide.
            canvas.drawText("" + satellite.prn, startX + textOffset, topBottomY, textPaint);
        }
    }

    private void drawScale(Canvas canvas, float scale, int bottomY) {
        float numberX = 5 * scale;
        canvas.drawText("60", numberX, textHeight, textPaint);
        canvas.drawText("0", numberX, bottomY, textPaint);
        Paint gradientBarPaint = new Paint(basePaint);
        gradientBarPaint.setShader(new LinearGradient(
                10 * scale, 0, 14 * scale, bottomY, gradientColors, null,
                Shader.TileMode.CLAMP));
        canvas.drawRoundRect(
                new RectF(10 * scale, 0, 14 * scale, bottomY),
                5, 5, gradientBarPaint);
    }

    private int measureTextHeight(Paint textPaint) {
        Rect bounds = new Rect();
        textPaint.getTextBounds("123", 0, 3, bounds);
        // bounds.top is negative for text above the baseline, so negating it gives the digits'
        // height in pixels.
        return -bounds.top;
    }

    public synchronized void setSats(GpsStatus gpsStatus) {
        Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
        satellites.clear();
        while (iterator.hasNext()) {
            GpsSatellite sat = iterator.next();
            if (sat.getSnr() > 0) {
                satellites.add(new SatelliteSignal(sat.getSnr(), sat.getPrn()));
            }
        }

        // After the descending sort, removing index 10 repeatedly drops all but the ten highest
        // SNRs.
        Collections.sort(satellites);
        while (satellites.size() > 10) {
            satellites.remove(10);
        }

        postInvalidate();
    }

    public synchronized void setSats(SatelliteStatus satList) {
        Iterator<SatelliteInfo> iterator = satList.getSatellites().iterator();
        satellites.clear();

        while (iterator.hasNext()) {
            // Satellites with an SNR of 0 or less get no bar, in both overloads.
            SatelliteInfo Satellite = iterator.next().copy();
            if (Satellite.getSnr() > 0) {
                satellites.add(new SatelliteSignal(Satellite.getSnr(), Satellite.getPrn()));
            }
        }

        Collections.sort(satellites);
        while (satellites.size() > 10) {
            satellites.remove(10);
        }

        postInvalidate();
    }

    /**
     * Satellite signal strength bean, ordered by descending snr
     */
    static class SatelliteSignal implements Comparable<Object> {
        float snr;
        int prn;

        public SatelliteSignal(float snr, int prn) {
            this.snr = snr;
            this.prn = prn;
        }

        /**
         * The cast means only SatelliteSignal instances can be compared; any other type throws
         * ClassCastException.
         */
        @Override
        public int compareTo(Object s) {
            SatelliteSignal b = (SatelliteSignal) s;
            return compareSnr(b);
        }

        public int compareSnr(SatelliteSignal b) {
            // Descending by SNR. The float values are compared directly, so SNRs less than 1 dB
            // apart (e.g. 45.6 and 45.1) still order correctly.
            return Float.compare(b.snr, this.snr);
        }
    }
}
