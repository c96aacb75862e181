/*
 * Hosts a map inside a FrameLayout and hands the real work to a BaseMap, which every constructor
 * creates and binds to this view through createMapView. Map options come either from a
 * TencentMapOptions passed in code or from the view's XML attributes. onStart, onResume, onPause,
 * onStop and onDestroy are plain public methods rather than framework callbacks, so the owning
 * screen must call them for BaseMap to follow its lifecycle. Touch, visibility and render requests
 * are also forwarded to BaseMap, while the attach, size, child and visibility-change overrides
 * only log.
 */
package com.tencent.mapsdk2.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mapsdk2.R;
import com.tencent.mapsdk2.api.models.enums.HostUrlType;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.BaseMap;

public class TextureMapView extends FrameLayout {
    /**
     * Package-private and created in each constructor before createMapView runs, so every other
     * method assumes it is already set.
     */
    BaseMap mBaseMap;

    public TextureMapView(Context context) {
        // Chains to the three-argument constructor with no attribute set, so the XML defaults read
        // there (Auto_Online host, density -1) apply.
        this(context, null, 0);
    }

    public TextureMapView(Context context, TencentMapOptions mapOptions) {
        // Takes the caller's options as given and skips the attribute lookup done by the
        // three-argument constructor.
        super(context);
        mBaseMap = new BaseMap();
        mBaseMap.createMapView(1, mapOptions, this, getContext());
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBaseMap = new BaseMap();

        // Attributes missing from the XML fall back to Auto_Online and -1. The TypedArray is
        // recycled right after both reads because it must not be used once returned.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tencent_options);
        int hostUrlType = typedArray.getInteger(R.styleable.tencent_options_hostEnv, HostUrlType.Auto_Online);
        float density = typedArray.getFloat(R.styleable.tencent_options_density, -1);
        typedArray.recycle();
        // Builds options from the attribute values so both construction paths end in the same
        // createMapView call.
        TencentMapOptions mapOptions = new TencentMapOptions();
        mapOptions.setHostEnv(hostUrlType);
        mapOptions.setDensity(density);
        mBaseMap.createMapView(1, mapOptions, this, getContext());
    }

    public TencentMap getMap() {
        return mBaseMap.getMap();
    }

    public TencentMap getOverviewMap() {
        return mBaseMap.getOverviewMap();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TXLogUtil.logWarn("[TextureMapView] onAttachedToWindow " + this.toString());
    }

    public void onDestroy() {
        TXLogUtil.logWarn("[TextureMapView] onDestroy()");
        // View has no onDestroy callback, so this runs only when the host calls it.
        mBaseMap.onDestroy2();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TXLogUtil.logWarn("[TextureMapView] onDetachedFromWindow " + this.toString());
    }

    public void onPause() {
        TXLogUtil.logWarn("[TextureMapView] onPause()");
        mBaseMap.onPause2();
    }

    public void onResume() {
        TXLogUtil.logWarn("[TextureMapView] onResume()");
        mBaseMap.onResume2();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TXLogUtil.logWarn("[TextureMapView] onSizeChanged " + this.toString() + ",(" + w + "," + h + "," + oldw + "," + oldh + ")");
    }

    public void onStart() {
        // Unlike the other lifecycle forwarders, this one writes no log line.
        mBaseMap.onStart3();
    }

    public void onStop() {
        TXLogUtil.logWarn("[TextureMapView] onStop()");
        mBaseMap.onStop2();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        TXLogUtil.logWarn("[TextureMapView] onViewAdded " + child.toString());
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        TXLogUtil.logWarn("[TextureMapView] onViewRemoved " + child.toString());
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE, GONE included, is logged as Invisible.
        TXLogUtil.logWarn("[TextureMapView] onVisibilityChanged " + changedView.toString() + ",visibility: " +(visibility == View.VISIBLE ? "Visible" : "Invisible" ));
    }

    public void requestRender() {
        mBaseMap.delegate.requestRender2();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The view's own visibility changes first, then the same value is passed to BaseMap.
        mBaseMap.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns BaseMap's result without calling super, so FrameLayout's default handling never
        // runs and that result alone decides whether this view keeps receiving the gesture.
        return mBaseMap.onTouchEvent(event);
    }
}
