/*
 * Draws a bar chart of the strongest satellite signals on a 0 to 60 SNR scale, with a gradient
 * legend bar at the left. Each setSats overload, one for the platform GpsStatus and one for the
 * SDK's SatelliteStatus, rebuilds the entry list under the object's lock: it keeps only satellites
 * with SNR above 0, sorts them strongest first and trims the list to ten. onDraw copies the list
 * under the same lock, so a setter on another thread cannot change it mid-draw. Redraws are
 * requested through postInvalidate.
 */
package com.tencent.wecarnavi.naviui.gpstest.view;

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

import com.tencent.wecarnavi.navisdk.api.location.model.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.model.SatelliteStatus;
import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.naviui.gpstest.util.SnrColorUtil;
import com.tencent.wecarnavi.naviui.skin.SkinResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SignalStrengthView extends View {

    private Paint barPaint;
    private Paint labelPaint;
    private Paint satPaint;
    private int[] gradientColors;
    private int labelOffset;
    private List<SignalEntry> satEntries = new ArrayList<SignalEntry>();

    public SignalStrengthView(Context context) {
        this(context, null);
    }

    public SignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.barPaint = new Paint();
        this.barPaint.setAntiAlias(true);
        this.barPaint.setStrokeWidth(0.0F);
        this.barPaint.setStyle(Paint.Style.FILL);

        this.labelPaint = new Paint(this.barPaint);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setTextSize(context.getResources().getDimension(R.dimen.n_gps_signal_sys_text_size));
        this.labelPaint.setColor(SkinResources.getColor(R.color.n_common_main_text_color));
        this.satPaint = new Paint(this.barPaint);
        this.gradientColors = new int[3];
        this.gradientColors[0] = context.getResources().getColor(R.color.n_gps_strength_high);
        this.gradientColors[1] = context.getResources().getColor(R.color.n_gps_strength_middle);
        this.gradientColors[2] = context.getResources().getColor(R.color.n_gps_strength_low);
        Rect localRect = new Rect();
        this.labelPaint.getTextBounds("123", 0, 3, localRect);
        // Distance from the top of the digits to their baseline, used as the text-height unit for
        // the layout below.
        this.labelOffset = (-localRect.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The width is cut into 120 equal units. The legend spans units 10 to 14, and bar i starts
        // at unit 10*(i+2) and is 4 units wide, so the tenth bar ends at unit 114 and still fits.
        // The chart height h1 leaves two text heights at the bottom for the axis and PRN labels.
        float w1 = width / 120.0F;
        int h1 = height - this.labelOffset * 2;
        float barWidth = w1 * 4.0F;
        int barBottom = height - this.labelOffset / 2;
        float satPadding = w1 * 2.0F;
        float textPadding = w1 * 5.0F;
        // Axis labels: "60" is drawn with its top at y 0, and "0" with its baseline on the chart
        // bottom.
        canvas.drawText("60", textPadding, this.labelOffset, this.labelPaint);
        canvas.drawText("0", textPadding, h1, this.labelPaint);
        Paint paint = new Paint(this.barPaint);
        // With null positions, the three colours spread evenly from the top to the bottom of the
        // legend, with the high-strength colour at the top.
        LinearGradient gradient = new LinearGradient(10.0F * w1, 0.0F, 14.0F * w1, h1, this.gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawRoundRect(new RectF(10.0F * w1, 0.0F, 14.0F * w1, h1), 5.0F, 5.0F, paint);
        List<SignalEntry> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<SignalEntry>(satEntries);
        }
        for (int i = 0; i < snapshot.size(); i++) {
            SignalEntry satEntry = snapshot.get(i);
            this.satPaint.setColor(SnrColorUtil.getColor(satEntry.snr));
            float left = 10.0F * w1 * (i + 2);
            // Bar height is proportional to SNR: with h1 200, SNR 45 gives a top of 50. An SNR
            // above 60 gives a negative top, above the view.
            float top = h1 * (1 - satEntry.snr / 60.0F);
            float right = left + barWidth;
            float bottom = h1;
            canvas.drawRoundRect(new RectF(left, top, right, bottom), 5.0F, 5.0F, this.satPaint);
            // labelPaint centres text, so starting 2 units into a 4-unit bar puts each PRN under
            // the middle of its bar, at baseline barBottom.
            canvas.drawText(satEntry.prn + "", left + satPadding, barBottom, this.labelPaint);
        }
    }

    public synchronized void setSats(GpsStatus status) {
        Iterator<GpsSatellite> satellites = status.getSatellites().iterator();
        satEntries.clear();
        while (satellites.hasNext()) {
            GpsSatellite gpsSat = satellites.next();
            if (gpsSat.getSnr() > 0.0F) {
                satEntries.add(new SignalEntry(gpsSat.getSnr(), gpsSat.getPrn()));
            }
        }
        Collections.sort(satEntries);
        // The list is sorted strongest first, so removing from index 10 keeps the ten highest
        // SNRs.
        while (satEntries.size() > 10) {
            satEntries.remove(10);
        }
        postInvalidate();
    }

    public synchronized void setSats(SatelliteStatus gpsSatellite) {
        Iterator<SatelliteInfo> satellites = gpsSatellite.getSatellites().iterator();
        satEntries.clear();
        while (satellites.hasNext()) {
            SatelliteInfo gpsSat = satellites.next().copy();
            if (gpsSat.snr > 0.0F) {
                satEntries.add(new SignalEntry(gpsSat.snr, gpsSat.prn));
            }
        }
        Collections.sort(satEntries);
        while (satEntries.size() > 10) {
            satEntries.remove(10);
        }
        postInvalidate();
    }

    final class SignalEntry
            implements Comparable {
        float snr;
        int prn;

        public SignalEntry(float snr, int prn) {
            this.snr = snr;
            this.prn = prn;
        }

        // strongest signal first
        @Override
        public final int compareTo(Object o) {
            // Compares the float values directly, so SNR values less than 1 apart still order
            // correctly.
            return Float.compare(((SignalEntry) o).snr, snr);
        }
    }
}
