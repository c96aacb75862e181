/*
 * Draws a map scale bar: a text label in km or m, plus an indicator whose width is set to the
 * on-screen length of that distance. setMapView registers a scale-change listener with
 * MapGestureObserver under the map's handle key. Each callback hops to the UI thread and
 * recomputes the bar through updateScale, which also reports the raw map scale level to an
 * optional ScaleLevelChangedListener. The listener is added again on attach and removed on detach.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapScaleHelper;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.jni.map.MapGestureObserver;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.common.textview.StrokeTextView;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

/**
 * 比例尺控件
 *
 */
public class ScaleLevelView extends RelativeLayout {

    /**
     * Bar distances in meters, largest first. The index is the map scale level minus 3, clamped to
     * 0–15.
     */
    private static final int[] SCALE_METERS = new int[]{
            2000000, 1000000, 500000, 200000, 100000, 50000,
            20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20};
    private MapView mapView;
    private StrokeTextView scaleTitle = null;
    private TextView scaleIndicator = null;

    private ScaleLevelChangedListener scaleListener;

    public interface ScaleLevelChangedListener{
        /**
         * 比例尺级别变化
         * @param mapLevel Map Level
         */
        void onScaleLevelChanged(int mapLevel);
    }

    public void setOnScaleLevelChangedListener(ScaleLevelChangedListener listener){
        scaleListener = listener;
    }

    private MapController.OnScaleChangeListener scaleChangeListener = new MapController.OnScaleChangeListener() {
        @Override
        public void onScaleChanged(final double pixelPerMeter) {
            Logger2.debug("onScaleChange pixelPerMeter=" + pixelPerMeter);
            // updateScale changes views, so the work is posted to the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateScale( pixelPerMeter);
                }
            });
        }
    };

    public void setMapView(MapView mapView){
        this.mapView = mapView;
        MapGestureObserver.addOnMapScaleChange(mapView.getHandleKey(), scaleChangeListener);
        // When the first computed width is 0, one retry runs 1000 ms later. A second 0 is left as
        // it is.
        if (updateScale(-1) == 0){
            mapView.postDelayed(new Runnable(){
                public void run(){
                    updateScale(-1);
                }
            }, 1000);
        }
    }

    public ScaleLevelView(Context context) {
        super(context);
        this.initViews(context);
    }

    public ScaleLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.sdk_map_scale_layout, this);
        scaleTitle = (StrokeTextView)this.findViewById(ResourceIds.IdRes.sdk_scale_title);
        scaleIndicator = (TextView)this.findViewById(ResourceIds.IdRes.sdk_scale_indicator);
    }

    private void hideScale() {
        this.setVisibility(View.GONE);
    }

    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
             hideScale();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        Logger2.debug("MapRender", "onAttachedToWindow");
        if(mapView != null){
            MapGestureObserver.addOnMapScaleChange(mapView.getHandleKey(), scaleChangeListener);
            updateScale(-1);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger2.debug("onDetachedFromWindow");
        if(mapView != null){
            MapGestureObserver.removeOnMapScaleChange(mapView.getHandleKey(),scaleChangeListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * A ppm above 0 uses the pixels-per-meter passed in by the callback; -1 asks the map's scale
     * helper instead. Returns the bar width in pixels, or -1 with nothing changed when no map view
     * is set.
     */
    private int updateScale(double ppm){
        int length = -1;
        if(mapView == null){
            return length;
        }
        final MapScaleHelper scaleHelper = mapView.getMap().getScaleHelper();
        int level = mapView.getMap().getScaleLevel();

        if(scaleListener != null){
            // Fires on every recompute with the unadjusted level, whether or not the level
            // changed.
            scaleListener.onScaleLevelChanged(level);
        }

        Logger2.debug("Meter","updateScale level="+level);
        //比例尺计算系数
        int offset = 3;
        // Example: level 10 gives index 7, which is 10000 m. Level 2 or lower clamps to index 0,
        // 2000000 m. Level 19 or higher clamps to index 15, 20 m.
        level = Math.max(0, level - offset);
        level = Math.min(SCALE_METERS.length - 1, level);
        int scaleMeters = SCALE_METERS[level];

        Logger2.debug("Meter","scaleMeters="+scaleMeters);

        if(ppm > 0){
            // Truncates: 500 m at 0.05 px per meter gives 25 px.
            length = (int)(scaleMeters * ppm);
        }else {
            double pixels = scaleHelper.metersToPixels(scaleMeters);
            // Rounds up here, unlike the truncation in the callback branch.
            length = (int)Math.ceil(pixels);
        }

        Logger2.debug("Meter","updateScale scaleMeters=" +scaleMeters+ " level=" + level + " px=" + length);

        String scaleTitleStr = "";
        if(scaleMeters >= 1000) {
            // Integer division. Every entry of 1000 m or more is a whole number of kilometers, so
            // 20000 becomes 20 followed by the kilometer string.
            scaleTitleStr = (scaleMeters / 1000) + ViewUtils.getString(ResourceIds.StringRes.sdk_scale_kilometer);
        }else {
            scaleTitleStr = scaleMeters + ViewUtils.getString(ResourceIds.StringRes.sdk_scale_meters);
        }
        scaleTitle.setText(scaleTitleStr);
        ViewGroup.LayoutParams layoutParams = scaleIndicator.getLayoutParams();
        layoutParams.width = length;
        scaleIndicator.setLayoutParams(layoutParams);
        return length;
    }
}
