/*
 * Shows a two-button zoom panel and uses it to zoom the shared map view taken from MapManager.
 * Each icon click zooms the map first and then calls an optional outside listener. While the view
 * is attached to a window, it listens for map scale changes under the map's handle key. Each
 * change is moved to the main thread, where the zoom level is read again and the matching button
 * is greyed out and detached at a limit level. The constructor must inflate the layout before
 * styles and click listeners are applied, because both use the icons found there.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.jni.map.MapGestureObserver;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

/**
 * 放大缩小控件
 */
public class ZoomView extends LinearLayout implements View.OnClickListener {

    private final String TAG = ZoomView.class.getSimpleName();
    private ImageView zoomInIcon;
    private ImageView zoomOutIcon;
    private ImageView separator;
    /**
     * Optional extra callback, run after the map has been told to zoom in; null means only the map
     * zoom happens.
     */
    private OnClickListener zoomInClickListener;
    private OnClickListener zoomOutClickListener;
    /**
     * Tracks the current state so that setZoomInClickable swaps drawables only on a real change;
     * it starts as true to match the enabled look set by applyStyles and bindClickListeners.
     */
    private boolean zoomInEnabled = true;
    private boolean zoomOutEnabled = true;

    /**
     * Registered only between onAttachedToWindow and onDetachedFromWindow; the callback can arrive
     * off the main thread, so the icon update is posted to it.
     */
    private MapController.OnMapScaleChangeListener mapScaleListener = new MapController.OnMapScaleChangeListener() {
        @Override
        public void onMapScaleChange(double v) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The scale value passed in is ignored; the zoom level is read again from the
                    // map instead.
                    getZoomLevelAndUpdateIcon();
                }
            });
        }
    };

    /**
     * Holds the MapView from the MapManager singleton, captured once at construction; it is used
     * for zoom calls, the zoom level and the gesture handle key.
     */
    private MapView mapController;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mapController = MapManager.getInstance().getMapView();

        // Order matters: applyStyles and bindClickListeners dereference the icons that initViews
        // looks up.
        initViews();
        applyStyles();
        bindClickListeners();
    }

    // 初始化view
    private void initViews() {
        // Inflating with this as root makes the layout's children direct children of this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.sdk_widget_zoom_view_main, this);
        zoomInIcon = (ImageView) findViewById(ResourceIds.IdRes.sdk_zoom_view_zoom_in_iv);
        zoomOutIcon = (ImageView) findViewById(ResourceIds.IdRes.sdk_zoom_view_zoom_out_iv);
        separator = (ImageView) findViewById(ResourceIds.IdRes.sdk_zoom_view_separator);
    }

    // 设置view资源
    private void applyStyles() {
        // Always sets the enabled-look drawables, whatever zoomInEnabled and zoomOutEnabled
        // currently hold.
        ViewUtils.setBackgroundResource(zoomInIcon, ResourceIds.DrawableRes.sdk_top_part_panel_selector);
        ViewUtils.setBackgroundResource(zoomOutIcon, ResourceIds.DrawableRes.sdk_bottom_part_panel_selector);

        ViewUtils.setImageResource(zoomInIcon, ResourceIds.DrawableRes.sdk_zoom_in_ic);
        ViewUtils.setImageResource(zoomOutIcon, ResourceIds.DrawableRes.sdk_zoom_out_ic);

        ViewUtils.setBackgroundColor(separator, ResourceIds.ColorRes.sdk_zoom_view_separator_color);
    }

    private void bindClickListeners() {
        // Both icons share onClick, which tells them apart by id; setZoomInClickable and
        // setZoomOutClickable later detach and reattach these.
        zoomInIcon.setOnClickListener(this);
        zoomOutIcon.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The same handle key and listener instance are passed on detach, so the registration can
        // be removed exactly.
        MapGestureObserver.addOnMapScaleChange(mapController.getHandleKey(), mapScaleListener);
        // Syncs the icons with the current zoom at once, rather than waiting for the first scale
        // change.
        getZoomLevelAndUpdateIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops scale callbacks from updating a view that is no longer on screen.
        MapGestureObserver.removeOnMapScaleChange(mapController.getHandleKey(), mapScaleListener);
    }

    // 重新应用控件资源
    public void refreshStyles() {
        applyStyles();
    }

    /**
     * 设置放大图标的点击事件
     */
    public void setZoomInClickListener(OnClickListener zoomInClickListener) {
        this.zoomInClickListener = zoomInClickListener;
    }

    /**
     * 设置缩小图标的点击事件
     */
    public void setZoomOutClickListener(OnClickListener zoomOutClickListener) {
        this.zoomOutClickListener = zoomOutClickListener;
    }

    @Override
    public void onClick(View v) {
        // The map zoom is issued before the outside listener runs, so the listener is called after
        // the zoom request.
        if (v.getId() == ResourceIds.IdRes.sdk_zoom_view_zoom_in_iv) {
            mapController.getMap().zoomIn();
            if (zoomInClickListener != null) {
                zoomInClickListener.onClick(v);
            }
        } else if (v.getId() == ResourceIds.IdRes.sdk_zoom_view_zoom_out_iv) {
            mapController.getMap().zoomOut();
            if (zoomOutClickListener != null) {
                zoomOutClickListener.onClick(v);
            }
        }
    }

    /**
     * 消费触摸事件，不向下传递
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on parts of the panel outside the icons, such as the separator, stop here.
        return true;
    }
    /**
     * 设置是否可以放大
     */
    public void setZoomInClickable(boolean zoomInClickable) {
        // Called on every scale change, so this guard keeps the drawables and listener from being
        // reset when the state is already right.
        if (zoomInEnabled != zoomInClickable) {
            zoomInEnabled = zoomInClickable;
            if (!zoomInEnabled) {
                ViewUtils.setImageResource(zoomInIcon, ResourceIds.DrawableRes.sdk_zoom_in_disable);
                ViewUtils.setBackgroundResource(zoomInIcon, ResourceIds.DrawableRes.sdk_top_part_panel_bg);
                // With the listener removed, a click on the greyed icon no longer reaches onClick
                // and the map does not zoom.
                zoomInIcon.setOnClickListener(null);
            } else {
                ViewUtils.setImageResource(zoomInIcon, ResourceIds.DrawableRes.sdk_zoom_in_ic);
                ViewUtils.setBackgroundResource(zoomInIcon, ResourceIds.DrawableRes.sdk_top_part_panel_selector);
                zoomInIcon.setOnClickListener(this);
            }
        }
    }

    /**
     * 设置是否可以缩小
     */
    public void setZoomOutClickable(boolean zoomOutClickable) {
        if (zoomOutEnabled != zoomOutClickable) {
            zoomOutEnabled = zoomOutClickable;
            if (!zoomOutEnabled) {
                ViewUtils.setImageResource(zoomOutIcon, ResourceIds.DrawableRes.sdk_zoom_out_disable);
                ViewUtils.setBackgroundResource(zoomOutIcon, ResourceIds.DrawableRes.sdk_bottom_part_panel_bg);
                zoomOutIcon.setOnClickListener(null);
            } else {
                ViewUtils.setImageResource(zoomOutIcon, ResourceIds.DrawableRes.sdk_zoom_out_ic);
                ViewUtils.setBackgroundResource(zoomOutIcon, ResourceIds.DrawableRes.sdk_bottom_part_panel_selector);
                zoomOutIcon.setOnClickListener(this);
            }
        }
    }

    /**
     * 在地图缩放到限定级别时，将按钮置灰
     */
    private void getZoomLevelAndUpdateIcon() {
        // Guards against a missing map view, since the constructor stores whatever MapManager
        // returns.
        if (mapController == null) {
            return;
        }

        // Example: at zoom 3 the zoom-out button is greyed and zoom-in enabled; at zoom 18 the
        // reverse; at zoom 10 both are enabled. Only these exact values disable a button.
        int zoom = mapController.getMap().getZoomLevel();
        if (zoom == 3) {
            setZoomOutClickable(false);
        } else {
            setZoomOutClickable(true);
        }
        if (zoom == 18) {
            setZoomInClickable(false);
        } else {
            setZoomInClickable(true);
        }
    }
}
