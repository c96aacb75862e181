/*
 * Relays the map style controller's SD/HD switch events. Each switch sets the LocationService
 * display format and passes the same boolean to registered listeners. The constructor registers
 * with the style controller and onDestroy unregisters and clears the listeners; updateStatus sets
 * the format from the current isHdScene result instead of from an event.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter;

import com.tencent.mapsdk2.api.listeners.status.IMapSdHdSwitchListener;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 底图sdhd切换
 */
public class MapSDHDController extends BaseLayerController {

    private static final String TAG = "MapSDHDController";
    /**
     * Copy-on-write lets dispatch iterate over a snapshot while listeners are added or removed.
     */
    private final CopyOnWriteArrayList<OnMapSDHDSwitchListener> mListeners = new CopyOnWriteArrayList<>();

    public MapSDHDController(SceneMapContext context, SceneMap sceneMap) {
        super(context, sceneMap);
        // Field initializers run before the constructor body, so mMapSdHdSwitchListener is already
        // set when it is registered here.
        getMap().getMapViewOperator().getCarMapViewManager().getStyleController().addOnMapSdHdSwitchListener(mMapSdHdSwitchListener);
    }

    /**
     * 底图sdhd切换回调，同步定位显示格式并通知监听者
     */
    private final IMapSdHdSwitchListener mMapSdHdSwitchListener = new IMapSdHdSwitchListener() {
        @Override
        public void onSdHdSwitch(int displayFormatType, int sdHdSwitchReason) {
            TLog.e(TAG, "onSdHdSwitch switchFlag：" + displayFormatType + " reason:" + sdHdSwitchReason + " isHdScene:" + isHdScene());
            // A displayFormatType of 1 gives true and display format 1; any other value, such as 0
            // or 2, gives false and format 0.
            final boolean flag = displayFormatType == 1;
            boolean isCommuteFlag = flag;
            // If the service is missing, the switch is only logged, but listeners are still
            // notified.
            LocationService locationService = TSDM.getInstance().getService(LocationService.class);
            if (locationService != null) {
                locationService.setDisplayFormatType(isCommuteFlag ? 1 : 0);
            } else {
                TLog.e(TAG, "onSdHdSwitch LocationService is null");
            }

            for (final OnMapSDHDSwitchListener listener : mListeners) {
                listener.onMapSdHdSwitch(isCommuteFlag);
            }
        }
    };

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * 按当前场景同步定位显示格式
     */
    public void updateStatus(){
        // true sets format 1 and false sets format 0, the same mapping the switch callback uses.
        boolean isCommuteFlag = isHdScene();
        LocationService locationService = TSDM.getInstance().getService(LocationService.class);
        if (locationService != null) {
            locationService.setDisplayFormatType(isCommuteFlag ? 1 : 0);
        } else {
            TLog.e(TAG, "updateStatus LocationService is null");
        }
    }

    public boolean isHdScene() {
        return getMap().getMapViewOperator().getCarMapViewManager().getStyleController().isHdScene();
    }

    @Override
    public void onDestroy() {
        getMap().getMapViewOperator().getCarMapViewManager().getStyleController().removeOnMapSdHdSwitchListener(mMapSdHdSwitchListener);
        mListeners.clear();
        super.onDestroy();
    }

    public void useHdSdExternalConfig(boolean isHidden, boolean isCommute){
        // isCommute true sends 1 and false sends 2.
        getMap().getMapViewOperator().getCarMapViewManager().getStyleController().
                useHdSdExternalConfig(isHidden, isCommute ? 1 : 2);
    }

    public void addOnMapSdHdSwitchListener(OnMapSDHDSwitchListener listener) {
        // A listener that is already registered is not added twice, so it gets each switch once.
        mListeners.addIfAbsent(listener);
    }


    public void removeOnMapSdHdSwitchListener(OnMapSDHDSwitchListener listener) {
        mListeners.remove(listener);
    }


    /**
     * sdhd回调
     */
    public interface OnMapSDHDSwitchListener {
        void onMapSdHdSwitch(boolean isHd);
    }
}
