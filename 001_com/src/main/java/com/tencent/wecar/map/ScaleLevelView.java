/*
 * Draws a map scale bar: a text label plus a bar whose width is the on-screen pixel length of one
 * fixed distance, chosen by zoom level. updateScale reads the zoom level and projection from the
 * bound MapView, tells the optional listener the zoom level, then sets the label text and the bar
 * width. It runs on binding, on attach, on each map scale-change callback and once a second while
 * attached. Until setMapView is called, updateScale returns at once and the bar is not updated.
 */
package com.tencent.wecar.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapListeners;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.Projection;
import com.tencent.wecarnavi.navisdk.compositeui.map.jni.map.MapGestureObserver;
import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.utils.common.HandlerUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;

/**
 * \if ENGLISH
 * @brief Custom control for showing the map zoom level
 * \else
 * @brief 展示地图缩放级别的自定义控件
 * \endif
 */
public class ScaleLevelView extends RelativeLayout {
    // Scale lengths in meters, indexed by zoom level minus 4
    private static final int SCALE_LEVELS[] = {500000, 200000, 100000, 50000, 30000, 20000,
            10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10};
    private StrokeTextView scaleTitle = null;
    private TextView scaleIndicator = null;
    private MapView mapView;
    private OnScaleLevelChangedListener scaleLevelListener;

    public ScaleLevelView(Context context) {
        super(context);
        initView(context);
    }

    public ScaleLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * \if ENGLISH
     * @brief Set Map control
     * @param mapView Map view control
     * \else
     * @brief 绑定地图控件
     * @param mapView 地图控件
     * \endif
     */
    public void setMapView(MapView mapView){
        this.mapView = mapView;
        // mapView must be non-null, since getHandleKey is called on it directly; the immediate
        // updateScale sizes the bar before any scale-change callback arrives.
        MapGestureObserver.addOnMapScaleChange(this.mapView.getHandleKey(), mapScaleListener);
        updateScale();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sdk_map_scale_layout, this);
        scaleTitle = findViewById(R.id.sdk_scale_title);
        scaleIndicator = findViewById(R.id.sdk_scale_indicator);
    }

    @Override
    protected void onAttachedToWindow() {
        if(mapView!=null){
            MapGestureObserver.addOnMapScaleChange(mapView.getHandleKey(), mapScaleListener);
            updateScale();
        }
        // Starts the one-second refresh loop, which keeps reposting itself until
        // onDetachedFromWindow removes it, so the bar follows map changes that send no scale
        // callback.
        postDelayed(refreshTask, 1000L);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if(mapView!=null){
            MapGestureObserver.removeOnMapScaleChange(mapView.getHandleKey(), mapScaleListener);
        }
        this.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    private MapListeners.OnMapScaleChangeListener mapScaleListener = new MapListeners.OnMapScaleChangeListener() {
        @Override
        public void onMapScaleChange() {
            // updateScale changes views, so the callback's work is routed onto the main thread.
            HandlerUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    updateScale();
                }
            });
        }
    };

    private void updateScale(){
        if(mapView==null){
            return;
        }
        Projection projection = mapView.getProjection();

        int zoomLevel = mapView.getZoomLevel();
        if(scaleLevelListener!=null){
            // The listener is called on every update, including each one-second refresh, so it can
            // get the same zoom level many times in a row.
            scaleLevelListener.onScaleLevelChanged(zoomLevel);
        }
        String scaleStr = "";
        int i = Math.max(0, zoomLevel - 4);
        // Clamps the index to the table: zoom 12 gives index 8, so 2000 m; zoom 2 gives index 0,
        // so 500000 m; zoom 25 gives index 21, clamped to 15, so 10 m.
        int j = Math.min(SCALE_LEVELS.length-1, i);
        int m = SCALE_LEVELS[j];
        // The pixel length of m at the current projection is rounded up to a whole pixel for the
        // bar width.
        int scale =  (int) Math.ceil(projection.metersToPixels(m));
        // Every table entry of 1000 or more is a multiple of 1000, so this integer division is
        // exact: 2000 m becomes "2" plus the kilometer string.
        if (m >= 1000) {
            scaleStr = m / 1000 + SdkResourcesUtils.getString(R.string.sdk_scale_kilometer);
        } else {
            scaleStr = m + SdkResourcesUtils.getString(R.string.sdk_scale_meters);
        }

        scaleTitle.setText(scaleStr);
        ViewGroup.LayoutParams lineParams = scaleIndicator.getLayoutParams();
        lineParams.width = scale;
        scaleIndicator.setLayoutParams(lineParams);
    }

    private Runnable refreshTask=new Runnable() {
        @Override
        public void run() {
            updateScale();
            postDelayed(this, 1000);
        }
    };

    Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public void setOnScaleLevelChangedListener(OnScaleLevelChangedListener listener){
        this.scaleLevelListener = listener;
    }

    /**
     * \if ENGLISH
     * @brief Listener of the map zoom level change notification
     * \else
     * @brief 地图缩放级别变化通知的监听器
     * \endif
     */
    public interface OnScaleLevelChangedListener{
        /**
         * \if ENGLISH
         * @brief Map zoom level change notification
         * @param scale Zoom level value
         * \else
         * @brief 地图缩放级别变化通知
         * @param scale 缩放级别值
         * \endif
         */
        void onScaleLevelChanged(int scale);
    }
}
