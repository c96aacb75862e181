/*
 * Draws a sky plot where each satellite with a positive SNR becomes a tinted, outlined circle
 * labeled with its PRN. On the polar grid the center is straight overhead, the edge is the
 * horizon, and azimuth runs clockwise from the top. Either setSats overload copies the satellites
 * into parallel arrays indexed together (snr, elevation, azimuth, prn, color resource id), sets
 * satelliteCount, then invalidates. onDraw reads the first satelliteCount entries. The setters,
 * refresh and reset synchronize on the view, and onDraw takes the same lock to read the count.
 */
package com.tencent.wecarnavi.mainui.gpstest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.api.location.satellite.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.satellite.SatelliteStatus;
import com.tencent.wecarnavi.navisdk.fastui.ResourceUtil;

import java.util.Iterator;

/**
 * Gps view for satellite in the sky
 */
public class GpsSkyView extends View {
    /**
     * Parallel arrays; only indices below satelliteCount hold current data, and older entries past
     * it are ignored.
     */
    private float[] snrs;
    private float[] elevations;
    private float[] azimuths;
    private int[] prns;
    /**
     * Holds color resource ids, not color values; tintPaint resolves them at draw time.
     */
    private int[] colors;
    private int satelliteCount;

    /**
     * Set to twice circleRadius in initDimensions; the plot is inset by this much on every side.
     */
    private int padding = 0;

    private Paint bgPaint;
    private Paint ringPaint;
    private Paint satPaint;
    private Paint textPaint;
    private Paint labelPaint;
    private Paint circlePaint;

    private float textSize;
    private int circleRadius = 0;

    /**
     * Subtracted from each azimuth before plotting; it stays 0.0 here, so azimuth 0 is at the top.
     */
    private double heading = 0.0;

    Rect textBounds = new Rect();
    Context context;

    public GpsSkyView(Context context) {
        this(context, null);
    }

    public GpsSkyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initDimensions must run before the paints are built, because textPaint's size is taken
        // from circleRadius.
        initDimensions(context);

        bgPaint = new Paint();
        bgPaint.setColor(this.context.getResources().getColor(R.color.n_gps_earth_bg));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setAntiAlias(true);

        satPaint = new Paint();
        satPaint.setColor(0xFFFFFF00);
        satPaint.setStyle(Paint.Style.FILL);
        satPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(0xff000000);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(circleRadius * 1.0f);
        textPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(0xFFFFFFFF);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(0xFFFFFFFF);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(textSize);
        labelPaint.setAntiAlias(true);
        setFocusable(true);
    }

    private void initDimensions(Context context) {
        textSize = context.getResources().getDimension(R.dimen.az0);
        circleRadius = (int) context.getResources().getDimension(R.dimen.az1);
        padding = circleRadius * 2;
    }

    public synchronized void refresh() {
        invalidate();
    }

    /**
     * Only the count is cleared; the arrays keep their old values, but onDraw draws none of them.
     */
    public synchronized void reset() {
        satelliteCount = 0;
        invalidate();
    }

    /**
     * The arrays are allocated on the first call only, sized by getMaxSatellites at that moment;
     * the loop stops at that size, so satellites beyond it are dropped.
     */
    public synchronized void setSats(GpsStatus gpsStatus) {
        Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
        int satCount = gpsStatus.getMaxSatellites();
        if (snrs == null) {
            snrs = new float[satCount];
            elevations = new float[satCount];
            azimuths = new float[satCount];
            prns = new int[satCount];
            colors = new int[satCount];
        }
        satelliteCount = 0;
        GpsSatellite satellite;
        while (iterator.hasNext() && satelliteCount < satCount) {
            satellite = iterator.next();
            snrs[satelliteCount] = satellite.getSnr();
            elevations[satelliteCount] = satellite.getElevation();
            azimuths[satelliteCount] = satellite.getAzimuth();
            prns[satelliteCount] = satellite.getPrn();

            // PRN 1..32 GPS, 201..256 BeiDou, 65..88 GLONASS. All other PRNs get the "other"
            // color.
            if (prns[satelliteCount] < 33) {
                colors[satelliteCount] = R.color.n_gps_sat_gps;
            } else if (prns[satelliteCount] > 200 && prns[satelliteCount] < 257) {
                colors[satelliteCount] = R.color.n_gps_sat_beidou;
            } else if (prns[satelliteCount] > 64 && prns[satelliteCount] < 89) {
                colors[satelliteCount] = R.color.n_gps_sat_glonass;
            } else {
                colors[satelliteCount] = R.color.n_gps_sat_other;
            }

            satelliteCount++;
        }
        invalidate();
    }

    /**
     * The arrays are allocated on the first call only, with 255 slots, and at most 255 satellites
     * are copied.
     */
    public synchronized void setSats(SatelliteStatus satList) {
        Iterator<SatelliteInfo> iterator = satList.getSatellites().iterator();
        if (snrs == null) {
            snrs = new float[255];
            elevations = new float[255];
            azimuths = new float[255];
            prns = new int[255];
            colors = new int[255];
        }
        satelliteCount = 0;
        SatelliteInfo satellite;
        while (iterator.hasNext() && satelliteCount < 255) {
            satellite = iterator.next();
            snrs[satelliteCount] = satellite.getSnr();
            elevations[satelliteCount] = satellite.getElevation();
            azimuths[satelliteCount] = satellite.getAzimuth();
            prns[satelliteCount] = satellite.getPrn();

            if (satellite.isGps()) {
                colors[satelliteCount] = R.color.n_gps_sat_gps;
            } else if (satellite.isBeidou()) {
                colors[satelliteCount] = R.color.n_gps_sat_beidou;
            } else if (satellite.isGlonass()) {
                colors[satelliteCount] = R.color.n_gps_sat_glonass;
            } else {
                colors[satelliteCount] = R.color.n_gps_sat_other;
            }

            satelliteCount++;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec's size is used for both dimensions, so the view is measured as a square
        // as tall as the space offered.
        int parentWidth = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(parentWidth, parentWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The plot diameter is the height minus the padding on both sides; a view wider than tall
        // is narrowed to its height through its layout params.
        int sweep = getHeight() - padding * 2;
        if (getWidth() > getHeight()) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.width = getHeight();
            this.setLayoutParams(params);
        }

        // Any Throwable from setting the background is printed and drawing continues.
        try {
            setBackgroundResource(R.drawable.n_gps_earth);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        int count;

        if (elevations != null) {
            synchronized (this) {
                count = this.satelliteCount;
            }

            // A satellite is drawn only with a positive SNR and a position other than elevation 0
            // with azimuth 0.
            for (int i = 0; i < count; i++) {
                if (snrs[i] > 0 && (elevations[i] != 0 || azimuths[i] != 0)) {
                    drawSatellite(canvas, sweep, elevations[i], azimuths[i], colors[i], prns[i]);
                }
            }
        }
    }

    private void drawSatellite(Canvas canvas, int sweep, float elevation, float azimuth, int color, int prn) {
        Paint paint = tintPaint(satPaint, color);
        paint.setAlpha(128);

        // Worked example: with height 400 and circleRadius 10, padding is 20 and sweep is 360;
        // elevationToRadius(350, 30) gives 175 times 2/3, about 116.7, and azimuth 90 puts the
        // circle at px about 316.7, py 200, right of center.
        double polarDist = elevationToRadius(sweep - circleRadius, elevation);
        double polarAngle = (float) Math.toRadians((float) (azimuth - heading));
        float px = (float) (sweep / 2 + padding + (polarDist * Math.sin(polarAngle)));
        float py = (float) (sweep / 2 + padding - (polarDist * Math.cos(polarAngle)));
        canvas.drawCircle(px, py, circleRadius, paint);
        canvas.drawCircle(px, py, circleRadius, circlePaint);

        String prnString = String.valueOf(prn);
        textPaint.getTextBounds(prnString, 0, prnString.length(), textBounds);
        // The label is centered on the circle by shifting it half its measured width left and half
        // its height down from the baseline.
        canvas.drawText(prnString, px - textBounds.width() / 2, py + textBounds.height() / 2, textPaint);
    }

    // maps elevation 0..90 to a radius from sweep / 2 down to 0
    private float elevationToRadius(int sweep, float elevation) {
        // sweep / 2 is integer division, so for a sweep of 351 the outer radius is 175.
        return (sweep / 2) * (1 - elevation / 90);
    }

    /**
     * Copies the source paint so the shared satPaint keeps its color; each satellite gets its own
     * tinted Paint, whose alpha the caller then sets to half.
     */
    private Paint tintPaint(Paint source, int color) {
        Paint newPaint = new Paint(source);
        newPaint.setColor(ResourceUtil.getColor(color));
        return newPaint;
    }
}
