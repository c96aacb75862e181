/*
 * Plots satellites on a circular sky chart. Each satellite becomes a half-transparent dot,
 * coloured by system, placed by elevation and azimuth and labelled with its PRN. Both setSats
 * overloads, one for the platform GpsStatus and one for the SDK's SatelliteStatus, copy satellites
 * into shared parallel arrays indexed 0 to satCount-1, store colour resource ids, and request a
 * redraw. onDraw resolves those ids through SkinResources and projects each entry. Whichever
 * setter runs first allocates the arrays, and both reuse them afterwards.
 */
package com.tencent.wecarnavi.naviui.gpstest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.wecarnavi.navisdk.api.location.model.SatelliteInfo;
import com.tencent.wecarnavi.navisdk.api.location.model.SatelliteStatus;
import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.naviui.skin.SkinResources;

import java.util.Iterator;

public class GpsSkyView extends View {
    public boolean hasSats;
    public int satCount;
    Context context;
    WindowManager windowManager;
    /**
     * Parallel arrays: entry i of each describes one satellite. Only indices below satCount are
     * current; older entries beyond it stay in place.
     */
    private float[] azimuths;
    private float[] elevations;
    private float[] snrs;
    /**
     * Holds colour resource ids rather than colour values; onDraw resolves them.
     */
    private int[] colors;
    private int[] prns;
    private Paint satPaint;
    private Paint earthPaint;
    private Paint gridPaint;
    private Paint textPaint;
    private Paint ringPaint;
    private Paint coordPaint;
    private Path path;
    private float coordTextSize;
    private int satRadius;
    /**
     * Initialised from satRadius while that is still 0, then set to twice the radius in the
     * constructor. It is the margin left around the chart.
     */
    private int diameter = satRadius;
    /**
     * Subtracted from each azimuth before projection, which rotates the whole chart; at 0, azimuth
     * 0 is drawn at the top.
     */
    private double orientation = 0;
    private final int[] gradientColors;
    private final float[] levels = new float[]{0f, 10f, 20f, 30f};
    Rect textBounds = new Rect();

    public GpsSkyView(Context context) {
        this(context, null);
    }

    public GpsSkyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.coordTextSize = context.getResources().getDimension(R.dimen.n_gps_sky_coordinate_text);
        this.satRadius = (int) context.getResources().getDimension(R.dimen.n_gps_sky_sat_radius);
        this.diameter = 2 * satRadius;

        this.earthPaint = new Paint();
        this.earthPaint.setColor(this.context.getResources().getColor(R.color.n_gps_earth_bg));
        this.earthPaint.setStyle(Style.FILL);
        this.earthPaint.setAntiAlias(true);

        this.gridPaint = new Paint();
        this.gridPaint.setColor(Color.WHITE);
        this.gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        this.gridPaint.setStyle(Style.STROKE);
        this.gridPaint.setStrokeWidth(2);
        this.gridPaint.setAntiAlias(true);

        this.satPaint = new Paint();
        this.satPaint.setColor(Color.YELLOW);
        this.satPaint.setStyle(Style.FILL);
        this.satPaint.setAntiAlias(true);

        this.gradientColors = new int[]{Color.GRAY, Color.RED, Color.YELLOW, Color.GREEN};

        this.textPaint = new Paint();
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setStyle(Style.STROKE);
        this.textPaint.setTextSize(1f * satRadius);
        this.textPaint.setAntiAlias(true);

        this.ringPaint = new Paint();
        this.ringPaint.setColor(Color.WHITE);
        this.ringPaint.setStyle(Style.STROKE);
        this.ringPaint.setAntiAlias(true);

        this.coordPaint = new Paint();
        this.coordPaint.setColor(Color.WHITE);
        this.coordPaint.setStyle(Style.STROKE);
        this.coordPaint.setTextSize(coordTextSize);
        this.coordPaint.setAntiAlias(true);
        setFocusable(true);
        this.path = new Path();
    }

    public void setSats(GpsStatus status) {
        Iterator<GpsSatellite> satellites = status.getSatellites().iterator();

        // The arrays are sized only on the first call, to getMaxSatellites() here or to 255 in the
        // other setter. Each satellite writes at index satCount, so a later status must not yield
        // more satellites than that first capacity.
        if (snrs == null) {
            int count = status.getMaxSatellites();
            snrs = new float[count];
            elevations = new float[count];
            azimuths = new float[count];
            prns = new int[count];
            colors = new int[count];
        }

        satCount = 0;

        while (satellites.hasNext()) {
            GpsSatellite gpsSat = satellites.next();

            snrs[satCount] = gpsSat.getSnr();
            elevations[satCount] = gpsSat.getElevation();
            azimuths[satCount] = gpsSat.getAzimuth();
            prns[satCount] = gpsSat.getPrn();

            // PRN ranges decide the colour: below 33 is GPS, 201 to 256 BeiDou, 65 to 88 GLONASS,
            // and anything else other. The ranges do not overlap, so the order of the checks does
            // not matter.
            if (prns[satCount] < 33) {
                colors[satCount] = R.color.n_gps_sat_gps;

            } else if (prns[satCount] > 200 && prns[satCount] < 257) {
                colors[satCount] = R.color.n_gps_sat_beidou;

            } else if (prns[satCount] > 64 && prns[satCount] < 89) {
                colors[satCount] = R.color.n_gps_sat_glonass;
            } else {
                colors[satCount] = R.color.n_gps_sat_other;
            }

            satCount++;
        }

        hasSats = true;
        invalidate();
    }

    public void setSats(SatelliteStatus gpsSatellite) {

        Iterator<SatelliteInfo> satIs = gpsSatellite.getSatellites().iterator();

        if (snrs == null) {
            snrs = new float[255];
            elevations = new float[255];
            azimuths = new float[255];
            prns = new int[255];
            colors = new int[255];
        }

        satCount = 0;
        SatelliteInfo gpsSat;

        while (satIs.hasNext()) {
            gpsSat = satIs.next();

            snrs[satCount] = gpsSat.snr;
            elevations[satCount] = gpsSat.elevation;
            azimuths[satCount] = gpsSat.azimuth;
            prns[satCount] = gpsSat.prn;

            // Here the system comes from SatelliteInfo's own predicates rather than from PRN
            // ranges; a satellite matching several takes the first in GPS, BeiDou, GLONASS order.
            if (gpsSat.isGps()) {
                colors[satCount] = R.color.n_gps_sat_gps;

            } else if (gpsSat.isBeidou()) {
                colors[satCount] = R.color.n_gps_sat_beidou;

            } else if (gpsSat.isGlonass()) {
                colors[satCount] = R.color.n_gps_sat_glonass;
            } else {
                colors[satCount] = R.color.n_gps_sat_other;
            }

            satCount++;
        }

        hasSats = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight() - 2 * diameter;
        // A view wider than tall is narrowed to its height through its layout params, which keeps
        // the chart square. The geometry below depends only on the height.
        if (getWidth() > getHeight()) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.width = getHeight();
            this.setLayoutParams(params);
        }

        try {
            // The background is set on every draw, inside a catch-all, so a failure is only
            // printed and the satellites are still drawn.
            setBackgroundResource(R.drawable.n_gps_earth);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (elevations != null) {
            for (int i = 0; i < satCount; i++) {

                // Satellites with no signal, or with elevation and azimuth both exactly 0, are
                // skipped.
                if (snrs[i] > 0.0F && (elevations[i] != 0.0F || azimuths[i] != 0.0F)) {
                    float el = elevations[i];
                    float az = azimuths[i];
                    int color = colors[i];
                    int prn = prns[i];

                    Paint tempPaint = new Paint(satPaint);
                    tempPaint.setColor(SkinResources.getColor(color));
                    tempPaint.setAlpha(128);

                    // project elevation/azimuth onto the sky circle, zenith at the center
                    double x, y, d;
                    // Distance from the centre falls linearly with elevation: 90 degrees lands on
                    // the centre and 0 on the rim. The divide by 2 is integer division. For
                    // example, size 400 and satRadius 10 give 195, so elevation 30 sits 130 pixels
                    // out; azimuth 90 then puts the dot 130 to the right of centre, and azimuth 0
                    // puts it straight above.
                    d = (1 - el / 90f) * ((size - satRadius) / 2);
                    float f = (float) (az - orientation);
                    x = diameter + (size / 2) + d * Math.sin((float) Math.toRadians(f));
                    y = diameter + (size / 2) - d * Math.cos((float) Math.toRadians(f));
                    canvas.drawCircle((float) x, (float) y, satRadius, tempPaint);
                    canvas.drawCircle((float) x, (float) y, satRadius, ringPaint);
                    String name = String.valueOf(prn);
                    // The PRN text is centred on the dot using its measured bounds.
                    textPaint.getTextBounds(name, 0, name.length(), textBounds);
                    canvas.drawText(name, (float) x - textBounds.width() / 2,
                            (float) y + textBounds.height() / 2, textPaint);
                }
            }
        }
    }
}
