/*
 * A view model for the user center screen. loginState and msgCount mirror repository LiveData,
 * logoutResult reports logout progress, and track settings go to the asset repository. logout sets
 * a loading state, builds a logout request from the cached account, and sends it when the network
 * is up; otherwise, or when the server reports a failure, it caches the request in the login
 * repository. Without waiting for the server, it then resets assets, clears the user info, posts
 * success and resets message data.
 */
package com.tencent.naviusercenter.usercenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.callback.SessionLogoutCallback;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutReq;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutRsp;

import userassets.UserAssetsRepository;
import userassets.UserLoginRepository;
import userassets.UserMessageRepository;

import java.util.HashMap;

public class UserCenterViewModel extends BaseViewModel {

    public UserAssetsRepository assetManager;

    public UserLoginRepository userManager;

    public final UnPeekLiveData<Resource<SessionLogoutRsp>> logoutResult = new UnPeekLiveData<>();

    public final MediatorLiveData<Boolean> loginState = new MediatorLiveData<>();

    public final MediatorLiveData<Integer> msgCount = new MediatorLiveData<>();

    public UserCenterViewModel() {
        assetManager = UserAssetsRepository.getInstance();
        userManager = UserLoginRepository.getInstance();
        // Each value the repository's login LiveData emits is copied into loginState.
        loginState.addSource(UserLoginRepository.getInstance().getLoginLiveData(), loginState::setValue);
        // Each value the repository's message count LiveData emits is copied into msgCount.
        msgCount.addSource(UserMessageRepository.getInstance().getMsgCountLiveData(), msgCount::setValue);
    }

    public LiveData<Boolean> getLoginState() {
        return loginState;
    }

    public LiveData<Resource<SessionLogoutRsp>> getLogoutResult() {
        return logoutResult;
    }

    public LiveData<Integer> getMsgCount() {
        return msgCount;
    }

    public void logout() {
        // setValue must run on the main thread, so logout has to be called from there.
        logoutResult.setValue(Resource.loading());

        // The account fields are copied into the request before clearUserInfo below, so the
        // request keeps them after the local data is gone.
        UserAccountInfo cacheUserInfo = userManager.getUserAccountInfo();
        SessionLogoutReq req = new SessionLogoutReq();
        req.userId = cacheUserInfo.userId;
        req.loginType = cacheUserInfo.loginType;
        req.loginSessionId = cacheUserInfo.loginSessionId;

        // When offline, the request is only cached and no call is made.
        if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.d("UserCenterFragment", "logout req:" + req);
            userManager.requestSessionLogout(req, new SessionLogoutCallback() {
                @Override
                public void OnSessionLogoutResult(ReturnMessage message, SessionLogoutRsp rsp) {
                    // Success requires a transport errorCode of 0, a non-null rsp and an
                    // rsp.errCode of 0; any other result caches the request.
                    if (message.errorCode == 0 && rsp != null && rsp.errCode == 0) {
                        //退出成功
                        ServiceManager.getInstance().getPartnerService().onEventReport(false,
                                "logout_success", new HashMap<>());
                    } else {
                        //退出失败，缓存退出请求
                        userManager.cacheLogoutReq(req);
                    }
                }
            });
        } else {
            //保存退出请求
            userManager.cacheLogoutReq(req);
        }

        // Assets are re-initialised for the current wecarId, whatever the server result turns out
        // to be.
        assetManager.initAssets(ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId(),
                0);
        //清除用户信息
        userManager.clearUserInfo();
        // postValue is delivered later on the main thread, so observers see loading first and
        // success after it.
        logoutResult.postValue(Resource.success(null));
        // 清理消息数据
        UserMessageRepository.getInstance().resetUserRecMessageAndUnReadCount();
    }

    public void setTravelTrackEnabled(boolean enabled) {
        assetManager.setRecordJourneyStatus(enabled);
    }

    public void setTrackingActive(boolean active) {
        assetManager.setSyncJourneyTrack(active);
        // Asset data is pulled under the "carTrack" key only when tracking is switched on.
        if (active) {
            assetManager.pullAssets("carTrack", (code, msg) -> {
                onSyncJourneyTrackUpdate(code, msg);
            });
        }
    }

    /**
     * Logs a fixed debug line; code and msg are not read.
     */
    public static void onSyncJourneyTrackUpdate(int code, String msg) {
        TLog.d("UserCenterViewModel", "updateSyncJourneyTrack file not exists");
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Detaches OAuth from the login repository when the view model is cleared.
        userManager.detachOAuth();
    }
}
