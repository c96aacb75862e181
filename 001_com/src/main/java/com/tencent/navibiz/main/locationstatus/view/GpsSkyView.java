/*
 * Draws a polar sky plot: each satellite's icon is placed on a square earth background by its
 * elevation and azimuth, and the icon is chosen by constellation. setSats copies a status snapshot
 * into parallel arrays under the object lock and posts a redraw. onDraw reads the count and array
 * references under the same lock, then draws from those. Azimuth 0 sits at the top and grows
 * clockwise, and a higher elevation pulls the icon toward the center. Nothing is drawn until
 * setSats has run once, because the arrays start null.
 */
package com.tencent.navibiz.main.locationstatus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import app.skin3.ResourceUtils2;

import app.navi.gnssstatus.GpsSkyBean;
import app.navi.gnssstatus.LocationStatusView;

public class GpsSkyView extends View {

    /**
     * Number of leading array slots that hold valid satellites; clearSats zeroes it but leaves the
     * arrays in place.
     */
    public int satCount = 0;
    public Bitmap[] satelliteIcons;
    public float[] snrs;
    public float[] elevations;
    public float[] azimuths;
    public int[] prns;
    public int satRadius = 0;
    public int earthMargin = 0;
    /**
     * Degrees subtracted from every azimuth, so a satellite whose azimuth equals rotation is drawn
     * at the top.
     */
    public double rotation = 0.0;

    public Bitmap beidouIcon;
    public Bitmap gpsIcon;
    public Bitmap glonassIcon;
    public Bitmap galileoIcon;
    public Bitmap qzssIcon;
    public Bitmap otherIcon;

    public GpsSkyView(Context context) {
        this(context, null);
    }

    public GpsSkyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TLog.e("GpsSkyView", "GpsSkyView Constructor");
        initDimen(context);
        beidouIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_beidou_on_earth);
        gpsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_gps_on_earth);
        glonassIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_glonass_on_earth);
        galileoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_galileo_on_earth);
        qzssIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qzss_on_earth);
        otherIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_other_on_earth);
        setFocusable(true);

        setBackground(ResourceUtils2.getDrawable(R.drawable.location_status_earth));
    }

    public final void initDimen(Context context)
    {
        satRadius = (int) context.getResources().getDimension(R.dimen.n_gps_sky_sat_radius);
        // Leaves a border of twice satRadius around the plot on every side.
        earthMargin = satRadius * 2;
        TLog.d("GpsSkyView", "initDimen mSatRadius: " + satRadius + " ,mEarthMarding: " + earthMargin);
    }

    public synchronized void refresh() {
        invalidate();
    }

    public synchronized void clearSats() {
        satCount = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Plot size is the height less the margin on both sides, and the width is not used. A view
        // wider than it is tall gets its width set to its height below, to keep it square.
        // Example: height 200 with satRadius 10 gives margin 20 and d 160.
        int d = getHeight() - earthMargin * 2;
        if (this.getWidth() > this.getHeight()) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = getHeight();
            this.setLayoutParams(params);
        }
        if (null == elevations || null == azimuths || null == satelliteIcons) {
            return;
        }
        int svCount = 0;
        float[] elevs;
        float[] azims;
        Bitmap[] icons;
        // Reads the count and arrays under the lock because setSats can change them from another
        // thread.
        synchronized (this) {
            svCount = satCount;
            elevs = elevations;
            azims = azimuths;
            icons = satelliteIcons;
        }
        for (int i = 0; i < svCount; i++) {
            // Bounds check before the reads, in case the arrays are shorter than the count.
            if (i >= elevs.length || i >= azims.length || i >= icons.length) {
                break;
            }
            float elevation = elevs[i];
            float azimuth = azims[i];
            // Entries with both elevation and azimuth at 0 are skipped and not drawn.
            if (elevation == 0.f && azimuth == 0.f) {
                continue;
            }
            drawSatellite(canvas, d, elevation, azimuth, icons[i]);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setILocationStatusView(LocationStatusView iLocationStatusView) {
    }

    public synchronized void setSats(@NonNull GnssStatus status) {
        // The arrays are replaced, not reused, so a snapshot already taken by onDraw keeps its own
        // arrays. The count and the arrays change together because this method holds the lock.
        int length = status.getSatelliteCount();
        snrs = new float[length];
        elevations = new float[length];
        azimuths = new float[length];
        prns = new int[length];
        satelliteIcons = new Bitmap[length];
        satCount = 0;
        for (int i = 0; i < length && satCount < length; i++) {
            snrs[satCount] = status.getCn0DbHz(i);
            elevations[satCount] = status.getElevationDegrees(i);
            azimuths[satCount] = status.getAzimuthDegrees(i);
            prns[satCount] = status.getSvid(i);

            // The constellation type picks the icon; any type not listed falls through to
            // otherIcon.
            if(1 == status.getConstellationType(i)){
                //gps
                satelliteIcons[satCount] = gpsIcon;
            }else if(3 == status.getConstellationType(i)){
                //gluonass
                satelliteIcons[satCount] = glonassIcon;
            }else if(5 == status.getConstellationType(i)){
                //beidou
                satelliteIcons[satCount] = beidouIcon;
            }else if(6 == status.getConstellationType(i)){
                //galileo
                satelliteIcons[satCount] = galileoIcon;
            }else if(4 == status.getConstellationType(i)){
                //qzss
                satelliteIcons[satCount] = qzssIcon;
            }else {
                //other
                satelliteIcons[satCount] = otherIcon;
            }

            satCount++;
        }
        // postInvalidate allows this to be called off the UI thread.
        postInvalidate();

        TLog.d("GpsSkyView", "setSats length: " + length + " ,mSvCount: " + satCount);
    }

    public final void drawSatellite(Canvas canvas, int earthRadius, float sateliteElevation,
                               float satelliteAzimuth, Bitmap icon) {
        // With d 160, satRadius 10 and margin 20, computeRadius(150, e) gives 65 at elevation 0
        // and 32.5 at 45, and then 3 is taken off. The center is d/2 + margin = 100 on both axes,
        // so azimuth 90 gives x = 100 + r and y = 100.
        double radius = computeRadius(earthRadius - satRadius, sateliteElevation);
        radius -= 3.f;
        float angle = (float) Math.toRadians((float) (satelliteAzimuth - rotation));

        float x = (float)((earthRadius / 2.0f) + (earthMargin) + Math.sin(angle) * radius);
        float y = (float)((earthRadius / 2.0f) + (earthMargin) -Math.cos(angle) * radius);
        // The bitmap's top-left corner is moved back by satRadius so the icon is centered on the
        // computed point.
        canvas.drawBitmap(icon, x - satRadius, y - satRadius, null);
    }

    public final float computeRadius(int maxRadius, float sateliteElevation) {
        // Uses half the given size less one icon radius, scaled linearly: elevation 90 maps to 0
        // and elevation 0 maps to the full radius.
        int realRadius = maxRadius / 2 - satRadius;
        return (float) realRadius * (1 - sateliteElevation / 90);
    }

    @Deprecated
    public synchronized void setSats(GpsSkyBean gpsSkyBean) {
        // Same array handling as the GnssStatus overload. If the list is shorter than getLength,
        // the trailing slots stay unfilled; if it is longer, only the first getLength entries are
        // kept.
        int length = gpsSkyBean.getLength();
        snrs = new float[length];
        elevations = new float[length];
        azimuths = new float[length];
        prns = new int[length];
        satelliteIcons = new Bitmap[length];
        satCount = 0;
        for (int i = 0; i < gpsSkyBean.getGpsSatelliteList().size() && satCount < length; ++i) {
            SignalStrengthView.Satellite satellite = gpsSkyBean.getGpsSatelliteList().get(i);
            snrs[satCount] = satellite.getSnr();
            elevations[satCount] = satellite.getElevation();
            azimuths[satCount] = satellite.getAzimuth();
            prns[satCount] = satellite.getPrn();

            // Here the icon is chosen from PRN ranges instead of a constellation type; a PRN
            // outside every range gets otherIcon.
            if(prns[satCount] > 0 && prns[satCount] < 33){
                //GPS
                satelliteIcons[satCount] = gpsIcon;
            }else if(prns[satCount] > 64 && prns[satCount] < 97){
                //GLONASS
                satelliteIcons[satCount] = glonassIcon;
            }else if(prns[satCount] > 200 && prns[satCount] < 262){
                satelliteIcons[satCount] = beidouIcon;
            }else if(prns[satCount] > 300 && prns[satCount] < 337){
                satelliteIcons[satCount] = galileoIcon;
            }else if(prns[satCount] > 182 && prns[satCount] < 201){
                satelliteIcons[satCount] = qzssIcon;
            }else{
                satelliteIcons[satCount] = otherIcon;
            }
            ++satCount;
        }

        postInvalidate();

        TLog.d("GpsSkyView", "setSats length: " + length + " ,mSvCount: " + satCount);
    }
}
