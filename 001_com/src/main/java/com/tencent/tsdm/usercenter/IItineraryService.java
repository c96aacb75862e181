package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.callback.TravelGuideDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideDetailCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideListCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideQRCodeCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideSaveCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideUpdateCallback;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDetailReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideQRCodeReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideSaveReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideUpdateReq;

/**
 * 行程相关服务
 */
public interface IItineraryService {

    /**
     * 查询行程列表
     * @param req
     * @param callback
     */
    void requestTravelGuideList(TravelGuideListReq req, TravelGuideListCallback callback);

    /**
     * 获取行程详情
     * @param callback
     */
    void requestTravelGuideDetail(TravelGuideDetailReq req, TravelGuideDetailCallback callback);

    /**
     * 保存行程
     * @param req
     * @param callback
     */
    void requestSaveTravelGuideAi(TravelGuideSaveReq req, TravelGuideSaveCallback callback);

    /**
     * 更新行程
     * @param travelGuideUpdateReq
     * @param travelGuideUpdateCallback
     */
    void requestTravelGuideUpdate(TravelGuideUpdateReq travelGuideUpdateReq, TravelGuideUpdateCallback travelGuideUpdateCallback);

    /**
     * 删除行程
     * @param req
     * @param callback
     */
    void requestTravelGuideDelete(TravelGuideDeleteReq req, TravelGuideDeleteCallback callback);

    /**
     * 获取行程的二维码分享信息
     * @param req
     * @param callback
     */
    void generateTravelGuideQRCode(TravelGuideQRCodeReq req, TravelGuideQRCodeCallback callback);

    /**
     * 设置行程规划的测试环境
     * @param isTestEnv 是否设置为测试环境
     * @param xoToken 测试环境分配的xotoken
     */
    void setTestEnvironment(boolean isTestEnv, String xoToken);

    /**
     * 设置网络请求的超时时间
     * @param timeout 网络请求的超时时间
     */
    void setNetworkTimeout(int timeout);
}
