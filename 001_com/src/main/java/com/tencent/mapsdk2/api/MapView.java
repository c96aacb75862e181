/*
 * A FrameLayout that hosts the map: each constructor builds the rendering view through a BaseMap,
 * passing itself as the parent, and the public lifecycle, touch, visibility and render calls are
 * forwarded to that BaseMap. The XML constructor first reads host environment and density from the
 * tencent_options attributes into a TencentMapOptions. onDestroy releases the BaseMap and sets the
 * field to null; getMap, onPause, onResume and setVisibility tolerate that null, while onStart,
 * onStop, requestRender and onSendMessageToUnity must be called before onDestroy.
 */
package com.tencent.mapsdk2.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mapsdk2.R;
import com.tencent.mapsdk2.api.models.enums.HostUrlType;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.BaseMap;

import java.util.ArrayList;

/**
 * Renders the map.
 */
public class MapView extends FrameLayout {
    /**
     * Created in the field initializer, so it exists before any constructor body calls
     * createMapView.
     */
    BaseMap mBaseMap = new BaseMap();
    /**
     * Used by every constructor except the one that takes an explicit view type.
     */
    private final int DEFAULT_MAP_TYPE = MapViewType.MAPVIEW_TYPE_GLSURFACEVIEW;

    public void setMaskImageView(ImageView imageView) {
        mBaseMap.setLogoView(imageView);
    }

    public MapView(Context context) {
        super(context);
        mBaseMap.createMapView(DEFAULT_MAP_TYPE, null, this, context);
    }

    public MapView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MapView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.tencent_options);
        // Absent attributes fall back to HostUrlType.Auto_Online and a density of -1f, which is
        // passed on unchanged to setDensity; both values are copied out before the array is
        // recycled.
        int hostEnv = typedArray.getInteger(R.styleable.tencent_options_hostEnv, HostUrlType.Auto_Online);
        float density = typedArray.getFloat(R.styleable.tencent_options_density, -1f);
        typedArray.recycle();
        TencentMapOptions tencentMapOptions = new TencentMapOptions();
        tencentMapOptions.setHostEnv(hostEnv);
        tencentMapOptions.setDensity(density);
        mBaseMap.createMapView(DEFAULT_MAP_TYPE, tencentMapOptions, this, context);
    }

    public MapView(Context context, TencentMapOptions tencentMapOptions) {
        super(context);
        mBaseMap.createMapView(DEFAULT_MAP_TYPE, tencentMapOptions, this, context);
    }

    public MapView(Context context, AttributeSet attributeSet, int i, TencentMapOptions tencentMapOptions) {
        super(context, attributeSet, i);
        mBaseMap.createMapView(DEFAULT_MAP_TYPE, tencentMapOptions, this, context);
    }

    /**
     * This is the only place is defined the MapView type of generate
     */
    public MapView(Context context, @MapViewType.MapViewTypeValue int mapViewType, TencentMapOptions tencentMapOptions) {
        super(context);
        mBaseMap.createMapView(mapViewType, tencentMapOptions, this, context);
    }

    public BaseMap getBaseMapForDebug() {
        return mBaseMap;
    }

    public ArrayList<TencentMap> getExtendMap() {
        return mBaseMap.getMaps();
    }

    public TencentMap getMap() {
        // Null after onDestroy, so callers must handle a null map.
        if(mBaseMap==null){
            return  null;
        }else{
            return mBaseMap.getMap();
        }
    }

    public TencentMap getOverviewMap() {
        // Any exception, including the one from a released BaseMap, is logged and turned into a
        // null result.
        try {
            return mBaseMap.getOverviewMap();
        } catch (Exception e) {
            TXLogUtil.logWarn("getOverviewMap exception " + e.toString());
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TXLogUtil.logWarn("[MapView] onAttachedToWindow " + this.toString());
    }

    public void onDestroy() {
        TXLogUtil.logWarn( "[MapView] onDestroy()");
        try {
            TXLogUtil.logInfo("Mapview is onDestroyed: ");
            if (mBaseMap != null) {
                mBaseMap.onDestroy2();
            }
            // Nulling the field after release is what turns later null-checked calls into no-ops.
            mBaseMap = null;
        } catch (Exception e) {
            TXLogUtil.logWarn( "onDestroy exception " + e.toString());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TXLogUtil.logWarn("[MapView] onDetachedFromWindow " + this.toString());
    }

    public void onPause() {
        TXLogUtil.logWarn("[MapView] onPause()");
        try {
            if (mBaseMap != null) {
                mBaseMap.onPause2();
            }
        } catch (Exception e) {
            TXLogUtil.logWarn("onPause exception " + e.toString());

        }
    }

    public void onResume() {
        TXLogUtil.logWarn("[MapView] onResume()");
        try {
            if (this.mBaseMap != null) {
                mBaseMap.onResume2();
            }
        } catch (Exception e) {
            TXLogUtil.logWarn("onResume exception " + e.toString());
        }
    }

    public String onSendMessageToUnity(int mapType) {
        return mBaseMap.getMapTypeName(mapType);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TXLogUtil.logWarn("[MapView] onSizeChanged " + this.toString() + ",(" + w + "," + h + "," + oldw + "," + oldh + ")");
    }

    public void onStart() {
        TXLogUtil.logWarn("[MapView] onStart()");
        mBaseMap.onStart3();
    }

    public void onStop() {
        TXLogUtil.logWarn("[MapView] onStop()");
        mBaseMap.onStop2();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = false;
        try {
            // Exceptions, including the one thrown once the BaseMap is released, are swallowed and
            // reported as not handled.
            result = mBaseMap.onTouchEvent(motionEvent);
        } catch (Exception e) {
            TXLogUtil.logWarn("onTouchEvent exception");
        }
        return result;
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        TXLogUtil.logWarn( "[MapView] onViewAdded " + view.toString());
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        TXLogUtil.logWarn( "[MapView] onViewRemoved " + view.toString());
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE is logged as Invisible, GONE included.
        TXLogUtil.logWarn( "[MapView] onVisibilityChanged " + changedView.toString()
                + ",visibility: " + (visibility == View.VISIBLE ? "Visible" : "Invisible"));
    }

    public void requestRender() {
        mBaseMap.delegate.requestRender2();
    }

    /**
     * 设置内部地图的可见性
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The View's own visibility is set first; the map feature flag follows only while a
        // BaseMap exists. Example: GONE sets MapViewShow_Private to false and VISIBLE sets it back
        // to true; any other value changes only the BaseMap's visibility.
        if (mBaseMap != null) {
            mBaseMap.setVisibility(visibility);

            if (visibility == View.VISIBLE) {
                mBaseMap.getMap().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.MapViewShow_Private, true);
            } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                mBaseMap.getMap().getMapStatusController().setFeatureEnable(MapEnum.MapFeature.MapViewShow_Private, false);
            }
        }
    }

}
