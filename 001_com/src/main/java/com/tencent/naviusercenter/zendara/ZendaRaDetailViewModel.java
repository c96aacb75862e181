/*
 * Holds the state for a group plan detail screen and drives it through a chain of asynchronous
 * requests. loadPlan marks planLiveData as loading and asks the shared model for the plan. On
 * success, planCallback publishes the plan and feeds the same data into the member area
 * calculation and the travel guide conversion, each of which reports through its own LiveData via
 * a LiveDataCallback. updateShareLocation sends the sharing switch, publishes the outcome on
 * shareStatusLiveData, patches the own member in the cached plan, then opens a 1000 ms blocking
 * window that isBlocking exposes. onCleared cancels that window and drops the handler, after which
 * startBlocking does nothing.
 */
package com.tencent.naviusercenter.zendara;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.callback.UpdateMemberInfoCallback;
import com.tencent.tsdm.usercenter.constants.UserLocation;
import com.tencent.tsdm.usercenter.group.GroupMember;
import com.tencent.tsdm.usercenter.group.MemberCard;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.group.PlanProfile;
import com.tencent.tsdm.usercenter.group.UpdateMemberRsp;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;

import app.zendara.ZendaRaModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ixtetia.ZendaRaManager;

import callback4.ResultCallback;

/**
 * 团队活动详情页面的 ViewModel。
 * <p>
 * 保存页面需要的数据；页面通过调用 ViewModel 的方法触发操作，
 * 操作结果（加载中、成功、出错）通过 LiveData 通知页面，页面订阅后更新 UI。
 */
public class ZendaRaDetailViewModel extends BaseViewModel {
    private static final String    TAG              = "ZendaRaDetailViewModel";
    // 阻塞状态控制变量，用于屏蔽1000毫秒内的更新
    public volatile boolean        blocking         = false;
    /**
     * Bound to the main looper, so unblockTask runs on the main thread. onCleared sets it to null,
     * which is why startBlocking copies it to a local first.
     */
    public           Handler       handler          = new Handler(Looper.getMainLooper());
    /**
     * Only clears the flag. startBlocking removes any pending copy before reposting, so this
     * single instance is enough to restart the window.
     */
    public final Runnable unblockTask     = () -> {
        blocking = false;
        TLog.d(TAG, "startBlockingGroupInfoReceived: blocking ended");
    };

    public MutableLiveData<Resource<RectF>> getMemberAreaLiveData() {
        return memberAreaLiveData;
    }

    /**
     * Returns the plan only when the last value is a SUCCESS resource; no value yet, LOADING or
     * ERROR all give null. Because callbacks use postValue, a result just delivered may not be
     * visible here until the main thread dispatches it.
     */
    @Nullable
    public final PlanDetailData getPlanDetailData() {
        Resource<PlanDetailData> resource = planLiveData.getValue();
        if (resource == null || resource.getStatus() != Resource.Status.SUCCESS) {
            return null;
        }
        return resource.getData();
    }
    public final UnPeekLiveData<Resource<PlanDetailData>> planLiveData            = new UnPeekLiveData<>();
    public final MutableLiveData<Resource<TravelGuide>>   travelGuideLiveData     = new MutableLiveData<>();
    public final MutableLiveData<Resource<RectF>>         memberAreaLiveData      = new MutableLiveData<>();
    // 团队成员POI信息LiveData
    public final MutableLiveData<Resource<List<PoiInfo>>> memberPoiLiveData       = new MutableLiveData<>();
    // 位置共享开关结果LiveData
    public final MutableLiveData<Resource<Boolean>>       shareStatusLiveData     = new MutableLiveData<>();

    public UnPeekLiveData<Resource<PlanDetailData>> getPlanLiveData() {
        return planLiveData;
    }

    public MutableLiveData<Resource<Boolean>> getShareStatusLiveData() {
        return shareStatusLiveData;
    }

    /**
     * Volatile, so a value set by startBlocking or unblockTask is seen by callers on other
     * threads.
     */
    public boolean isBlocking() {
        return blocking;
    }

    /**
     * May be called off the main thread, hence postValue. On success the plan is published first,
     * then the member area and travel guide are requested from the same object. On failure only
     * the error is published and neither follow-up runs.
     */
    public final ResultCallback<PlanDetailData> planCallback = new ResultCallback<PlanDetailData>() {
        @Override
        public void onSuccess(PlanDetailData result) {
            TLog.d(TAG, "<PlanDetailData> mGetDataCallback onSucceed");
            planLiveData.postValue(Resource.success(result));
            parseData(result);
            convertToTravelGuide(result);
        }

        @Override
        public void onFailed(int failCode, String errMsg) {
            TLog.d(TAG, "onFailed: " + failCode + ", " + errMsg);
            planLiveData.postValue(Resource.error(new ScoutError(failCode, errMsg)));
        }
    };

    /**
     * A null plan is logged and skipped, so memberAreaLiveData gets no new value in that case.
     */
    public void parseData(@Nullable PlanDetailData result) {
        if (result == null) {
            TLog.w(TAG, "parseData: planDetailData is null");
            return;
        }
        // 计算团队成员矩形范围
        computeMemberArea(result);
    }

    /**
     * Adapts a ResultCallback to a LiveData: each result becomes a success or error Resource
     * posted from any thread. A null message turns off the matching log line; failures log at
     * error level with the code and message appended.
     */
    public static class LiveDataCallback<T> implements ResultCallback<T> {
        public final MutableLiveData<Resource<T>> liveData;
        public final String                       tag;
        public final String                       successMessage;
        public final String                       failureMessage;

        public LiveDataCallback(MutableLiveData<Resource<T>> liveData,
                         String tag,
                         @Nullable String successMessage,
                         @Nullable String failureMessage) {
            this.liveData = liveData;
            this.tag = tag;
            this.successMessage = successMessage;
            this.failureMessage = failureMessage;
        }

        @Override
        public void onSuccess(T result) {
            liveData.postValue(Resource.success(result));
            if (successMessage != null) {
                TLog.d(tag, successMessage);
            }
        }

        @Override
        public void onFailed(int failCode, String errMsg) {
            liveData.postValue(Resource.error(new ScoutError(failCode, errMsg)));
            if (failureMessage != null) {
                TLog.e(tag, failureMessage + ": " + failCode + ", " + errMsg);
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (handler != null) {
            handler.removeCallbacks(unblockTask);
            handler = null;
        }
    }

    /**
     * These initializers pass the LiveData fields directly, so they must stay below the fields
     * they wrap; a forward reference here would not compile. The text arguments are only used for
     * logging.
     */
    public final ResultCallback<TravelGuide> travelGuideCallback = new LiveDataCallback<>(
                    travelGuideLiveData, TAG, "\u7ec4\u961f\u6570\u636e\u6210\u529f\u8f6c\u6362\u4e3a\u884c\u7a0b\u6570\u636e", "\u7ec4\u961f\u6570\u636e\u8f6c\u6362\u5931\u8d25");

    public final ResultCallback<RectF> memberAreaCallback = new LiveDataCallback<>(memberAreaLiveData, TAG, null, "\u8ba1\u7b97\u6210\u5458\u77e9\u5f62\u533a\u57df\u5931\u8d25");
    public final ResultCallback<List<PoiInfo>> memberPoiCallback = new LiveDataCallback<>(memberPoiLiveData, TAG, null, "\u83b7\u53d6\u6210\u5458POI\u4fe1\u606f\u5931\u8d25");


    /**
     * 加载组队数据
     *
     * @param planId 行程ID
     */
    public void loadPlan(long planId) {
        // setValue needs the main thread, so loadPlan must be called from it. The loading state is
        // published at once, before the request starts.
        planLiveData.setValue(Resource.loading());
        ZendaRaModel model = ZendaRaModel.getInstance();
        model.requestZendaRaDetail(planId, planCallback);
    }

    /**
     * 将组队数据转换为行程数据
     *
     * @param planData 组队数据
     */
    public void convertToTravelGuide(PlanDetailData planData) {
        ZendaRaModel model = ZendaRaModel.getInstance();
        model.getTravelGuide(planData, travelGuideCallback);
    }

    /**
     * 开始阻塞，延迟1000ms后解除
     */
    public final void startBlocking() {
        // Read once into a local so an onCleared running meanwhile cannot null it between the
        // check and the calls below.
        Handler localHandler = handler;
        if (localHandler == null) {
            return;
        }
        TLog.d(TAG, "startBlockingGroupInfoReceived: start blocking for 1000ms");
        blocking = true;
        // Removing first makes repeated calls restart the window instead of ending at the first
        // deadline. For example, a call at 0 ms and another at 600 ms keep blocking true until
        // about 1600 ms.
        localHandler.removeCallbacks(unblockTask); // 移除之前的任务
        localHandler.postDelayed(unblockTask, 1000);
    }

    /**
     * 判断自己是否正在上报位置（仅看第一个 isMe 成员的 shareLocationStatus 是否为 1）
     */
    public final boolean isSharingLocation(@Nullable PlanDetailData planDetailData) {
        // Any missing level, whether plan, card or member list, counts as not sharing.
        if (planDetailData == null || planDetailData.membersCard == null) {
            return false;
        }
        List<GroupMember> members = planDetailData.membersCard.members;
        if (members == null) {
            return false;
        }
        // Only the first non-null member with isMe counts. For members [other, me with status 2,
        // me with status 1] the result is false.
        for (GroupMember member : members) {
            if (member != null && member.isMe) {
                return member.shareLocationStatus == 1;
            }
        }
        return false;
    }

    /**
     * 计算团队矩形范围
     * 本人正在共享位置且有成员位置信息时，结合成员位置计算；
     * 本人正在共享位置但无成员位置信息时，按组队数据计算；
     * 否则按未共享的方式计算。
     * 结果通过LiveData通知
     * 
     * @param planDetailData 行程详情数据
     */
    public void computeMemberArea(@Nullable PlanDetailData planDetailData) {
        // Also covers a null plan, since isSharingLocation returns false for it, so
        // calRectWithSelf may receive null.
        if (!isSharingLocation(planDetailData)) {
            ZendaRaModel.getInstance().calRectWithSelf(planDetailData, memberAreaCallback);
            return;
        }
        // 从planDetailData中获取planId
        long planId = (planDetailData.plan != null) ? planDetailData.plan.planId : 0;
        // 从GroupMeetManager获取用户位置信息
        Map<String, UserLocation> userLocationMap = ZendaRaManager.getInstance().getUserLocationList(planId);
        
        // Null and empty maps are handled alike, using only the plan data; the true argument is
        // passed as it stands.
        if (userLocationMap == null || userLocationMap.isEmpty()) {
            // 没有成员位置信息
            ZendaRaModel.getInstance().calMembersRect(planDetailData, true, memberAreaCallback);
            return;
        }
        // 结合成员位置信息计算
        ZendaRaModel.getInstance().calGroupRect(planDetailData, userLocationMap, memberAreaCallback);
    }

    /**
     * 更新用户分享位置状态
     *
     * @param enable 是否启用分享
     * @param token 用户token
     * @param groupId 团队ID
     * @param planId 行程ID
     */
    public void updateShareLocation(boolean enable, long token, long groupId, long planId) {
        ZendaRaModel model = ZendaRaModel.getInstance();
        // The callback may arrive on any thread. It only posts to LiveData and edits the cached
        // plan, then starts blocking in both branches.
        model.updateMemberShareLocation(enable, token, groupId, planId, new UpdateMemberInfoCallback() {
            @Override
            public void onUpdateMemberInfoResult(ReturnMessage errorInfo, UpdateMemberRsp rsp) {
                // Success needs both layers: a non-null errorInfo with errorCode 0 and a non-null
                // rsp with code 0. Any other combination, including a null errorInfo with a good
                // rsp, takes the error branch.
                if (errorInfo != null && errorInfo.errorCode == 0 && rsp != null && rsp.code == 0) {
                    TLog.d(TAG, "onUpdateMemberInfoResult \u4e0a\u62a5\u6210\u529f: " + enable);
                    // 发送成功状态
                    shareStatusLiveData.postValue(Resource.success(enable));
                    
                    // 乐观更新UI状态：直接修改本地对象的分享状态
                    PlanDetailData currentData = getPlanDetailData();
                    // This edits the object held in planLiveData in place without posting it
                    // again, so planLiveData observers are not notified. If the plan is not in
                    // SUCCESS state, nothing is changed.
                    if (currentData != null && currentData.membersCard != null 
                        && currentData.membersCard.members != null) {
                        for (GroupMember member : currentData.membersCard.members) {
                            if (member != null && member.isMe) {
                                // 根据enable状态更新本地分享状态
                                // shareLocationStatus: 1=分享中, 2=未分享
                                member.shareLocationStatus = enable ? 1 : 2;
                                // Stops after the first isMe member, the same one
                                // isSharingLocation reads.
                                break;
                            }
                        }
                    }
                } else {
                    // 上报失败，回传错误信息
                    TLog.d(TAG, "onUpdateMemberInfoResult \u4e0a\u62a5\u5931\u8d25: " + errorInfo + ", " + rsp);
                    // A non-null rsp supplies its own msg, which may itself be null. Only when rsp
                    // is null does the fixed text chosen by enable apply.
                    String errorMsg = rsp != null ? rsp.msg : 
                        (enable ? "\u7f51\u7edc\u4e0d\u4f73\u65e0\u6cd5\u5f00\u542f\u5171\u4eab\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" : "\u7f51\u7edc\u4e0d\u4f73\u65e0\u6cd5\u5173\u95ed\u5171\u4eab\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    // This error code is not the server code: it is 0 when enabling failed and 1
                    // when disabling failed, so observers can tell the two apart.
                    shareStatusLiveData.postValue(Resource.error(new ScoutError(enable ? 0 : 1, errorMsg)));
                }
                // 拦截1000毫秒内的位置更新
                startBlocking();
            }
        });
    }
}
