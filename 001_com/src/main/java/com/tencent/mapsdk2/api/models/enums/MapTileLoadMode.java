package com.tencent.mapsdk2.api.models.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求tile的模式
 * 注意：此参数是传给本地离线库的参数，离线库所有的底层都是一样，是通过tile中是否包括 offline_ key进行data的查询，本质是一致的
 * 所以这里的mode只对Native的一些接口生效，比如直接调用GetTileData这些接口，或者
 * 在通过 worldStatus 控制Offline库初始化时，在 Property_Map_Data_Loader_Mode 配置参数时生效，所以无需过于担心，这些参数并不会导致
 * offline和online的tile被清除
 */
public interface MapTileLoadMode {
    /**
     * The order of the codes matters: 0 is the default mode, and the IntDef below lists these four
     * values only.
     */
    int ModeOfflineFirst = 0;//优先离线，离线不存在，走在线查询   【默认模式】
    int ModeOnlineFirst = 1;//优先在线，在线不存在，走离线查询
    int ModeOfflineOnly = 2;//离线模式，走离线查询
    int ModeOnlineOnly = 3;//在线模式，走在线查询

    /**
     * IntDef with SOURCE retention is checked by lint only and leaves nothing at runtime, so
     * out-of-range ints still pass through.
     */
    @IntDef({ModeOfflineFirst, ModeOnlineFirst, ModeOfflineOnly, ModeOnlineOnly})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapTileLoadModeValue{}
}
