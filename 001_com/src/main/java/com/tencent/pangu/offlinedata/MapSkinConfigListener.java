/*
 * Abstract receiver for map-skin events: init and version-check results with a ReturnMessage and a
 * MapSkinConfig, then per-skin prepare, progress and result callbacks keyed by skinId, and a
 * callback after all skins are updated.
 */
package com.tencent.pangu.offlinedata;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class MapSkinConfigListener extends NativeClassBase {
    public abstract void onCheckNewVersionResult(ReturnMessage returnMessage, MapSkinConfig mapSkinConfig);

    public abstract void onInitResult(ReturnMessage returnMessage, MapSkinConfig mapSkinConfig);

    public abstract void onUpdateAllSkinSkinComplete();

    public abstract void onUpdateSkinPrepared(long skinId);

    public abstract void onUpdateSkinProgress(long skinId, int progress);

    public abstract void onUpdateSkinSkinResult(ReturnMessage returnMessage, long skinId, String extra);
}
