/*
 * Hosts the light-navigation screen: it inflates its layout, builds one LightNavModel and a set of
 * layer objects around it, and relays navigation values both to those layers and to LightNavApi.
 * On attach it registers itself and every layer as model observers, starts the model listening and
 * enables LightNavApi. On detach it reverses those steps and disables the API. The update*
 * callbacks fan each value out to a layer and to LightNavApi. A few model event types are
 * forwarded to the LightNavViewListener held in viewListener, while touches, back presses and POI
 * moves are passed into the model.
 */
package com.tencent.wecarnavi.navisdk.fastui.lightnavi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.api.poi.PoiInfo;
import com.tencent.wecarnavi.navisdk.api.lightnavi.LightNavApi;
import com.tencent.wecarnavi.navisdk.api.lightnavi.RoadSlowCondInfo;
import com.tencent.wecarnavi.navisdk.api.location.CarViewController;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.base.FastUIViewListener;
import com.tencent.wecarnavi.navisdk.fastui.base.IFastUIView;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.event.LightNavEvent;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.event.LightNavPoiEvent;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.model.LightNavModel;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavCameraLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavCarLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavCompassLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavGuideLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavLaneLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavLocationTracker;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavMapLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavPoiLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavProgressLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavRouteLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavSpeedLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavTimeLayer;
import com.tencent.wecarnavi.navisdk.fastui.lightnavi.layer.LightNavZoomLayer;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.RouteGuideViewListener;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

import java.util.Observable;

/**
 * 电子眼或LightNav容器父窗口.
 */
public class LightNavView extends IFastUIView
        implements LightNavEventListener {

    private final static String TAG = LightNavView.class.getSimpleName();

    /**
     * Layers are each built once in initView from this view, the context or the map view; most
     * also take lightNavModel, and all are attached to and detached from the model as observers.
     */
    private LightNavCameraLayer cameraLayer;
    private LightNavSpeedLayer speedLayer;
    private LightNavGuideLayer guideLayer;
    private LightNavLocationTracker locationTracker;
    private LightNavCompassLayer compassLayer;
    private LightNavTimeLayer timeLayer;
    private LightNavProgressLayer progressLayer;
    private LightNavRouteLayer routeLayer;
    private LightNavLaneLayer laneLayer;
    private LightNavCarLayer carLayer;
    private LightNavZoomLayer zoomLayer;
    private LightNavMapLayer mapLayer;
    private LightNavPoiLayer poiLayer;
    /**
     * Single model shared by all layers; it must exist before the layers are constructed because
     * most of their constructors take it.
     */
    protected LightNavModel lightNavModel;


    public LightNavView(Context context) {
        super(context);
        initView(context);
    }

    public LightNavView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }


    @Override
    public void setViewListener(FastUIViewListener listener) {
        viewListener = listener;
    }

    @Override
    protected RouteGuideViewListener getViewListener() {
        // Returns viewListener cast to RouteGuideViewListener, while the event handlers below cast
        // the same field to LightNavViewListener.
        return (RouteGuideViewListener) viewListener;
    }

    /**
     * Creates the model first, then inflates the layout into this view before any layer that
     * receives this view is constructed.
     */
    private void initView(Context ctx) {
        //创建Model
        lightNavModel = new LightNavModel(this);
        LayoutInflater.from(ctx).inflate(ResourceIds.LayoutRes.sdk_lightnav_view_main, this);
        setKeepScreenOn(true);
        bindTouchListener(this);

        cameraLayer = new LightNavCameraLayer(this, lightNavModel);
        speedLayer = new LightNavSpeedLayer(ctx, lightNavModel);
        guideLayer = new LightNavGuideLayer(ctx, lightNavModel);
        locationTracker = new LightNavLocationTracker(ctx);
        compassLayer = new LightNavCompassLayer(this);
        timeLayer = new LightNavTimeLayer(this, lightNavModel);
        progressLayer = new LightNavProgressLayer(this, lightNavModel);
        routeLayer = new LightNavRouteLayer(this, lightNavModel);
        laneLayer = new LightNavLaneLayer(this, lightNavModel);
        carLayer = new LightNavCarLayer(this);
        zoomLayer = new LightNavZoomLayer(this);
        mapLayer = new LightNavMapLayer(MapManager.getInstance().getMapView(), lightNavModel);
        poiLayer = new LightNavPoiLayer(this, lightNavModel);
    }

    private void bindTouchListener(View v) {
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on this view is reported to the model; returning false leaves the
                // event unconsumed, so the view's normal touch handling still runs.
                lightNavModel.onUserTouch();
                return false;
            }
        });
    }

    /**
     * Starts eight of the layers; the speed, guide, location, map and POI layers are not started
     * here, and nothing in this class calls this method, so the caller chooses when.
     */
    public void startLayers() {
        cameraLayer.start();
        compassLayer.start();
        timeLayer.start();
        progressLayer.start();
        routeLayer.start();
        laneLayer.start();
        carLayer.start();
        zoomLayer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        Logger2.info(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // registerListeners also starts the model listening, runs syncState and sends onNavStart,
        // so attaching begins the session; LightNavApi is enabled only after that.
        registerListeners();

        //发送设置监听导航信息
        LightNavApi.getInstance().setEnabled(true);
    }


    @Override
    protected void onDetachedFromWindow() {
        Logger2.info(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Mirrors attach: observers are detached and onNavStop is sent before LightNavApi is
        // disabled.
        unregisterListeners();
        //发送关闭监听导航信息
        LightNavApi.getInstance().setEnabled(false);
    }


    @Override
    public void updateTime(int hint) {
        Logger2.info(TAG, "updateView time=" + hint);

        // A hint of -1 still reaches LightNavApi but is kept from the compass layer; any other
        // value, for example 30, goes to both.
        if (hint != -1) {
            compassLayer.updateTime(hint);
        }

        //发送导航拍照时间信息
        LightNavApi.getInstance().updateTime(hint);

    }


    @Override
    public void updateHint(String hint) {
        timeLayer.updateHint(hint);
        //发送导航拍照时间信息
        LightNavApi.getInstance().updateHint(hint);
    }


    @Override
    public void updateProgress(boolean enabled, int remainTime, int remainDis, int percent,
                               int length, boolean pass) {
        carLayer.updateProgress(enabled, remainTime, remainDis, percent, length, pass);
        //发送导航进度信息
        LightNavApi.getInstance().updateProgress(enabled, remainTime, remainDis, percent, length,
                pass);
    }


    @Override
    public void updateRoute(boolean enabled, int routeType, int length, int hmsRemain) {
        carLayer.updateRoute(enabled, routeType, length, hmsRemain);
        //发送导航路线信息
        LightNavApi.getInstance().updateRoute(enabled, routeType, length, hmsRemain);
    }


    @Override
    public void updateSpeed(int speed, boolean overLimit) {
        // overLimit drives both the car layer and LightNavApi's speed visibility flag, while
        // LightNavApi.updateSpeed receives only the speed value.
        carLayer.updateSpeed(speed, overLimit);
        //发送导航速度信息
        LightNavApi.getInstance().updateSpeed(speed);
        //发送导航是否超速
        LightNavApi.getInstance().setSpeedVisible(overLimit);

    }

    @Override
    public void updateInfo(RoadSlowCondInfo infos) {
        // Road slow-condition info goes only to the car layer, not to LightNavApi.
        carLayer.updateInfo(infos);
    }

    @Override
    public void onPoiSelected(SearchPoi poi) {
        // With no listener set, the selection is dropped silently.
        if (null != viewListener) {
            ((LightNavViewListener) viewListener).selectPoi(poi);
        }
    }

    @Override
    public void onCloseRequested() {
        if (null != viewListener) {
            ((LightNavViewListener) viewListener).onClose();
        }
    }

    /**
     * Treats the jump like a user touch, clears any shown POI, sets the model position to the
     * POI's coordinates and only then calls endUpdate to leave the map-dragging state.
     */
    public void moveToLocation(PoiInfo.PoiItem poi) {
        lightNavModel.onUserTouch();
        lightNavModel.clearPoi();
        LatLng pos = new LatLng(poi.getLatitude(), poi.getLongitude());
        //设置当前越过的位置
        lightNavModel.setPosition(pos);

        //结束拖动Map状态
        lightNavModel.endUpdate();
    }

    /**
     * Always reports the back press as consumed, after the model has handled it.
     */
    public boolean consumeBack() {

        lightNavModel.handleBack();

        return true;
    }

    public void showDelayed() {
        // Visibility is set through a 50 ms delayed post, whereas hideView acts at once, so a
        // hideView within that window is overridden when the post runs.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                lightNavModel.setVisible(true);
            }
        }, 50);
    }

    public void hideView() {
        lightNavModel.setVisible(false);
    }


    /**
     * 注册LightNav的UI监听器
     */
    public void registerListeners() {
        lightNavModel.attachObserver(this);
        lightNavModel.attachObserver(cameraLayer);
        lightNavModel.attachObserver(speedLayer);
        lightNavModel.attachObserver(guideLayer);
        lightNavModel.attachObserver(locationTracker);
        lightNavModel.attachObserver(compassLayer);
        lightNavModel.attachObserver(timeLayer);
        lightNavModel.attachObserver(progressLayer);
        lightNavModel.attachObserver(routeLayer);
        lightNavModel.attachObserver(laneLayer);
        lightNavModel.attachObserver(carLayer);
        lightNavModel.attachObserver(zoomLayer);
        lightNavModel.attachObserver(mapLayer);
        lightNavModel.attachObserver(poiLayer);
        // Listening starts only after every observer is attached, and syncState follows it, so
        // whatever syncState publishes reaches all of them.
        lightNavModel.startListening();

        lightNavModel.syncState();

        ((LightNavViewListener) viewListener).onNavStart();
        CarViewController.getInstance().setViewMode(CarViewController.CarViewMode.CARVIEW_MODE_NAVI);
    }

    /**
     * 注销LightNav的UI监听器
     */
    public void unregisterListeners() {
        lightNavModel.detachObserver(this);
        lightNavModel.detachObserver(cameraLayer);
        lightNavModel.detachObserver(speedLayer);
        lightNavModel.detachObserver(guideLayer);
        lightNavModel.detachObserver(locationTracker);
        lightNavModel.detachObserver(compassLayer);
        lightNavModel.detachObserver(timeLayer);
        lightNavModel.detachObserver(progressLayer);
        lightNavModel.detachObserver(routeLayer);
        lightNavModel.detachObserver(laneLayer);
        lightNavModel.detachObserver(carLayer);
        lightNavModel.detachObserver(zoomLayer);
        lightNavModel.detachObserver(mapLayer);
        lightNavModel.detachObserver(poiLayer);
        // The model stops listening after all observers are removed; onNavStop is then sent to the
        // listener.
        lightNavModel.stopListening();

        ((LightNavViewListener) viewListener).onNavStop();

    }

    public void refreshView() {
        // Runs the same model call as consumeBack.
        lightNavModel.handleBack();
    }

    /* Model通知 */
    @Override
    public void update(Observable observable, Object data) {
        // Only LightNavEvent payloads coming from a LightNavModel are handled; null data and other
        // observables are ignored.
        if (null != data) {
            if (observable instanceof LightNavModel && data instanceof LightNavEvent) {
                LightNavEvent event = (LightNavEvent) data;
                handleEvent(event);
            }
        }
    }


    /**
     * 处理来自Model的事件
     */
    private void handleEvent(LightNavEvent event) {
        // Type 1005 is cast to LightNavPoiEvent and its poi forwarded when a listener is set; 1006
        // and 1007 map to onRouteLeave and onRouteEnter; any other type is ignored.
        switch (event.type) {

            case 1005: // POI事件
                if (viewListener != null) {
                    ((LightNavViewListener) viewListener).onPoiChanged(((LightNavPoiEvent) event).poi);
                }
                break;
            case 1006:
                notifyLeave();
                break;
            case 1007:
                notifyEnter();
                break;
            default:
                break;
        }
    }


    private void notifyLeave() {
        ((LightNavViewListener) viewListener).onRouteLeave();
    }

    private void notifyEnter() {
        ((LightNavViewListener) viewListener).onRouteEnter();
    }

    public void resumeLayers() {
        // Pausing and resuming go to the model only; the layers are not called directly.
        lightNavModel.resume();
    }

    public void pauseLayers() {
        lightNavModel.pause();
    }
}
