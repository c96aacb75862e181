/*
 * Acts as the user-center service: it builds fragments, hands out the user-center singletons,
 * forwards voice and vehicle-logo requests to TSDM services, and keeps the login-prompt flags in
 * local storage. init must run first, because it creates the WeChat API handle and the MMKV store.
 * Before that, every prompt getter returns false or 0 and every prompt setter does nothing. Remote
 * calls look up their TSDM service on each call and pass the result to the caller's callback. The
 * feedback long-link manager is created lazily and released by destroyUserFBLongLinkService.
 */
package com.tencent.naviusercenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.IDestinationRecommend;
import com.tencent.navicommon.service.usercenter.IZendaRaSyncManager;
import com.tencent.navicommon.service.usercenter.IOffRoadMapManager;
import com.tencent.navicommon.service.usercenter.IUserAssetsRepository;
import com.tencent.navicommon.service.usercenter.IUserCenterService;
import com.tencent.navicommon.service.usercenter.IUserInfoRepository;
import com.tencent.navicommon.service.usercenter.IUserMessageRepository;
import com.tencent.navicommon.service.usercenter.IUserShareMessageManager;
import com.tencent.navicommon.service.usercenter.IUserTravelRecommend;
import com.tencent.navicommon.service.usercenter.IVehicleLogoDeleteCallback;
import com.tencent.navicommon.service.usercenter.IVehicleLogoListCallback;
import com.tencent.navicommon.service.usercenter.ILorveTiaRepository;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.UserCenterQueryCallBack;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkListener;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkManager;
import com.tencent.navicommon.widget.card.RecommendCardManager;
import com.tencent.naviusercenter.campaign.CampaignDetailFragment;
import com.tencent.naviusercenter.fav.FavoriteRouteFragment;
import com.tencent.naviusercenter.zendara.ZendaRaDetailFragment;
import com.tencent.naviusercenter.handcar.HandCarLinkFragment;
import com.tencent.naviusercenter.login.LoginFragment;
import com.tencent.naviusercenter.recordtrack.OffRoadMapManagerImpl;
import com.tencent.naviusercenter.share.receivelocation.ReceiveLocationShareListFragment;
import com.tencent.naviusercenter.share.lorvetia.LorveTiaFragment;
import com.tencent.naviusercenter.travel.TravelListFragment;
import com.tencent.naviusercenter.travel.TravelPlanDetailFragment;
import com.tencent.naviusercenter.travel.TravelRecommendManager;
import com.tencent.naviusercenter.usercenter.UserCenterFragment;
import com.tencent.naviusercenter.usercenter.UserLoginStrongTipsFragment;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.ICustomVoiceService;
import com.tencent.tsdm.usercenter.IGroupService;
import com.tencent.tsdm.usercenter.IItineraryService;
import com.tencent.tsdm.usercenter.ITrajectoryService;
import com.tencent.tsdm.usercenter.IUserAssetsService;
import com.tencent.tsdm.usercenter.IVehicleLogoService;
import com.tencent.tsdm.usercenter.callback.CustomVoiceTaskCallback;
import com.tencent.tsdm.usercenter.callback.DeleteVoiceCallback;
import com.tencent.tsdm.usercenter.callback.VehicleLogoDeleteCallback;
import com.tencent.tsdm.usercenter.callback.VehicleLogoListCallback;
import com.tencent.tsdm.usercenter.customvoice.DeleteVoiceReq;
import com.tencent.tsdm.usercenter.customvoice.VoiceResult;
import com.tencent.tsdm.usercenter.customvoice.VoiceTaskReq;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteRsp;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListRsp;

import app.zendara.ZendaRaModel;

import userassets.UserAssetsRepository;
import userassets.UserLoginRepository;
import userassets.UserMessageRepository;

import app.history2.UserShareMessageManager;

import lorvetia.LorveTiaRepository;

import app.ixtetia.DestinationRecommendManager;
import app.ixtetia.ZendaRaManager;

import app.userfeedback.longlink.UserFeedbackLongLinkManager;

import callback4.ResultCallback;

/**
 * Implements IUserCenterService. Most getters return a singleton fetched on each call, so this
 * class caches only the feedback long-link manager.
 */
public class UserCenterService implements IUserCenterService {
    private static final String TAG = "UserCenterService";
    /**
     * WeChat API handle. It is created and registered in registerWxApi and stays null until init
     * runs.
     */
    public IWXAPI wxApi;
    /**
     * MMKV-backed store created in init. The prompt flags and the card close time are read and
     * written here, and every access checks for null first.
     */
    public ILocalDataStore localDataStore;
    /**
     * Volatile so the double-checked lock in getUserFBLongLinkManager publishes the instance
     * safely across threads. destroyUserFBLongLinkService resets it to null.
     */
    public volatile IUserFBLongLinkManager userFBLongLinkManager;

    /**
     * 解析groupId，bundle为空时使用当前planId，解析失败时返回0
     * @param bundle Fragment参数，可能包含groupId
     * @return 解析后的planId
     */
    public final long parseGroupId(Bundle bundle) {
        if (bundle == null) {
            // 使用默认计划ID
            return ZendaRaManager.getInstance().getActivePlanId();
        }
        
        // A non-null bundle without "groupId" does not fall back to the active plan: getString
        // gives null, Long.parseLong(null) throws NumberFormatException, and the result is 0. For
        // example, "12345" gives 12345, while "abc" or a missing key gives 0.
        try {
            return Long.parseLong(bundle.getString("groupId"));
        } catch (NumberFormatException e) {
            TLog.e(TAG, "解析groupId失败，使用默认planId", e);
            return 0L;
        }
    }

    /**
     * Creates the WeChat API handle from the given context and registers the app id with it. The
     * same id string must be passed to both calls.
     */
    public final void registerWxApi(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void init(Context context) {
        // The WeChat registration and the store must both exist before any prompt flag or card
        // close time is stored.
        registerWxApi(context);
        localDataStore = new MmkvSPImpl(TAG);
    }

    @Override
    public IUserShareMessageManager getUserShareMessageManager() {
        return UserShareMessageManager.getInstance();
    }

    @Override
    public void startLoginStatusChangedTask(boolean isLogin) {
        // On login this reconnects ZendaRa and asks the travel recommender to fetch its cards
        // again. It also removes recommend card 1 and its button callback, since a logged-in user
        // does not need that card.
        if (isLogin) {
            ZendaRaManager.getInstance().connectService();
            // 重新拉取一次推荐卡片
            ServiceManager.getInstance().getUserCenterService().getUserTravelRecommend().init();
            RecommendCardManager.getInstance().removeRecommendCard(1);
            RecommendCardManager.getInstance().unregisterRecommendCardBtnCallback(1);
        } else {
            // On logout this disconnects ZendaRa, clears the travel recommendation data, and stops
            // uploading journey tracks.
            ZendaRaManager.getInstance().disconnectService();
            // 重置推荐数据状态
            ServiceManager.getInstance().getUserCenterService().getUserTravelRecommend().onDestroyTravelRecommendData();
            // 停止同步上传行车轨迹
            UserAssetsRepository.getInstance().setSyncJourneyTrack(false);
        }
    }

    @Override
    public IOffRoadMapManager getOffRoadMapManager() {
        return OffRoadMapManagerImpl.getInstance();
    }

    @Override
    public IUserMessageRepository getUserMessageRepository() {
        return UserMessageRepository.getInstance();
    }

    @Override
    public IUserAssetsRepository getUserAssetsRepository() {
        return UserAssetsRepository.getInstance();
    }

    @Override
    public void queryVoiceTask(VoiceTaskReq voiceTaskReq, UserCenterQueryCallBack<VoiceResult> callBack) {
        // The service is fetched without a null check, unlike deleteVoiceTask.
        ICustomVoiceService customVoiceService = TSDM.getInstance().getService(ICustomVoiceService.class);
        customVoiceService.queryVoiceTask(voiceTaskReq, new CustomVoiceTaskCallback() {
            @Override
            public void OnVoiceTaskResult(ReturnMessage returnMessage, VoiceResult voiceResult) {
                // The callback gets only the VoiceResult. The error code and message are logged
                // but not passed on, so onSuccess fires even when errorCode reports a failure.
                TLog.d(TAG, "returnMessage:" + returnMessage.errorCode + " " + returnMessage.message + "");
                callBack.onSuccess(voiceResult);
            }
        });
    }

    @Override
    public void deleteVoiceTask(DeleteVoiceReq deleteVoiceReq, UserCenterQueryCallBack<ReturnMessage> callBack) {
        ICustomVoiceService customVoiceService = TSDM.getInstance().getService(ICustomVoiceService.class);
        // When the service is unavailable, the failure still arrives through onSuccess, as a
        // ReturnMessage with code -1. Callers must inspect errorCode instead of relying on which
        // callback method fires.
        if (customVoiceService == null) {
            TLog.e(TAG, "deleteVoice: ICustomVoiceService 服务不可用");
            if (callBack != null) {
                callBack.onSuccess(new ReturnMessage(-1, "服务不可用"));
            }
            return;
        }

        customVoiceService.deleteVoice(deleteVoiceReq, new DeleteVoiceCallback() {
            @Override
            public void onDeleteVoiceResult(ReturnMessage returnMessage) {
                TLog.d(TAG, "returnMessage:" + returnMessage.errorCode + " " + returnMessage.message + "");
                // The TSDM ReturnMessage is passed unchanged. This call has no null check on
                // callBack, unlike the unavailable-service branch above.
                callBack.onSuccess(returnMessage);
            }
        });
    }

    /**
     * Looks up the vehicle-logo service on every call and may return null. The two vehicle-logo
     * methods handle that null themselves.
     */
    public final IVehicleLogoService getVehicleLogoService() {
        return TSDM.getInstance().getService(IVehicleLogoService.class);
    }

    @Override
    public void queryVehicleLogoList(VehicleLogoListReq req, IVehicleLogoListCallback callback) {
        IVehicleLogoService service = getVehicleLogoService();
        // With no service, the callback gets code -1 and a null response. A null callback is
        // ignored here and in the forwarded result.
        if (service == null) {
            if (callback != null) {
                callback.onVehicleLogoListResult(new ReturnMessage(-1, "service unavailable"), null);
            }
            return;
        }

        service.queryVehicleLogoList(req, new VehicleLogoListCallback() {
            @Override
            public void onVehicleLogoListResult(ReturnMessage returnMessage, VehicleLogoListRsp rsp) {
                if (callback != null) {
                    callback.onVehicleLogoListResult(returnMessage, rsp);
                }
            }
        });
    }

    @Override
    public void deleteVehicleLogo(VehicleLogoDeleteReq req, IVehicleLogoDeleteCallback callback) {
        IVehicleLogoService service = getVehicleLogoService();
        // Same contract as queryVehicleLogoList: code -1 with a null response when the service is
        // missing, and null callbacks are tolerated.
        if (service == null) {
            if (callback != null) {
                callback.onVehicleLogoDeleteResult(new ReturnMessage(-1, "服务不可用"), null);
            }
            return;
        }

        service.deleteVehicleLogo(req, new VehicleLogoDeleteCallback() {
            @Override
            public void onVehicleLogoDeleteResult(ReturnMessage returnMessage, VehicleLogoDeleteRsp rsp) {
                if (callback != null) {
                    callback.onVehicleLogoDeleteResult(returnMessage, rsp);
                }
            }
        });
    }

    @Override
    public IUserFBLongLinkManager getUserFBLongLinkManager() {
        // Double-checked locking. The first unsynchronized read avoids taking the lock once the
        // field is set, and the second read inside the lock stops two threads from both assigning
        // it.
        if (userFBLongLinkManager == null) {
            synchronized (this) {
                if (userFBLongLinkManager == null) {
                    userFBLongLinkManager = UserFeedbackLongLinkManager.getInstance();
                }
            }
        }
        return userFBLongLinkManager;
    }

    @Override
    public void addListenerToUserFBLongLinkService(IUserFBLongLinkListener listener) {
        // A null listener is ignored, so no manager is created just to register nothing.
        if (listener == null) {
            return;
        }
        getUserFBLongLinkManager().addLongLinkListener(listener);
    }

    @Override
    public void removeListenerFromUserFBLongLinkService(IUserFBLongLinkListener listener) {
        if (listener == null) {
            return;
        }
        getUserFBLongLinkManager().removeLongLinkListener(listener);
    }

    @Override
    public void setServiceUrl(boolean useTestUrl, String url) {
        // Switches only the group, custom-voice and itinerary services. Trajectory, user-assets
        // and vehicle-logo endpoints must be set through their own setters.
        setGroupTestUrl(useTestUrl, url);
        setCustomVoiceTestUrl(useTestUrl, url);
        setItineraryTestUrl(useTestUrl, url);
    }

    @Override
    public void setGroupTestUrl(boolean useTestUrl, String url) {
        // Each of these setters calls setTestEnvironment directly on the looked-up TSDM service.
        TSDM.getInstance().getService(IGroupService.class).setTestEnvironment(useTestUrl, url);
    }

    @Override
    public void setCustomVoiceTestUrl(boolean useTestUrl, String url) {
        TSDM.getInstance().getService(ICustomVoiceService.class).setTestEnvironment(useTestUrl, url);
    }

    @Override
    public void setItineraryTestUrl(boolean useTestUrl, String url) {
        TSDM.getInstance().getService(IItineraryService.class).setTestEnvironment(useTestUrl, url);
    }

    @Override
    public void setTrajectoryTestUrl(boolean useTestUrl, String url) {
        TSDM.getInstance().getService(ITrajectoryService.class).setTestEnvironment(useTestUrl, url);
    }

    @Override
    public void setUserAssetsTestUrl(boolean useTestUrl, String url) {
        TSDM.getInstance().getService(IUserAssetsService.class).setTestEnvironment(useTestUrl, url);
    }

    @Override
    public void setVehicleLogoTestUrl(boolean useTestUrl, String url) {
        TSDM.getInstance().getService(IVehicleLogoService.class).setTestEnvironment(useTestUrl, url);
    }

    @Override
    public ILorveTiaRepository getLorveTiaRepository() {
        return LorveTiaRepository.getInstance();
    }

    @Override
    public IUserInfoRepository getUserInfoRepository() {
        return UserLoginRepository.getInstance();
    }

    @Override
    public IZendaRaSyncManager getScoutMobileNewManger() {
        return ZendaRaManager.getInstance();
    }

    @Override
    public IDestinationRecommend getDestinationRecommend() {
        return DestinationRecommendManager.getInstance();
    }

    @Override
    public void destroyUserFBLongLinkService() {
        // After onDestroy the field is set to null, so the next getUserFBLongLinkManager call
        // fetches a manager again through getInstance.
        if (userFBLongLinkManager != null) {
            userFBLongLinkManager.onDestroy();
            userFBLongLinkManager = null;
        } else {
            TLog.e(TAG, "userFB_notify UserFBLongLinkManager is null, skip destroyUserFBLongLink");
        }
    }

    @Override
    public IUserTravelRecommend getUserTravelRecommend() {
        return TravelRecommendManager.getInstance();
    }

    @Override
    public BaseNewFragment getFragment(UserCenterConstant.FragmentType type, Bundle args) {
        // Maps each fragment type to a new fragment. Args must be non-null for USER_CENTER, LOGIN
        // and TRAVEL_GUIDE_DETAIL, because they read from it directly. GROUP_MEET_DETAIL accepts
        // null through parseGroupId.
        switch (type) {
            case USER_CENTER: {
                return new UserCenterFragment(
                        args.getBoolean("isSimpleMode")
                );
            }
            case HAND_CAR_LINK: {
                return new HandCarLinkFragment();
            }
            case LOGIN: {
                return LoginFragment.newInstance(
                    args.getString("from")
                );
            }
            case TRAVEL_LIST: {
                return new TravelListFragment();
            }
            case TRAVEL_GUIDE_DETAIL: {
                TLog.d(TAG, "[getFragment] TravelGuide ID: " + args.getString("guideId"));
                // A non-empty "planId" selects the parcelable TravelGuide constructor with flag
                // true. Otherwise the fragment is built from "guideId" alone.
                if (!TextUtils.isEmpty((String) args.get("planId"))) {
                    return new TravelPlanDetailFragment(
                            (TravelGuide) args.getParcelable("travelGuide"),
                            true
                    );
                }
                return new TravelPlanDetailFragment(args.getString("guideId"));
            }
            case FAVORITE_ROUTE: {
                return new FavoriteRouteFragment();
            }
            case GROUP_MEET_DETAIL: {
                // 使用统一的解析方法
                long planId = parseGroupId(args);
                // The detail fragment takes the id as a string, so a failed parse passes "0".
                String planIdStr = String.valueOf(planId);
                return new ZendaRaDetailFragment(planIdStr);
            }
            case WECHAT_LINK: {
                return new LorveTiaFragment();
            }
            case RECEIVE_LOCATION: {
                ReceiveLocationShareListFragment fragment = new ReceiveLocationShareListFragment();
                // These two fragments read their inputs from the same bundle through setArguments,
                // rather than through constructor parameters.
                fragment.setArguments(args);
                return fragment;
            }
            case CAMPAIGN_DETAIL: {
                CampaignDetailFragment fragment = new CampaignDetailFragment();
                fragment.setArguments(args);
                return fragment;
            }
            default: {
                TLog.e(TAG, "未知的Fragment类型: " + type);
                // Unknown types return null, and getFragmentAsync passes that null straight to
                // onSuccess.
                return null;
            }
        }
    }

    @Override
    public void getFragmentAsync(UserCenterConstant.FragmentType type, Bundle args, IResultCallback<BaseNewFragment> callback) {
        switch (type) {
            // Only the group-meet detail loads data before building its fragment. The fragment is
            // built from the loaded PlanDetailData, so the caller receives it only after the
            // request completes.
            case GROUP_MEET_DETAIL:
                long planId = parseGroupId(args);
                ZendaRaModel.getInstance().requestZendaRaDetail(planId, new ResultCallback<PlanDetailData>() {
                    @Override
                    public void onSuccess(PlanDetailData data) {
                        TLog.d(TAG, "<PlanDetailData> 数据加载成功");
                        BaseNewFragment fragment = new ZendaRaDetailFragment(data);
                        callback.onSuccess(fragment);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        TLog.e(TAG, "数据加载失败: " + errCode + ", " + errMsg);
                        // The Throwable carries only the error code as its message. errMsg is
                        // logged but not passed on.
                        callback.onFail(new Throwable(String.valueOf(errCode)));
                    }
                });
                break;
            default:
                // Every other type is built synchronously and delivered on the calling thread
                // before this method returns.
                callback.onSuccess(getFragment(type, args));
        }
    }

    @Override
    public boolean needPopUserLoginStrongTips() {
        Log.d(TAG, "needPopUserLoginStrongTips: "
                + "isLogin: "
                + UserLoginRepository.getInstance().isLoginStatus()
                + "; strong pop: "
                + getUserLoginStrongTipsDialogFragmentPoppedUpStatus());
        // True only when the user is logged out and the strong tip has never been marked as
        // popped. Once set, the popped flag stops the prompt until it is cleared.
        return !UserLoginRepository.getInstance().isLoginStatus()
                && !getUserLoginStrongTipsDialogFragmentPoppedUpStatus();
    }

    @Override
    public void setUserLoginStrongTipsDialogFragmentPoppedUpStatus(boolean isPopped) {
        // Without init the store is null and the flag is silently not saved.
        if (localDataStore != null) {
            Log.d(TAG, "setUserLoginStrongTipsDialogFragmentPoppedUpStatus: " + isPopped);
            localDataStore.putBool("key_user_login_strong_tips_popped_up_status", isPopped);
        }
    }

    @Override
    public void setUserLoginStrongTipsDialogFragmentClosedStatus(boolean isClosed) {
        if (localDataStore != null) {
            Log.d(TAG, "setUserLoginStrongTipsDialogFragmentPoppedUpStatus: " + isClosed);
            localDataStore.putBool("key_user_login_strong_tips_closed_status", isClosed);
        }
    }

    @Override
    public boolean getUserLoginStrongTipsDialogFragmentPoppedUpStatus() {
        // Returns false when the store is missing or the key was never written.
        if (localDataStore != null) {
            Log.d(TAG, "getUserLoginStrongTipsDialogFragmentPoppedUpStatus: "
                    + localDataStore.getBool("key_user_login_strong_tips_popped_up_status", false));
            return localDataStore.getBool("key_user_login_strong_tips_popped_up_status", false);
        }
        return false;
    }


    /**
     * The closed flag has no interface override here. It is read only by
     * isNeedShowUserLoginRecommendCard.
     */
    public final boolean getUserLoginStrongTipsDialogFragmentClosedStatus() {
        if (localDataStore != null) {
            Log.d(TAG, "getUserLoginStrongTipsDialogFragmentClosedStatus: "
                    + localDataStore.getBool("key_user_login_strong_tips_closed_status", false));
            return localDataStore.getBool("key_user_login_strong_tips_closed_status", false);
        }
        return false;
    }

    @Override
    public BaseNewFragment getUserLoginStrongTipsFragment(android.content.Context context) {
        return new UserLoginStrongTipsFragment(context);
    }

    @Override
    public void setUserLoginRecommendCardCloseTime(long closeTime) {
        // A close time of 0 or less is later treated as never closed.
        if (localDataStore != null) {
            Log.d(TAG, "setUserLoginRecommendCardCloseTime: " + closeTime);
            localDataStore.putLong("key_user_login_recommend_card_close_time", closeTime);
        }
    }

    /**
     * Returns 0 when the store is missing or the key is unset, and the recommend-card check reads
     * that as never closed.
     */
    public final long getUserLoginRecommendCardLastCloseTime() {
        if (localDataStore != null) {
            Log.d(TAG, "getUserLoginRecommendCardLastCloseTime: "
                    + localDataStore.getLong("key_user_login_recommend_card_close_time", 0));
            return localDataStore.getLong("key_user_login_recommend_card_close_time", 0);
        }
        return 0;
    }

    @Override
    public boolean isNeedShowUserLoginRecommendCard() {
        boolean isLogin = UserLoginRepository.getInstance().isLoginStatus();
        // A logged-in user never gets the login recommend card, so none of the stored flags matter
        // here.
        if (isLogin) {
            return false;
        } else {
            // Seven days is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which fits in an int. For a
            // card closed 8 days ago, the difference is about 691,200,000 ms, so exceedOneWeek is
            // true.
            boolean hasClosed = getUserLoginRecommendCardLastCloseTime() > 0;
            boolean exceedOneWeek =
                    hasClosed && System.currentTimeMillis() - getUserLoginRecommendCardLastCloseTime() > 7 * 24 * 60 * 60 * 1000;

            boolean hasPopupStrongLogin = getUserLoginStrongTipsDialogFragmentPoppedUpStatus();
            boolean hasClosedStrongLogin = getUserLoginStrongTipsDialogFragmentClosedStatus();

            /**
             * 添加到推荐卡片的条件
             * 1. 未登录 && 强提示已经关闭
             *    -> 即并未有展现过推荐卡片
             * 2. 未登录 && 曾手动触发提示卡片 && 卡片已经关闭超过1周
             * 3. 未登录 && 未曾手动触发提示卡片 && 强提示展现过1次
             */

            boolean a = hasClosedStrongLogin && !hasClosed;
            // Case B: the card was closed more than a week ago. exceedOneWeek already requires
            // hasClosed.
            boolean b = hasClosed && exceedOneWeek;
            // Case C: the card was never closed but the strong tip has popped. For example, popped
            // = true and close time 0 makes C true, even if the strong tip was never closed.
            boolean c = !hasClosed && !isLogin && hasPopupStrongLogin;
            TLog.d(TAG, "A: " + a + "; B: " + b + "; C: " + c);
            TLog.d(TAG, "hasLogin: " + isLogin
                    + "; hasClosed: " + hasClosed
                    + "; exceedOneWeek: " + exceedOneWeek
                    + "; hasPopupStrongLogin: " + hasPopupStrongLogin
                    + "; hasClosedStrongLogin: " + hasClosedStrongLogin);
            // Any one of the three cases is enough. For example, a logged-out user who closed the
            // strong tip but has no card close time matches case A and gets the card.
            if (a || b || c) {
                return true;
            } else {
                return false;
            }
        }
    }
}
