/*
 * Exposes map skin operations for one map controller, held through a weak reference so this object
 * does not keep the controller alive. Static methods forward install, uninstall and update
 * settings to the MapSkinManager singleton under the class lock. Instance methods that change the
 * skin go through the controller's settings bridge, ask the engine to reload config and resources,
 * and record the id in currentSkinId for getMapSkin. setStyleMappingRule flattens a name-to-ids
 * map into one joined name string, a per-name count array and one id array.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import com.tencent.mapsdk2.api.controllers.SkinController;
import com.tencent.mapsdk2.api.listeners.callbacks.ISkinLoadCallback;
import com.tencent.mapsdk2.api.listeners.status.IMapSkinInitListener;
import com.tencent.mapsdk2.api.listeners.status.IMapSkinUpdateListener;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SkinControllerImpl implements SkinController {
    
    public static synchronized boolean installMapSKin(final int skinPlan, final int skinId, final String assetDirName, final String configJsonName, final Context context) {
        return MapSkinManager.getInstance().installMapSkin(skinPlan, skinId, assetDirName, configJsonName, context);
    }

    public static synchronized void setMapSkinForUpdate(final int skinId, final Context context) {
        MapSkinManager.getInstance().setUpdateSkinId(skinId, context);
    }
    
    public static synchronized void setMapSkinUpdateListener(final IMapSkinUpdateListener listener) {
        MapSkinManager.getInstance().setUpdateListener(listener);
    }

    public static synchronized boolean uninstallMapSkin(final int skinId, final Context context) {
        return MapSkinManager.getInstance().uninstallMapSkin(skinId, context);
    }

    public WeakReference<MapEngineController> mapViewRef;
    /**
     * -1 means no skin has been set yet.
     */
    public int currentSkinId = -1;

    public SkinControllerImpl(final MapEngineController mapView) {
        mapViewRef = new WeakReference<MapEngineController>(mapView);
    }

    /**
     * Reports -1 once the controller has been collected, even after a skin was set.
     */
    @Override
    public int getMapSkin() {
        final MapEngineController localMapView = mapViewRef.get();

        if (localMapView == null) {
            return -1;
        }
        return currentSkinId;
    }

    /**
     * Does nothing once the controller is collected. currentSkinId changes only after the engine
     * reload has been requested.
     */
    @Override
    public void setMapSkinWithAnimation(final int skinId, final boolean loadWithAnimation, final boolean mustLoadResource, final int skinLoaderType) {
        TXLogUtil.logWarn("setMapSkin: " + skinId + " " + loadWithAnimation + " " + mustLoadResource);

        final MapEngineController localMapView = mapViewRef.get();

        if (localMapView == null) {
            return;
        }

        localMapView.getMapSettings().setMapSkinWithAnimation(skinId, loadWithAnimation, mustLoadResource, skinLoaderType);

        localMapView.getEngine().reloadConfigAndRes();
        currentSkinId = skinId;
    }

    /**
     * The long id is cast to int, so values outside the int range wrap.
     */
    @Override
    public void initMapSkin(final long skinId, final String jsonFileName, final IMapSkinInitListener listener) {
        MapSkinManager.getInstance().initMapSkin((int) skinId, jsonFileName, listener);
    }

    @Override
    public void setMapSkinWithID(final long skinId, final boolean mustLoadResource, final ISkinLoadCallback callback) {
        final MapEngineController localMapView = mapViewRef.get();
        final MapSkinManager localSkinManager = MapSkinManager.getInstance();

        final int skinIntId = (int) skinId;
        // A skin manager state of 2 forces a reload even when the id equals the current skin.
        final boolean forceLoad = localSkinManager.getSkinState(skinIntId) == 2;


        // The long id is compared with getMapSkin's int result, which is -1 when the controller is
        // gone.
        if (skinId == getMapSkin() && !forceLoad) {
            TXLogUtil.logInfo("SkinController, set the same skin:" + skinId + ", forceLoad:" + forceLoad);

            return;
        }

        TXLogUtil.logInfo("setMapSkinWithID, skinID:" + skinId + ", reuse:" + mustLoadResource);

        // localMapView can be null here because the weak reference may have been cleared.
        if (localMapView == null) {
            return;
        }
        // The callback is stored on the controller before the skin request, so it is in place when
        // loading begins.
        localMapView.setSkinLoadCallback(callback);
        localMapView.getMapSettings().setMapSkinWithCallback(skinIntId, mustLoadResource);

        // The state is set to 4 after the request and before the engine reloads.
        localSkinManager.setSkinState((int) skinId, 4);
        localMapView.getEngine().reloadConfigAndRes();

        currentSkinId = skinIntId;
    }


    /**
     * Example: {"a":[1,2],"b":[3]} gives names "a&b&" in HashMap iteration order, counts [2,1],
     * ids [1,2,3] and num 2. It returns early for an empty map, or when every id array is empty.
     */
    @Override
    public void setStyleMappingRule(final HashMap<String, int[]> ruleMap) {

        final StringBuilder resNames = new StringBuilder();

        if (ruleMap.isEmpty()) {
            TXLogUtil.logWarn("setStyleMappingRule, empty rules");
            return;
        }

        final int num = ruleMap.size();
        final int[] idsSizeArr = new int[num];

        final ArrayList<Integer> idsList = new ArrayList<Integer>();

        int keyIndex = 0;
        final Set<Map.Entry<String, int[]>> entrySet = ruleMap.entrySet();

        for (final Map.Entry<String, int[]> entry : entrySet) {
            resNames.append(entry.getKey());

            final int[] ids = entry.getValue();
            idsSizeArr[keyIndex] = ids.length;

            for (int i = 0; i < ids.length; i++) {
                idsList.add(ids[i]);
            }

            keyIndex += 1;
            resNames.append("&");
        }

        if (idsList.isEmpty()) {
            TXLogUtil.logInfo("setStyleMappingRule, id list empty");
            return;
        }

        final String resNameStr = resNames.toString();
        final int[] tempIds = new int[idsList.size()];

        // Unboxes the collected ids into the primitive array the settings bridge takes.
        for (int i = 0; i < idsList.size(); i++) {
            tempIds[i] = idsList.get(i);
        }

        // The controller is checked only after flattening, so a collected controller discards that
        // work.
        final MapEngineController localMapView = mapViewRef.get();

        if (localMapView == null) {
            return;
        }

        TXLogUtil.logWarn("setStyleMappingRule, res_name:" + resNameStr + ", id_size_list:" + idsSizeArr.length + ", id_arr" + tempIds.length + ",size:" + num);
        localMapView.getMapSettings().setMapStyleMappingRule(resNameStr, idsSizeArr, tempIds, num);
    }
}
