/*
 * Forwards each travel guide operation, plus the test environment and timeout settings, to the
 * itinerary service that UserCenter's singleton returns. Every public method follows one pattern:
 * fetch the service from UserCenter, log a warning and return if it is null, and otherwise log the
 * call and pass the request and callback through unchanged. No state is kept here, so results
 * reach the caller only through the callback that the delegate receives. When the delegate is null
 * the callback is never called, so a caller waiting on it gets no answer from this class.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.base.BaseService;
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

public class ItineraryServiceImpl extends BaseService implements IItineraryService {

    /**
     * Log tag shared by every message this class writes.
     */
    private static final String TAG = "ItineraryServiceImpl";

    /**
     * Only logs; the delegate is looked up on each call rather than captured here, so this can be
     * built before UserCenter has an itinerary service.
     */
    public ItineraryServiceImpl() {
        getLogger().i(TAG, "ItineraryServiceImpl() ItineraryService");
    }

    @Override
    public void requestTravelGuideList(TravelGuideListReq req, TravelGuideListCallback callback) {
        // The service is fetched twice, once for this check and again for the call below; a null
        // here drops the request and the callback is not invoked.
        if (UserCenter.getInstance().getItineraryService() == null) {
            getLogger().w(TAG, "ItineraryServiceImpl is null.");
            return;
        }
        getLogger().i(TAG, "ItineraryServiceImpl requestTravelGuideList()");
        UserCenter.getInstance().getItineraryService().requestTravelGuideList(req, callback);
    }

    @Override
    public void requestTravelGuideDetail(TravelGuideDetailReq req, TravelGuideDetailCallback callback) {
        if (UserCenter.getInstance().getItineraryService() == null) {
            getLogger().w(TAG, "ItineraryServiceImpl is null.");
            return;
        }
        getLogger().i(TAG, "ItineraryServiceImpl requestTravelGuideDetail()");
        UserCenter.getInstance().getItineraryService().requestTravelGuideDetail(req, callback);
    }

    @Override
    public void generateTravelGuideQRCode(TravelGuideQRCodeReq req, TravelGuideQRCodeCallback callback) {
        // Same guard as the other requests; the QR code result arrives only through the callback
        // handed to the delegate.
        if (UserCenter.getInstance().getItineraryService() == null) {
            getLogger().w(TAG, "ItineraryServiceImpl is null.");
            return;
        }
        getLogger().i(TAG, "ItineraryServiceImpl requestTravelGuideDetail()");
        UserCenter.getInstance().getItineraryService().generateTravelGuideQRCode(req, callback);
    }

    @Override
    public void requestSaveTravelGuideAi(TravelGuideSaveReq req, TravelGuideSaveCallback callback) {
        if (UserCenter.getInstance().getItineraryService() == null) {
            getLogger().w(TAG, "ItineraryServiceImpl is null.");
            return;
        }
        getLogger().i(TAG, "ItineraryServiceImpl requestSaveTravelGuideAi()");
        UserCenter.getInstance().getItineraryService().requestSaveTravelGuideAi(req, callback);
    }

    @Override
    public void requestTravelGuideUpdate(TravelGuideUpdateReq req, TravelGuideUpdateCallback callback) {
        if (UserCenter.getInstance().getItineraryService() == null) {
            getLogger().w(TAG, "ItineraryServiceImpl is null.");
            return;
        }
        getLogger().i(TAG, "ItineraryServiceImpl requestTravelGuideUpdate()");
        UserCenter.getInstance().getItineraryService().requestTravelGuideUpdate(req, callback);
    }

    @Override
    public void requestTravelGuideDelete(TravelGuideDeleteReq req, TravelGuideDeleteCallback callback) {
        if (UserCenter.getInstance().getItineraryService() == null) {
            getLogger().w(TAG, "ItineraryServiceImpl is null.");
            return;
        }
        getLogger().i(TAG, "ItineraryServiceImpl requestTravelGuideDelete()");
        UserCenter.getInstance().getItineraryService().requestTravelGuideDelete(req, callback);
    }

    @Override
    public void setTestEnvironment(boolean isTestEnv, String testEnvLocation) {
        // Nothing is stored when the delegate is missing, so a test environment set before the
        // service exists is lost and must be set again later.
        if (UserCenter.getInstance().getItineraryService() == null) {
            getLogger().w(TAG, "ItineraryServiceImpl is null. ");
            return;
        }
        getLogger().i(TAG, "ItineraryServiceImpl setTestEnvironment()");
        UserCenter.getInstance().getItineraryService().setTestEnvironment(isTestEnv, testEnvLocation);
    }

    @Override
    public void setNetworkTimeout(int timeout) {
        // The timeout is passed through unchecked; zero or negative values reach the delegate as
        // given.
        if (UserCenter.getInstance().getItineraryService() == null) {
            getLogger().w(TAG, "ItineraryServiceImpl is null. ");
            return;
        }
        getLogger().i(TAG, "ItineraryServiceImpl setNetworkTimeout()");
        UserCenter.getInstance().getItineraryService().setNetworkTimeout(timeout);
    }

    /**
     * These BaseService lifecycle hooks do nothing here, since this class holds no resources of
     * its own.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
