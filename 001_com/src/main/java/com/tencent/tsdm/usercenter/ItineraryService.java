/*
 * Wraps a native itinerary implementation that lists, reads, updates, deletes, AI-saves and makes
 * QR codes for travel guides. The private constructor passes an HttpInterface to nativeNew, so the
 * native side holds the transport every later request uses. No other Java class can create an
 * instance, because the constructor is private. Every request method is native and reports its
 * result only through the callback object it receives.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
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

public class ItineraryService extends NativeClassBase {
    /**
     * Calls nativeNew before any request method, so that later native calls find their native
     * counterpart and the HTTP transport already in place.
     */
    private ItineraryService(HttpInterface hi) {this.nativeNew(hi);}
    public native void nativeNew(HttpInterface hi);

    /**
     * 自定义网络超时时间
     * @param timeout
     */
    public native void setNetworkTimeout(int timeout);

    /**
     * 设置测试环境
     *
     * @param isTest
     * @param environ
     */
    public native void setTestEnvironment(boolean isTest, String environ);

    /**
     * Each request pairs a request object with its matching callback type. Success and failure
     * both come back through that callback, not through a return value.
     */
    public native void requestTravelGuideList(TravelGuideListReq travelGuideListReq, TravelGuideListCallback callback);

    public native void requestTravelGuideDetail(TravelGuideDetailReq travelGuideDetailReq, TravelGuideDetailCallback callback);

    public native void requestTravelGuideUpdate(TravelGuideUpdateReq travelGuideUpdateReq, TravelGuideUpdateCallback callback);

    public native void requestTravelGuideDelete(TravelGuideDeleteReq travelGuideDeleteReq, TravelGuideDeleteCallback callback);

    public native void requestSaveTravelGuideAi(TravelGuideSaveReq travelGuideSaveReq, TravelGuideSaveCallback callback);

    public native void generateTravelGuideQRCode(TravelGuideQRCodeReq travelGuideQRCodeReq, TravelGuideQRCodeCallback callback);
}
