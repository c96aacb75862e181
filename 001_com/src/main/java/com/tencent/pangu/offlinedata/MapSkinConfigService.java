/*
 * Native front end for map skins: it is set up with a config directory and a data directory,
 * registers MapSkinConfigListener instances, then checks versions and updates one skin or every
 * skin; MapSkinConfigListener declares the matching result callbacks.
 */
package com.tencent.pangu.offlinedata;

import com.tencent.pangu.plog.NativeClassBase;

public class MapSkinConfigService extends NativeClassBase {
    public native void checkNewVersion(long version);

    public native void destroy();

    public native MapSkinConfig getMapSkinConfig();

    public native void initMapSkinConfig(String configDir, String dataDir);

    public native void registerMapSkinListener(MapSkinConfigListener mapSkinConfigListener);

    public native void setTestEnvironment(boolean isTest, String testHost);

    public native void unRegisterMapSkinListener(MapSkinConfigListener mapSkinConfigListener);

    public native void updateAllSkin();

    public native void updateSkin(long skinId);
}
