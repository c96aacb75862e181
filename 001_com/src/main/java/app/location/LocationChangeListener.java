package app.location;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;

/**
 * 地点定位回调监听
 */
public interface LocationChangeListener {
    /**
     * 场景结果回调
     *
     * @param posFusionType       融合定位类型
     * @param mappedSceneResult   场景信息
     * @param isLocationAvailable 定位是否可用
     */
    void onSceneResult(int posFusionType, LocMappedSceneResult mappedSceneResult, boolean isLocationAvailable);

    /**
     * 定位回调
     *
     * @param matchLocation 匹配后的定位信息
     */
    void onLocationChanged(MatchLocation matchLocation);

}
