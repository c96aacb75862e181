/*
 * Passes skin operations to a weakly held map engine, returning -1 or doing nothing once the
 * engine is gone. The older callback form is adapted onto the extended overload with an
 * unspecified device rule, so both remote forms reach the same engine call.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.OneMapController;

import java.lang.ref.WeakReference;

/**
 * Forwards OneMap skin requests to the weakly held engine; without one, requests return -1.
 */
public class OneMapControllerImpl implements OneMapController {
    public WeakReference<MapEngineController> mapRef;

    public OneMapControllerImpl(MapEngineController mapContext) {
        this.mapRef = new WeakReference<>(mapContext);
    }

    @Override
    public String getTag() {
        MapEngineController engine = mapRef.get();
        // Returns an empty string once the engine is gone.
        return engine == null ? "" : engine.getEngine().getOneMapTag();
    }

    @Override
    public void setOneMapSkin(String skinPackId, String skinPath, int packAttr, int packType, String packProperty,
                              Operation operation, final ISetOneMapSkinCallback callback) {
        // The adapter drops the progress percent, so the caller hears only success, id and path; a
        // null callback stays null instead of being wrapped, and the -1 for a missing engine is
        // lost because this overload returns nothing.
        setOneMapSkin(DeviceRule.Unspecified, skinPackId, skinPath, packAttr, packType, packProperty, operation,
                callback == null ? null : new ISetOneMapSkinCallbackEx() {
                    @Override
                    public void onResult(boolean success, int finishedPercent, String id, String path) {
                        callback.onResult(success, id, path);
                    }
                });
    }

    @Override
    public int setOneMapSkin(DeviceRule rule, String skinId, String skinDst, int packAttr, int srcIndex,
                             String skinSrc, Operation op, ISetOneMapSkinCallbackEx exCallback) {
        MapEngineController engine = mapRef.get();
        if (engine == null) {
            return -1;
        }
        // rule and op are turned into their int values here, so both must be non-null.
        return engine.getEngine().setOneMapSkin(rule.getValue(), skinId, skinDst, packAttr, srcIndex, skinSrc,
                op.getValue(), exCallback);
    }

    @Override
    public int setOneMapSkin(String mapSkinPack, String productName, String mainVersion, String packProperty,
                             int manualFlag, ISetOneMapSkinCallbackEx callback) {
        MapEngineController engine = mapRef.get();
        if (engine == null) {
            return -1;
        }
        // This overload applies a local skin pack and goes through a separate engine call from the
        // remote forms.
        return engine.getEngine().setOneMapSkinLocal(mapSkinPack, productName, mainVersion, packProperty, manualFlag,
                callback);
    }

    @Override
    public void cancelSetSkin(int taskIdx) {
        MapEngineController engine = mapRef.get();
        if (engine != null) {
            engine.getEngine().cancelSetSkin(taskIdx);
        }
    }
}
