/*
 * Issues map-level queries and commands: highway instructions, address and city name lookups, raw
 * navigation command strings, enabling, disabling or showing layers by layer id, and district info
 * for a coordinate. Results arrive through listeners, and the district lookup uses a
 * SuccessCallback from app.util.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayInstructionModel;
import com.tencent.wecarnavi.sdk.bean.search.DistrictInfoModel;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;

import app.util.SuccessCallback;

public interface NaviSdkMapApi extends NaviSdkApi {

    void queryHighwayInstruction(GenericResultListener<HighwayInstructionModel> listener);

    void queryAddress(String key, ResultListener<String> listener);

    void queryCityName(int key, FailableResultListener<String> failableResultListener);

    void sendNaviCommand(String command, final GenericResultListener<Void> listener);

    void enableLayer(int layerId, SdkResultListener sdkResultListener);

    void disableLayer(int layerId, SdkResultListener sdkResultListener);

    void setLayerVisible(int layerId, SdkResultListener sdkResultListener);

    /**
     * Takes a DistrictInfoModel along with the coordinate, and the callback is typed on that same
     * model.
     */
    void queryDistrictInfo(DistrictInfoModel districtInfo, GeoCoordinate geoCoordinate, SuccessCallback<DistrictInfoModel> listener);
}
