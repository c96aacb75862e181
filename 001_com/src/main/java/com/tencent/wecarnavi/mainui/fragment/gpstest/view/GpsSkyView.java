/*
 * Draws a polar sky plot in which each satellite is a coloured dot placed by azimuth and elevation
 * and labelled with its PRN. Either setSats overload copies the satellite data into parallel
 * arrays under the object lock and then invalidates the view. onDraw reads the count under the
 * same lock and walks the arrays. The view forces itself square, sized from width or height
 * depending on the screen orientation value. Colours are stored as resource ids and resolved to
 * colours only at draw time.
 */
package com.tencent.wecarnavi.mainui.fragment.gpstest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.api.location.gnss.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.gnss.SatelliteStatus;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;

import java.util.Iterator;
import java.util.List;

public class GpsSkyView extends View {
    /**
     * These are parallel arrays: index i of each describes the same satellite, and only indices
     * below satelliteCount are meaningful.
     */
    private float[] snrs;
    private float[] elevations;
    private float[] azimuths;
    private int[] prns;
    private int satelliteCount;
    /**
     * Holds colour resource ids, not colour values; copyPaintWithColor resolves them.
     */
    private int[] satColors;

    private Paint textPaint;
    private Paint satellitePaint;
    private Paint fillPaint;
    private Paint dashPaint;
    private Paint circlePaint;
    private Paint labelPaint;

    /**
     * Stays 0 until loadDimensions runs in the constructor. The margin initializer below therefore
     * also sees 0, until loadDimensions recomputes it.
     */
    private int dotRadius = 0;
    private float labelTextSize;
    private int margin = dotRadius;
    Context context;

    /**
     * Subtracted from every azimuth before plotting; nothing shown here changes it from 0.
     */
    private double rotation = 0.0;

    /**
     * A single bounds rectangle reused for each PRN label, avoiding one allocation per dot.
     */
    Rect textBounds = new Rect();

    public GpsSkyView(Context context) {
        this(context, null);
    }

    public GpsSkyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Must run before the paints are built, because textPaint and labelPaint take their sizes
        // from the loaded dimensions; otherwise both sizes would be 0.
        loadDimensions(context);

        fillPaint = new Paint();
        fillPaint.setColor(this.context.getResources().getColor(R.color.gps_sky_bg_color));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        dashPaint = new Paint();
        dashPaint.setColor(Color.WHITE);
        dashPaint.setPathEffect(new DashPathEffect(new float[] {10, 20}, 0));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2);
        dashPaint.setAntiAlias(true);

        satellitePaint = new Paint();
        satellitePaint.setColor(Color.YELLOW);
        satellitePaint.setStyle(Paint.Style.FILL);
        satellitePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        // Sets the PRN text size equal to the dot radius in pixels, so the number roughly fits
        // inside the dot.
        textPaint.setTextSize(dotRadius * 1.0f);
        textPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);

        setFocusable(true);
    }

    public void setSkyBackground() {
        FastUiUtils.setBackground(this, R.drawable.gps_sky_background);
    }

    private void loadDimensions(Context context) {
        this.labelTextSize = context.getResources().getDimension(R.dimen.gps_sky_text_size);
        this.dotRadius = (int)context.getResources().getDimension(R.dimen.gps_sky_dot_radius);

        this.margin = dotRadius * 2;
    }

    public synchronized void refresh() {
        invalidate();
    }

    /**
     * Keeps the arrays but sets the count to zero, so the next draw shows no satellites.
     */
    public synchronized void clear() {
        satelliteCount = 0;
        invalidate();
    }

    /**
     * The arrays are sized once, from the first status's getMaxSatellites(); later calls reuse
     * them. The loop also stops at the current status's maximum.
     */
    public synchronized void setSats(GpsStatus status) {
        try{
            Iterator<GpsSatellite> iterator = status.getSatellites().iterator();
            int maxSatellites = status.getMaxSatellites();

            // Allocate the arrays on first use
            if (snrs == null) {
                snrs = new float[maxSatellites];
                elevations = new float[maxSatellites];
                azimuths = new float[maxSatellites];
                prns = new int[maxSatellites];
                satColors = new int[maxSatellites];
            }
            satelliteCount = 0;

            while (iterator.hasNext() && satelliteCount < maxSatellites) {
                GpsSatellite gpsSatellite = iterator.next();
                snrs[satelliteCount] = gpsSatellite.getSnr();
                elevations[satelliteCount] = gpsSatellite.getElevation();
                azimuths[satelliteCount] = gpsSatellite.getAzimuth();
                prns[satelliteCount] = gpsSatellite.getPrn();

                // PRN ranges choose the colour: up to 32 is navstar, 201 to 210 is QZSS, 65 to 88
                // is GLONASS, and anything else is BeiDou. So PRN 205 is QZSS while PRN 215 falls
                // through to BeiDou.
                if(prns[satelliteCount] < 33){// navstar
                    satColors[satelliteCount] = R.color.gnss_navstar;
                } else if (prns[satelliteCount] > 200 && prns[satelliteCount] < 211){// qzss
                    satColors[satelliteCount] = R.color.gnss_qzss;
                } else if (prns[satelliteCount] > 64 && prns[satelliteCount] < 89){// glonass
                    satColors[satelliteCount] = R.color.gnss_glonass;
                } else {//北斗
                    satColors[satelliteCount] = R.color.gnss_beidou;
                }
                satelliteCount++;
            }

            invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized void setSats(SatelliteStatus info) {
        List<SatelliteInfo> list = info.getSatellites();
        Iterator<SatelliteInfo> iterator = list.iterator();
        // A fixed capacity of 255 is used here because SatelliteStatus supplies no maximum of its
        // own.
        int maxSatellites = 255;

        // Allocate the arrays on first use
        if (snrs == null) {
            snrs = new float[maxSatellites];
            elevations = new float[maxSatellites];
            azimuths = new float[maxSatellites];
            prns = new int[maxSatellites];
            satColors = new int[maxSatellites];
        }

        satelliteCount = 0;

        while (iterator.hasNext() && satelliteCount < maxSatellites) {
            SatelliteInfo gnssSatellite = iterator.next();
            snrs[satelliteCount] = gnssSatellite.getSnr();
            elevations[satelliteCount] = gnssSatellite.getElevation();
            azimuths[satelliteCount] = gnssSatellite.getAzimuth();
            prns[satelliteCount] = gnssSatellite.getPrn();

            // Colour comes from the SDK's constellation flags, checked in order, with BeiDou as
            // the fallback.
            if(gnssSatellite.isNavstar()){
                satColors[satelliteCount] = R.color.gnss_navstar;
            } else if (gnssSatellite.isQzss()){
                satColors[satelliteCount] = R.color.gnss_qzss;
            } else if (gnssSatellite.isGlonass()){
                satColors[satelliteCount] = R.color.gnss_glonass;
            } else {//北斗
                satColors[satelliteCount] = R.color.gnss_beidou;
            }
            satelliteCount++;
        }

        invalidate();
    }

    /**
     * Forces a square. When getScreenOrientation() returns 1 the side is the width spec's size;
     * otherwise it is the height spec's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (DensityUtil.getScreenOrientation() == 1){
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
            }else{
                setMeasuredDimension(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The plot diameter is the height minus a margin on each side. The margin is twice the dot
        // radius, so dots at the horizon stay inside the view.
        int paddedWidth = getHeight() - margin * 2;

        // If the laid-out view is still wider than tall, its layout width is set to its height,
        // which requests a new layout pass toward a square.
        if (getWidth() > getHeight()){
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = getHeight();
            setLayoutParams(layoutParams);
        }

        try {
            // The background is re-applied on every draw, and any failure is caught so drawing
            // continues.
            setSkyBackground();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // draw Sats
        if (elevations != null) {
            int count;
            // Only the count is read under the lock; the arrays themselves are read after it is
            // released.
            synchronized (this) {
                count = satelliteCount;
            }

            for (int i = 0; i < count; i++) {
                // Skips satellites with no signal, and skips those whose elevation and azimuth are
                // both 0, since they have no usable position.
                if (snrs[i] > 0.0f && (elevations[i] != 0 || azimuths[i] != 0)) {
                    drawSatellite(canvas, paddedWidth, elevations[i], azimuths[i], satColors[i], prns[i]);
                }
            }
        }
    }

    /**
     * Traced example: width 400 and dotRadius 10 give margin 20. Elevation 30 gives radius 195 ×
     * (1 − 1/3) = 130. Azimuth 90 then puts the dot at x = 200 + 20 + 130 = 350, y = 220.
     */
    private void drawSatellite(Canvas canvas, int width, float elevation, float azimuth, int type, int prn) {
        Paint satPaint = copyPaintWithColor(satellitePaint, type);
        double radius = calcRadius(width - dotRadius, elevation);

        // Azimuth is measured clockwise from north. Subtracting the cosine term for y places north
        // above the centre, because canvas y grows downward.
        float theta = (float) (azimuth - rotation);//以角度为单位，北为0度，东90度，南180度，西270度
        double angleRadian = (float) Math.toRadians(theta);//以弧度为单位，北为0度，东90度，南180度，西270度

        float center_x = (float) (width / 2.0f + margin + radius * Math.sin(angleRadian));
        float center_y = (float) (width / 2.0f + margin - radius * Math.cos(angleRadian));

        canvas.drawCircle(center_x,center_y, dotRadius, satPaint);//在GPS天空上画点
        canvas.drawCircle(center_x,center_y, dotRadius, circlePaint);//在GPS天空上画圈

        String prnStr = String.valueOf(prn);
        // Offsets the text by half its measured bounds so the PRN is centred on the dot.
        textPaint.getTextBounds(prnStr, 0, prnStr.length(), textBounds);
        canvas.drawText(prnStr, center_x - textBounds.width() / 2, center_y + textBounds.height() / 2, textPaint);//在点上显示文本
    }

    /**
     * Maps elevation linearly onto distance from the centre: 90° lands at the centre and 0° at
     * half the width. Negative elevations fall outside that circle.
     */
    private float calcRadius(int width, float elevation) {
        return (width / 2.0f) * (1 - (elevation / 90.0f));
    }

    /**
     * Copies the base paint for each dot so the shared satellitePaint keeps its own colour.
     */
    private Paint copyPaintWithColor(Paint originPaint, int colorId) {
        Paint paint = new Paint(originPaint);
        paint.setColor(FastUiUtils.getColor(colorId));
        return paint;
    }
}
