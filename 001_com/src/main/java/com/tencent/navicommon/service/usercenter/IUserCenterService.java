/*
 * Declares the user-center service, extending IProvider. It has seven host setters, a login-state
 * change trigger, synchronous and asynchronous fragment lookup, and custom voice and vehicle logo
 * requests answered by callbacks. It also has getters for the repositories and managers declared
 * alongside it, the strong login tip state, a feedback long-link service with listener add and
 * remove, and a login recommendation card check with its close time.
 */
package com.tencent.navicommon.service.usercenter;

import android.content.Context;
import android.os.Bundle;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.service.IProvider;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkListener;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkManager;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.customvoice.DeleteVoiceReq;
import com.tencent.tsdm.usercenter.customvoice.VoiceResult;
import com.tencent.tsdm.usercenter.customvoice.VoiceTaskReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListReq;

public interface IUserCenterService extends IProvider {

    /**
     * 设置sc请求host
     */
    void setServiceUrl(boolean test, String host);

    /**
     * 设置组队请求host
     */
    void setGroupTestUrl(boolean test, String host);

    /**
     * 设置行程请求host
     */
    void setItineraryTestUrl(boolean test, String host);

    /**
     * 设置车机Logo请求host
     */
    void setVehicleLogoTestUrl(boolean test, String host);

    /**
     * 设置自定义语音请求host
     */
    void setCustomVoiceTestUrl(boolean test, String host);

    /**
     * 设置用户航迹请求host
     */
    void setTrajectoryTestUrl(boolean test, String host);

    /**
     * 设置用户资产请求host
     */
    void setUserAssetsTestUrl(boolean test, String host);

    /**
     * Returns an IZendaRaSyncManager; implementations must match this exact method name, spelling
     * included, to override it.
     */
    IZendaRaSyncManager getScoutMobileNewManger();

    void startLoginStatusChangedTask(boolean isLogin);

    /**
     * There are two routes to a fragment: this one returns it directly, while getFragmentAsync
     * hands it to an IResultCallback.
     */
    BaseNewFragment getFragment(UserCenterConstant.FragmentType fragmentType, Bundle arg);

    void getFragmentAsync(UserCenterConstant.FragmentType fragmentType, Bundle arg, IResultCallback<BaseNewFragment> callback);

    /**
     * Both voice calls report through UserCenterQueryCallBack, typed with ReturnMessage for delete
     * and VoiceResult for query.
     */
    void deleteVoiceTask(DeleteVoiceReq req, UserCenterQueryCallBack<ReturnMessage> iResultCallback);

    void queryVoiceTask(VoiceTaskReq req, UserCenterQueryCallBack<VoiceResult> iResultCallback);

    /**
     * The vehicle logo calls use their own callback interfaces, each of which receives a
     * ReturnMessage together with the response.
     */
    void queryVehicleLogoList(VehicleLogoListReq req, IVehicleLogoListCallback iVehicleLogoListCallback);

    void deleteVehicleLogo(VehicleLogoDeleteReq req, IVehicleLogoDeleteCallback iVehicleLogoDeleteCallback);

    ILorveTiaRepository getLorveTiaRepository();

    IOffRoadMapManager getOffRoadMapManager();

    IUserMessageRepository getUserMessageRepository();

    IUserTravelRecommend getUserTravelRecommend();

    IDestinationRecommend getDestinationRecommend();

    IUserAssetsRepository getUserAssetsRepository();

    IUserInfoRepository getUserInfoRepository();

    IUserShareMessageManager getUserShareMessageManager();

    boolean needPopUserLoginStrongTips();

    BaseNewFragment getUserLoginStrongTipsFragment(Context context);

    boolean getUserLoginStrongTipsDialogFragmentPoppedUpStatus();

    void setUserLoginStrongTipsDialogFragmentPoppedUpStatus(boolean isPoppedUp);

    void setUserLoginStrongTipsDialogFragmentClosedStatus(boolean isClosed);

    /**
     * The feedback long-link service is reached through this manager, but listeners can also be
     * added or removed, and the service destroyed, directly through this interface.
     */
    IUserFBLongLinkManager getUserFBLongLinkManager();

    void destroyUserFBLongLinkService();

    void addListenerToUserFBLongLinkService(IUserFBLongLinkListener listener);

    void removeListenerFromUserFBLongLinkService(IUserFBLongLinkListener listener);

    boolean isNeedShowUserLoginRecommendCard();

    void setUserLoginRecommendCardCloseTime(long closeTime);
}
