/*
 * Provides a fallback IUserCenterService in which each operation returns at once: setters and
 * requests do nothing, boolean queries report false, counts and ids report zero, and fragment
 * lookups give null. Every helper accessor except the feedback long-link one builds a fresh
 * default object on each call, so no state is kept between calls or shared among helpers.
 * Callbacks and listeners handed to any method here are never invoked, so code that waits on them
 * gets no reply. Only the two voice-task methods leave a trace, a debug log line.
 */
package com.tencent.navicommon.service.usercenter;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkListener;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkManager;
import com.tencent.navicommon.widget.card.CommonRecommendCardBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.customvoice.DeleteVoiceReq;
import com.tencent.tsdm.usercenter.customvoice.VoiceResult;
import com.tencent.tsdm.usercenter.customvoice.VoiceTaskReq;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListReq;

import java.util.List;

/**
 * 默认适配器实现
 */
public class DefaultUserCenterService implements IUserCenterService {

    /**
     * Does no setup, so no other method here needs init to be called first, and each behaves the
     * same before and after it.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Ignores both the test flag and the host; the six URL setters that follow do likewise, and
     * none of them changes any later result.
     */
    @Override
    public void setServiceUrl(boolean test, String host) {

    }

    @Override
    public void setGroupTestUrl(boolean test, String host) {

    }

    @Override
    public void setItineraryTestUrl(boolean test, String host) {

    }

    @Override
    public void setCustomVoiceTestUrl(boolean test, String host) {

    }

    @Override
    public void setVehicleLogoTestUrl(boolean test, String host) {

    }

    @Override
    public void setUserAssetsTestUrl(boolean test, String host) {

    }

    @Override
    public void setTrajectoryTestUrl(boolean test, String host) {

    }

    /**
     * Builds a new DefaultScoutMobileNewSyncManager on each call, so two calls never return the
     * same instance.
     */
    @Override
    public IZendaRaSyncManager getScoutMobileNewManger() {
        return new DefaultScoutMobileNewSyncManager();
    }

    @Override
    public void startLoginStatusChangedTask(boolean isLogin) {

    }

    /**
     * Returns null for every fragment type, so callers must check the result before attaching it.
     */
    @Override
    public BaseNewFragment getFragment(UserCenterConstant.FragmentType fragmentType, Bundle arg) {
        return null;
    }

    /**
     * The callback is never called, so a caller that waits here for the fragment never receives
     * one.
     */
    @Override
    public void getFragmentAsync(UserCenterConstant.FragmentType fragmentType, Bundle arg, IResultCallback<BaseNewFragment> callback) {

    }

    /**
     * Writes one debug line saying this feature is not provided without the user-center
     * integration, then drops the request; the callback receives nothing.
     */
    @Override
    public void deleteVoiceTask(DeleteVoiceReq req, UserCenterQueryCallBack<ReturnMessage> callBack) {
        TLog.d("DefaultUserCenterService", "不接入usercent 不提供此deleteVoiceTask功能");
    }

    /**
     * Same as deleteVoiceTask: one debug log line, then a return without touching the callback.
     */
    @Override
    public void queryVoiceTask(VoiceTaskReq req, UserCenterQueryCallBack<VoiceResult> callBack) {
        TLog.d("DefaultUserCenterService", "不接入usercent 不提供此queryVoiceTask功能");
    }

    /**
     * Neither this list callback nor the delete callback below is ever invoked.
     */
    @Override
    public void queryVehicleLogoList(VehicleLogoListReq req, IVehicleLogoListCallback iVehicleLogoListCallback) {

    }

    @Override
    public void deleteVehicleLogo(VehicleLogoDeleteReq req, IVehicleLogoDeleteCallback iVehicleLogoDeleteCallback) {

    }

    /**
     * Each call yields a new anonymous repository whose bind-status check does nothing.
     */
    @Override
    public ILorveTiaRepository getLorveTiaRepository() {
        return new ILorveTiaRepository() {
            @Override
            public void checkAndUpdateBindStatus() {

            }
        };
    }

    @Override
    public IOffRoadMapManager getOffRoadMapManager() {
        // Reports that free record-track mode is off and that the deviation distance is 0.0.
        return new IOffRoadMapManager() {
            @Override
            public boolean isInFreeRecordTrackMode() {
                return false;
            }

            @NonNull
            @Override
            public LiveData<Float> getDeviationDistance() {
                // Creates a separate MutableLiveData seeded with 0.0f on each call; nothing here
                // updates it, so observers see only that value.
                return new MutableLiveData<>(0.0f);
            }
        };
    }

    @Override
    public IUserMessageRepository getUserMessageRepository() {
        // The unread-count operations do nothing, so the count stays at 0; an increment followed
        // by a get still returns 0.
        return new IUserMessageRepository() {
            @Override
            public void resetUserRecMessageAndUnReadCount() {

            }

            @Override
            public void incrementUserRecMessageAndUnreadCount() {

            }

            @Override
            public void decrementUserRecMessageAndUnreadCount() {

            }

            @Override
            public int getUserRecMessageAndUnReadCount() {
                return 0;
            }

            @Override
            public LiveData<Integer> getMsgCountLiveData() {
                // Fresh holders on each call: the message count starts at 0, and the welfare entry
                // visibility below starts at false.
                return new MutableLiveData<>(0);
            }

            @Override
            public LiveData<Boolean> getWelfareEntryVisibleLiveData() {
                return new MutableLiveData<>(false);
            }
        };
    }

    @Override
    public IUserTravelRecommend getUserTravelRecommend() {
        return new DefaultUserTravelRecommend();
    }

    @Override
    public IDestinationRecommend getDestinationRecommend() {
        return new DefaultDestinationRecommend();
    }

    @Override
    public IUserAssetsRepository getUserAssetsRepository() {
        return new DefaultUserAssetsRepository();
    }

    @Override
    public IUserInfoRepository getUserInfoRepository() {
        return new DefaultUserInfoRepository();
    }

    @Override
    public IUserShareMessageManager getUserShareMessageManager() {
        return new DefaultUserShareMessageManager();
    }

    /**
     * Never asks for the strong login tip, which matches the null fragment and the false popped-up
     * status below.
     */
    @Override
    public boolean needPopUserLoginStrongTips() {
        return false;
    }

    @Override
    public BaseNewFragment getUserLoginStrongTipsFragment(Context context) {
        return null;
    }

    @Override
    public boolean getUserLoginStrongTipsDialogFragmentPoppedUpStatus() {
        return false;
    }

    @Override
    public void setUserLoginStrongTipsDialogFragmentPoppedUpStatus(boolean isPoppedUp) {

    }

    @Override
    public void setUserLoginStrongTipsDialogFragmentClosedStatus(boolean isClosed) {

    }

    /**
     * The only helper accessor here that returns null instead of a default object, so callers must
     * guard against it.
     */
    @Override
    public IUserFBLongLinkManager getUserFBLongLinkManager() {
        return null;
    }

    @Override
    public void destroyUserFBLongLinkService() {

    }

    /**
     * The listener is not stored, so it is never notified and removing it later has nothing to
     * undo.
     */
    @Override
    public void addListenerToUserFBLongLinkService(IUserFBLongLinkListener listener) {

    }

    @Override
    public void removeListenerFromUserFBLongLinkService(IUserFBLongLinkListener listener) {

    }

    /**
     * Always false; the close time passed to the setter below is discarded, so this answer never
     * changes.
     */
    @Override
    public boolean isNeedShowUserLoginRecommendCard() {
        return false;
    }

    @Override
    public void setUserLoginRecommendCardCloseTime(long closeTime) {

    }


    /**
     * Reports a logged-out user: isLoginStatus is false, login info is null, and a fresh login
     * LiveData starts at false; the verify listener is never called.
     */
    public static class DefaultUserInfoRepository implements IUserInfoRepository {

        @Override
        public void setTestUrl(boolean test, String host) {

        }

        @Override
        public void clearUserInfo() {

        }

        @Override
        public void verifyLoginInfo(UserInfoListener userInfoListener) {

        }

        @Override
        public boolean checkIfLogoutReqExist() {
            return false;
        }

        @Override
        public String getUserLoginInfo() {
            return null;
        }

        @Override
        public boolean isLoginStatus() {
            return false;
        }

        @Override
        public LiveData<Boolean> getLoginLiveData() {
            return new MutableLiveData<>(false);
        }
    }

    /**
     * Stores nothing: insert, update and remove drop their argument, getAssets returns null for
     * any domain, and sync and pull never call their listener. Because getAssets is generic,
     * assigning its null to a primitive type would throw on unboxing.
     */
    public static class DefaultUserAssetsRepository implements IUserAssetsRepository {
        @Override
        public void setTestUrl(boolean test, String host) {

        }

        @Override
        public <T> void insertAssets(T assets) {

        }

        @Override
        public <T> void updateAssets(T assets) {

        }

        @Override
        public <T> void removeAssets(T assets) {

        }

        @Override
        public <T> T getAssets(String domain) {
            return null;
        }

        @Override
        public void syncAssets(String domain, UserAssetsListener listener) {

        }

        @Override
        public void pullAssets(String domain, UserAssetsListener listener) {

        }

        /**
         * The user id and interval are ignored; the journey recording and track sync checks below
         * report false whatever was passed here.
         */
        @Override
        public void initAssets(String userId, int syncInterval) {

        }

        @Override
        public boolean isRecordJourney() {
            return false;
        }

        @Override
        public void syncAllAssets() {

        }

        @Override
        public boolean isSyncJourneyTrack() {
            return false;
        }

    }

    /**
     * Produces no recommendation card (null) and ignores navigation end updates and close counts.
     */
    public static class DefaultUserTravelRecommend implements IUserTravelRecommend {

        @Override
        public void init() {

        }

        @Override
        public CommonRecommendCardBean getRecommendCardBean() {
            return null;
        }

        @Override
        public void updateNaviNode(GeoCoordinate geoCoordinate, String uuid, int type) {

        }

        @Override
        public void updateTravelRecommendCloseCount() {

        }

        @Override
        public void onDestroyTravelRecommendData() {

        }
    }

    /**
     * Every refresh, clear and timer request does nothing, whether or not the loop triggered it.
     */
    public static class DefaultDestinationRecommend implements IDestinationRecommend {

        @Override
        public void clearDestinationRecommendData() {

        }

        @Override
        public void updateDestinationRecommendCloseCount() {

        }

        @Override
        public void refreshDestinationRecommendCard(boolean triggerByLoop) {

        }

        @Override
        public void stopDestinationRecommendRefreshTimer() {

        }
    }

    /**
     * Reports 0 as the current id and never answers the plan-detail, rectangle or POI-list
     * requests through their callbacks.
     */
    public static class DefaultScoutMobileNewSyncManager implements IZendaRaSyncManager {

        @Override
        public void shutdownZendaRaShare() {

        }

        @Override
        public long getCurrentZendaRaId() {
            return 0;
        }

        @Override
        public void getPlanDetailData(long id, IResultCallback<PlanDetailData> iResultCallback) {

        }

        @Override
        public void getPlanDetailRect(PlanDetailData planDetailData, IResultCallback<RectF> iResultCallback) {
        }

        @Override
        public void getPlanDetailListData(PlanDetailData planDetailData, IResultCallback<List<PoiInfo>> iResultCallback) {
        }

        @Override
        public void releaseDetailFragmentLock() {

        }
    }
}
