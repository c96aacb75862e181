package com.tencent.tsdm.map;

import androidx.annotation.Keep;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;

/**
 * 如果MarkerOptions没有IconUrl和IconHash,则在Icon恢复时会从resources中获取
 * 使用该Callback,允许用户从文件或者其他地方加载图标,在Resources找不到时的回退方案
 */
@Keep
public interface IMarkerReloadInterceptor {
    /**
     * Marker重新创建时,内部回调
     *
     * @param marker     marker指针
     * @param options    MarkerOptions 图标的数据也是在这里
     * @param isResFetch 是否需要进行从Resource加载内部回退
     */
    void onMarkerReload(Marker marker, MarkerOptions options, boolean isResFetch);

}
