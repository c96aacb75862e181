/*
 * Draws a bar chart of the signal strength of up to ten satellites, each bar colored by its
 * strength band and labeled with a system icon below. setSats stores a trimmed list and calls
 * updateBars, which turns each entry into a color, icon, shader and rectangle in fixed per-slot
 * arrays. onDraw recomputes the geometry from the current size and reruns updateBars, then paints
 * ten background tracks and the live bars with their icons. Colors come from the current skin, and
 * refreshPaints reloads them after a theme change.
 */
package com.tencent.navibiz.main.locationstatus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.remote.api.location.nmea.GnssSatellite;
import com.tencent.taes.remote.api.location.nmea.GnssStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.skin3.ResourceUtils2;

public class SignalStrengthView extends View {

    public static final String TAG = SignalStrengthView.class.getSimpleName();
    /**
     * Fixed slot count; the per-slot arrays below are sized by it, and both setSats overloads trim
     * to it.
     */
    public final int maxSatellites = 10;

    public int successColor, highlightColor, dangerColor;
    public Paint paint;
    public Paint textPaint;
    public Paint barPaint;
    public float barWidth;
    public float barSpacing;
    public int barBottom;
    public int cornerRadius;
    public List<Satellite> satellites = new ArrayList<>();

    public Paint[] barPaints = new Paint[maxSatellites];
    public RectF[] barRects = new RectF[maxSatellites];

    public Bitmap[] satelliteIcons = new Bitmap[maxSatellites];
    /**
     * Number of bars onDraw paints; updateBars sets it to the list size.
     */
    public int satCount = 0;
    public int iconWidth;
    public int iconHeight;

    public Bitmap beidouIcon;
    public Bitmap gpsIcon;
    public Bitmap glonassIcon;
    public Bitmap galileoIcon;
    public Bitmap qzssIcon;
    public Bitmap otherIcon;

    public SignalStrengthView(Context context) {
        // Delegates to the attribute constructor so paints, icons and colors are loaded.
        this(context, null);
    }

    public SignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        beidouIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_beidou);
        gpsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_gps);
        glonassIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_glonass);
        galileoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_galileo);
        qzssIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qzss);
        otherIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_other);
        // Icon placement uses otherIcon's width and galileoIcon's height for every system's icon.
        iconWidth = otherIcon.getWidth();
        loadColors();
        iconHeight = galileoIcon.getHeight();
    }

    public final void drawBars(Canvas canvas, float barWidth, float barSpacing, int bottom) {
        // Paints all ten slots as full-height tracks in one stroke color, filled or not; onDraw
        // paints the live bars over them.
        int color = ResourceUtils2.getColor(R.color.btn_stroke_normal);
        barPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < maxSatellites; i++) {
            // Slots are 11 bar widths apart after a lead-in of 4 widths, and each is 3 widths
            // wide. For a 550 px wide view barWidth is 5, so slot 0 spans 20 to 35 and slot 1
            // starts at 75.
            float left = 11 * barWidth * i + 2 * 2 * barWidth;
            float right = left + barSpacing;
            float top = 0;
            Shader shader = new LinearGradient(left, top, right, bottom, color, color, Shader.TileMode.CLAMP);// 颜色渐变
            barPaint.setShader(shader);
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, barPaint);
        }
    }

    /**
     * 皮肤更换时，需要重新加载进度条颜色等
     */
    public void refreshPaints() {
        // The strength colors and paints are reloaded here; onDraw rebuilds the bar shaders.
        loadColors();
        initPaints();
        postInvalidate();
    }

    public final void loadColors() {
        successColor = ResourceUtils2.getColor(R.color.shape_eco_success);
        highlightColor = ResourceUtils2.getColor(R.color.shape_main_highlight);
        dangerColor = ResourceUtils2.getColor(R.color.shape_eco_danger);
    }

    public final void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(paint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.n_gps_signal_sys_text_size));
        textPaint.setColor(ResourceUtils2.getColor(R.color.location_status_histogram_gps_signal_default));

        // Each slot gets its own paint and rectangle, so a skin reload recreates them all; their
        // shaders stay empty until updateBars runs again.
        for (int i = 0; i < maxSatellites; i++) {
            barPaints[i] = new Paint(paint);
            barPaints[i].set(paint);
            barPaints[i].setStyle(Paint.Style.FILL);
            barRects[i] = new RectF();
        }

        barPaint = new Paint(paint);
    }

    /**
     * Must run after barWidth and barBottom are known; onDraw runs it again once they are set, so
     * an update before the first draw or a resize is rebuilt there.
     */
    public final void updateBars() {
        for (int i = 0; i < satellites.size(); i++) {
            Satellite satellite = satellites.get(i);
            float snr = satellite.getSnr();
            int prn = satellite.getPrn();
            int color;
            TLog.d(TAG, "updatreStrength prn is " + satellite.getPrn() + " ,snr is " + satellite.getSnr());
            // Bands: below 20 is danger, 20 up to 30 is highlight, 30 and above is success. A NaN
            // snr fails every comparison and lands in the last branch, also danger.
            if (snr < 20) {
                color = dangerColor;
            } else if (snr >= 20 && snr < 30) {
                color = highlightColor;
            } else if (snr >= 30) {
                color = successColor;
            } else {
                color = dangerColor;
            }

            // The icon is picked by PRN range, as in GpsSkyView's GpsSkyBean overload; a PRN
            // outside every range gets otherIcon.
            if(prn > 0 && prn < 33){
                //GPS
                satelliteIcons[i] = gpsIcon;
            }else if(prn > 64 && prn < 97){
                //GLONASS
                satelliteIcons[i] = glonassIcon;
            }else if(prn > 200 && prn < 262){
                satelliteIcons[i] = beidouIcon;
            }else if(prn > 300 && prn < 337){
                satelliteIcons[i] = galileoIcon;
            }else if(prn > 182 && prn < 201){
                satelliteIcons[i] = qzssIcon;
            }else{
                satelliteIcons[i] = otherIcon;
            }


            float left = 11 * barWidth * i + 2 * 2 * barWidth;

            // Bar height scales with snr over 99. With barBottom 100, snr 49.5 gives top 50 and
            // snr 0 gives top 100, an empty bar; an snr above 99 would give a negative top, which
            // is clamped to 0.
            float top = barBottom * (1 - satellite.getSnr() / 99);
            if (top < 0) {
                top = 0;
            }
            float right = left + barSpacing;
            // Start and end colors are the same, so the gradient paints a solid band color.
            Shader shader = new LinearGradient(left, top, right, barBottom, color, color,
                    Shader.TileMode.CLAMP);// 颜色渐变
            barPaints[i].setShader(shader);
            barRects[i].set(left, top, right, barBottom);
        }
        // Draws at most maxSatellites bars; both setSats overloads trim longer lists to fit the
        // fixed arrays used in the loop above.
        satCount = satellites.size();
    }

    public int getSignalNums() {
        return satellites.size();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        // Geometry is recomputed on every draw from the current size: 110 bar widths across ten
        // slots, and barBottom leaves room for the icon height plus a small gap at the bottom.
        barWidth = w / (maxSatellites * 11f);
        barBottom = h - iconHeight - getResources().getDimensionPixelOffset(R.dimen.dp_8);
        barSpacing = barWidth * 3;
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        updateBars();

        int iconTop = h - iconHeight;
        drawBars(canvas, barWidth, barSpacing, barBottom);

        // Centers each icon under its bar; iconWidth / 2 is integer division.
        float iconDelta = barSpacing / 2 - iconWidth / 2;
        if (satCount > 0){
            for (int i = 0; i < satCount; i++) {
                canvas.drawRoundRect(barRects[i], cornerRadius, cornerRadius, barPaints[i]);
                canvas.drawBitmap(satelliteIcons[i], 11 * barWidth * i + iconDelta + 2 * 2 * barWidth, iconTop, null);
            }
        }
    }

    public void setSats(List<Satellite> sats) {
        this.satellites.clear();
        // Entries are copied into this view's own list, so later changes to the caller's list do
        // not reach it.
        satellites.addAll(sats);
        // Keeps the first maxSatellites entries in the given order; removing at index
        // maxSatellites until the size fits drops the tail.
        while(satellites.size() > maxSatellites){
            satellites.remove(maxSatellites);
        }
        updateBars();
        postInvalidate();
    }

    public void setSats(GnssStatus status) {
        Iterator<GnssSatellite> satelliteIterator = status.getSatellites().iterator();
        satellites.clear();
        while (satelliteIterator.hasNext()){
            // Only satellites with snr above 0 are kept, and only snr and prn carry over;
            // elevation and azimuth stay 0.
            GnssSatellite satellite = satelliteIterator.next().copy();
            if(satellite.getSnr() > 0f){
                satellites.add(new Satellite(satellite.getSnr(), satellite.getPrn()));
            }
        }
        while(satellites.size() > maxSatellites){
            satellites.remove(maxSatellites);
        }
        updateBars();
        postInvalidate();
    }

    @Keep
    public static class Satellite implements Comparable<Satellite> {
        private float snr;
        private int prn;
        float elevation;
        float azimuth;

        public Satellite(float snr, int prn) {
            this.snr = snr;
            this.prn = prn;
        }

        public Satellite(float snr, int prn, float elevation, float azimuth) {
            this.snr = snr;
            this.prn = prn;
            this.elevation = elevation;
            this.azimuth = azimuth;
        }

        public float getAzimuth() {
            return azimuth;
        }

        public float getElevation() {
            return elevation;
        }

        public int getPrn() {
            return prn;
        }

        public float getSnr() {
            return snr;
        }

        public void setAzimuth(float azimuth) {
            this.azimuth = azimuth;
        }

        public void setElevation(float elevation) {
            this.elevation = elevation;
        }

        public void setPrn(int prn) {
            this.prn = prn;
        }

        public void setSnr(float snr) {
            this.snr = snr;
        }

        @Override
        public String toString() {
            return "Satellite{" +
                    "snr=" + snr +
                    ", prn=" + prn +
                    '}';
        }

        @Override
        public int compareTo(Satellite o) {
            // Equal snr returns 0; a NaN snr is neither greater nor equal, so it returns -1.
            if (o.snr > this.snr) {
                return 1;
            } else if (o.snr == this.snr) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
