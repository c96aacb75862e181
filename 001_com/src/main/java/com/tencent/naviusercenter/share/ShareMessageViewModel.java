/*
 * Turns the persisted share-message history into list data and turns clicks on those messages into
 * actions for the view, which it publishes through UnPeekLiveData fields wrapped in Resource.
 * History reads, lookups and deletions go through shareManager, and route messages go through
 * naviApiManager to plan a route and open the route list. A click enters handleMessageClick and is
 * dispatched by message type to a handler. That handler posts a PoiInfo, a fragment, a route
 * parameter or an error text. Route planning first tries with the synced info. On failure it
 * retries once on ThreadPool with that info reset. The loading field is set to true before each
 * async step and set back to false on every reported outcome.
 */
package com.tencent.naviusercenter.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.OfflineErrUtil;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.campaign.CampaignDetailFragment;
import com.tencent.naviusercenter.share.bean.Message;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.history2.LocationSharePoiHistoryModel;

import app.share.message.ShareMessageBean;
import app.share.message.ShareMessageZenmeVio;
import app.share.message.ShareMessageSimple;
import app.share.message.ShareMessageText;

/**
 * ViewModel for the share message list
 */
public class ShareMessageViewModel extends BaseViewModel {
    private static final String TAG = "ShareMessageViewModel";

    // LiveData for messages
    public final UnPeekLiveData<ArrayList<ShareMessageBean>> messages = createUnPeekLiveData();

    // LiveData for location detail parameters
    public final UnPeekLiveData<Resource<PoiInfo>> locationDetail = createUnPeekLiveData();

    // LiveData for route calculation parameters
    public final UnPeekLiveData<Resource<RouteCalculationParam>> routeParam = createUnPeekLiveData();

    // LiveData for detail fragments
    public final UnPeekLiveData<Resource<BaseNewFragment>> fragment = createUnPeekLiveData();

    // LiveData for error messages
    public final UnPeekLiveData<Resource<String>> errorMessage = createUnPeekLiveData();

    // LiveData for loading state
    public final UnPeekLiveData<Resource<Boolean>> loading = createUnPeekLiveData();

    // LiveData for tips
    public final UnPeekLiveData<Resource<Integer>> tipCode = createUnPeekLiveData();
    /**
     * Public and non-final, so it can be replaced or set to null; for that reason deleteMessage,
     * loadMessages and findLocationInfo each check it for null before use.
     */
    public LocationSharePoiHistoryModel shareManager = new LocationSharePoiHistoryModel();
    /**
     * Resolved once when the ViewModel is built; every route plan and current-location read
     * afterwards uses this same instance.
     */
    public INaviApiManager naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();


    /**
     * Both the first-attempt success and the retry success end here. Loading is cleared before the
     * parameter is emitted, so an observer reacting to routeParam already sees the spinner as off.
     */
    public void postRouteResult(RouteCalculationParam param, boolean success) {
        loading.postValue(Resource.success(false));
        routeParam.postValue(Resource.success(param));
    }

    /**
     * Second and last attempt: its failure callback posts an error and does not retry again, so at
     * most two plans are made per click.
     */
    public void retryRouteCalculate(RouteCalculationParam param) {
        IRouteCalculateCallback calculateCallback = new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateFailure(int routeId, int errorCode, String message) {
                TLog.d(TAG, "retryCalculate Failure: " + message);
                loading.postValue(Resource.success(false));
                // Default text for every failure; it is replaced by the engine's message only when
                // that message is non-empty and OfflineErrUtil classes errorCode as an offline
                // scene.
                String errorMsg = "路线还原失败，当前网络差，请稍后再试";
                if (!TextUtils.isEmpty(message) && OfflineErrUtil.isOfflineErrScene(errorCode)) {
                    errorMsg = message;
                }
                errorMessage.postValue(Resource.success(errorMsg));
            }

            @Override
            public void onRouteCalculateSuccess() {
                // 提示用户
                errorMessage.postValue(Resource.success(AppUtils.getContext().getString(R.string.mobile_route_sync_failed_tips)));
                // The tip string is posted first, then the same param, now carrying the reset sync
                // info, goes to routeParam.
                postRouteResult(param, false);
            }
        };

        // The retry resets sync info to a fresh MobileZenmeVioInfo that keeps only the previous
        // routeType (0 when none was set), so the retry plans without the car-sync waypoints and
        // location set in startSyncRouteCalculate.
        MobileZenmeVioInfo preMobileZenmeVioInfo = param.getMobileZenmeVioInfo();
        int preRouteType = preMobileZenmeVioInfo == null ? 0 : preMobileZenmeVioInfo.routeType;
        MobileZenmeVioInfo mobileZenmeVioInfo = new MobileZenmeVioInfo();
        mobileZenmeVioInfo.routeType = preRouteType;
        param.setMobileZenmeVioInfo(mobileZenmeVioInfo);
        naviApiManager.startRoutePlanAndOpenRouteList(param, calculateCallback);
    }

    /**
     * Builds a plan from the current location to the synced destination, keeping only pass points
     * of type 2 or 3 as vias. A null message or a null syncInfo returns before anything is posted,
     * so loading is never set in that case.
     */
    public void startSyncRouteCalculate(ShareMessageZenmeVio messageCarBean) {
        if (null == messageCarBean || null == messageCarBean.syncInfo) {
            return;
        }
        MobileZenmeVioInfo syncInfo = messageCarBean.syncInfo;
        // This one location is used both as the start node and as syncInfo.carLocation, so both
        // describe the same moment.
        GeoCoordinate location = naviApiManager.getCurrentLocation();

        RouteCalculationParam param = new RouteCalculationParam();
        RouteNode start = new RouteNode();
        start.setLocation(location);
        param.setStart(start);
        param.setDestination(syncInfo.dest);
        // A null pass list becomes an empty iterator and the loop is skipped. Otherwise removal
        // works on syncInfo.pass itself, and the list filtered in place is then handed to
        // setViaList.
        Iterator<RouteNode> iterator = syncInfo.pass != null ? syncInfo.pass.iterator() : Collections.emptyIterator();
        while (iterator.hasNext()) {
            RouteNode next = iterator.next();
            // Example: pass types [1, 2, 3, 4] leave only the type 2 and type 3 nodes in the list.
            // A removed node still goes through the id step below, but it is no longer in the
            // list.
            if (next.getPassPointType() != 2 && next.getPassPointType() != 3) {
                iterator.remove();
            }
            // Makes uid and pointId agree. An empty uid takes pointId, or an id computed by
            // PoiUtils when pointId is empty too. A non-empty uid is copied into pointId.
            if (TextUtils.isEmpty(next.getUid())) {
                String uniqueId = TextUtils.isEmpty(next.getPointId()) ? PoiUtils.getPointIdUniqueId(next) : next.getPointId();
                next.setUid(uniqueId);
            } else {
                next.setPointId(next.getUid());
            }
        }
        param.setViaList(syncInfo.pass);
        // The message's own syncInfo object is changed here and attached to param, so the bean
        // keeps the filtered vias and these field values after this call.
        syncInfo.carLocation = location;
        syncInfo.navTypeFlag = 2;
        param.setMobileZenmeVioInfo(syncInfo);

        // Tip and loading are posted before planning starts, so the view shows progress while the
        // request is pending.
        tipCode.postValue(Resource.success(R.string.common_tip_route_calc));
        loading.postValue(Resource.success(true));

        IRouteCalculateCallback calculateCallback = new IRouteCalculateCallback() {
            private void retry(RouteCalculationParam param) {
                retryRouteCalculate(param);
            }

            @Override
            public void onRouteCalculateFailure(int routeId, int errorCode, String message) {
                TLog.d(TAG, "onRouteCalculateFailure: " + message);
                // 开始重试
                ThreadPool.execute(() -> {
                    retry(param);
                });
            }

            @Override
            public void onRouteCalculateSuccess() {
                postRouteResult(param, true);
            }
        };
        naviApiManager.startRoutePlanAndOpenRouteList(param, calculateCallback);
    }


    /**
     * info must be non-null. The address fills both the show name and the address, and the
     * coordinate is built with longitude first, then latitude.
     */
    public final PoiInfo toPoiInfo(LocationSharePoiInfo info) {
        PoiInfo poi = new PoiInfo();
        poi.setPoiName(info.getName());
        poi.setPoiShowName(info.getAddress());
        poi.setAddress(info.getAddress());
        poi.setCoordinate(new GeoCoordinate(info.getLng(), info.getLat()));
        poi.setPoiId(info.getPoiId());
        return poi;
    }

    /**
     * 处理消息的删除逻辑
     *
     * @param message
     * @param position
     */
    public void deleteMessage(ShareMessageBean message, int position) {
        if (message == null || shareManager == null) {
            return;
        }
        if (message.type == Message.MessageType.LOCATION) {
            // The source label passed along is chosen only by whether the message came from
            // mobile; every other source gets the second label.
            String from = message.source == Message.MessageSource.FROM_MOBILE ? "腾讯地图" : "微信";
            shareManager.markPoiDeleted(message.key, from, message.shareTimestamp);
        } else if (message.type == Message.MessageType.ROUTE) {
            shareManager.markRouteDeleted(message.key, message.shareTimestamp);
        } else if (message.type == Message.MessageType.TRIP_GUIDE) {
            shareManager.markRoadTripGuideDeleted(message.key, message.shareTimestamp);
        } else if (message.type == Message.MessageType.GROUP_MEET) {
            // A group-meet message is removed from both group-meet stores, because either one may
            // hold it.
            shareManager.removeZendaRa(message.key, message.shareTimestamp);
            shareManager.removeNewZendaRa(message.key, message.shareTimestamp);
        } else if (message.type == Message.MessageType.GROUP_UPDATE ||
                message.type == Message.MessageType.GROUP_FINISH ||
                message.type == Message.MessageType.GROUP_DEST_CHANGED) {
            shareManager.removeGroupInfoBean(message.key, message.shareTimestamp);
        } else if (message.type == Message.MessageType.CAMPAIGN) {
            shareManager.removeCampaign(message.key, message.shareTimestamp);
        }
    }

    /**
     * Load messages from the history model
     */
    public void loadMessages() {
        if (shareManager == null) {
            messages.postValue(null);
            return;
        }

        ArrayList<ShareMessageBean> messageList = shareManager.getAllHistory();
        messages.postValue(messageList);
    }

    /**
     * Get LiveData for messages
     *
     * @return UnPeekLiveData for messages
     */
    public UnPeekLiveData<ArrayList<ShareMessageBean>> getMessagesLiveData() {
        return messages;
    }

    public UnPeekLiveData<Resource<Integer>> getTipLiveData() {
        return tipCode;
    }

    public UnPeekLiveData<Resource<Boolean>> getLoadingLiveData() {
        return loading;
    }

    /**
     * Get LiveData for location detail parameters
     *
     * @return UnPeekLiveData for location detail parameters
     */
    public UnPeekLiveData<Resource<PoiInfo>> getLocationDetailLiveData() {
        return locationDetail;
    }

    /**
     * Get LiveData for route calculation parameters
     *
     * @return UnPeekLiveData for route calculation parameters
     */
    public UnPeekLiveData<Resource<RouteCalculationParam>> getRouteParamLiveData() {
        return routeParam;
    }

    /**
     * Get LiveData for detail fragments
     *
     * @return UnPeekLiveData for detail fragments
     */
    public UnPeekLiveData<Resource<BaseNewFragment>> getFragmentLiveData() {
        return fragment;
    }

    public UnPeekLiveData<Resource<String>> getErrorLiveData() {
        return errorMessage;
    }

    /**
     * Open group meet detail
     *
     * @param groupId group meet id
     */
    public void openZendaRaDetail(String groupId) {
        loading.postValue(Resource.success(true));
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        ServiceManager.getInstance().getUserCenterService().getFragmentAsync(
                UserCenterConstant.FragmentType.GROUP_MEET_DETAIL, bundle,
                new IResultCallback<BaseNewFragment>() {
                    @Override
                    public void onSuccess(BaseNewFragment message) {
                        loading.postValue(Resource.success(false));
                        fragment.postValue(Resource.success(message));
                    }

                    @Override
                    public void onFail(Throwable t) {
                        loading.postValue(Resource.success(false));

                        String errMsg = t.getMessage();
                        // Only a failure message exactly equal to this code string gets the
                        // group-data error text; any other message, or a null one, gets the
                        // generic request-failure text.
                        if (errMsg != null && "30006".equals(errMsg)) {
                            errorMessage.postValue(Resource.success(AppUtils.getContext().getString(R.string.usercenter_group_data_err)));
                        } else {
                            errorMessage.postValue(Resource.success(AppUtils.getContext().getString(R.string.request_trip_option_fail)));
                        }

                    }
                }
        );
    }

    /**
     * Open location detail
     *
     * @param poiInfo poi info
     */
    public final void gotoLocationDetail(PoiInfo poiInfo) {
        TLog.d(TAG, "gotoLocationMessageToDetail: " + poiInfo);
        locationDetail.postValue(Resource.success(poiInfo));
    }

    /**
     * Open travel guide detail
     *
     * @param tripGuideId travel guide id
     */
    public void openTravelGuide(String tripGuideId) {
        Bundle arg = new Bundle();
        arg.putString("guideId", tripGuideId);
        BaseNewFragment fragment = ServiceManager.getInstance().getUserCenterService().getFragment(
                UserCenterConstant.FragmentType.TRAVEL_GUIDE_DETAIL, arg);
        this.fragment.postValue(Resource.success(fragment));
    }

    /**
     * Open campaign detail
     *
     * @param message campaign message
     */
    public final void handleCampaignMessageClick(ShareMessageBean message) {
        // A campaign click is handled only when the bean is a ShareMessageText; other beans are
        // logged and ignored.
        if (!(message instanceof ShareMessageText)) {
            TLog.w(TAG, "handleCampaignMessageClick: bean not instance of CampaignShareMessageBean");
            return;
        }

        ShareMessageText campaignBean = (ShareMessageText) message;
        TLog.i(TAG, "handleCampaignMessageClick: title=" + campaignBean.messageTitle
                + ", link=" + campaignBean.linkUrl);

        // Only the link URL is passed to the detail fragment; the second argument is null.
        fragment.setValue(Resource.success(CampaignDetailFragment.newInstance(campaignBean.linkUrl, null)));
    }

    /**
     * Open group meet detail
     *
     * @param message ShareMessageBean
     */
    public final void handleZendaRaMessageClick(ShareMessageBean message) {
        // message must be non-null; its id is used directly as the group-meet id.
        String groupId = message.id;
        openZendaRaDetail(groupId);
    }

    /**
     * Open travel guide detail for a group update message
     *
     * @param message ShareMessageBean
     */
    public final void handleGroupUpdateMessageClick(ShareMessageBean message) {
        Bundle arg = new Bundle();
        // If message.id is null, String.valueOf produces the text "null" rather than throwing.
        arg.putString("planId", String.valueOf(message.id));
        arg.putParcelable("travelGuide", message.travelGuide);
        BaseNewFragment requestTripFragment = ServiceManager.getInstance().getUserCenterService().getFragment(
                UserCenterConstant.FragmentType.TRAVEL_GUIDE_DETAIL, arg);
        this.fragment.postValue(Resource.success(requestTripFragment));
    }

    /**
     * Returns null when there is no manager; otherwise the lookup by source and key is passed on
     * unchanged, and a null result from it is handled by the caller.
     */
    public LocationSharePoiInfo findLocationInfo(Message.MessageSource source, String key) {
        if (shareManager == null) {
            return null;
        }
        return shareManager.loadPoi(source, key);
    }

    /**
     * 点击位置分享消息列表项，打开地点详情页面
     *
     * @param message 点击的地点分享消息
     */
    public final void handleLocationMessageClick(ShareMessageBean message) {
        // 通过 key 从共享管理器中获取位置信息详情
        LocationSharePoiInfo poiDetails = findLocationInfo(
                message.source, message.key);
        // A missing history entry yields a user-facing error text, and no detail page is opened.
        if (poiDetails == null) {
            TLog.w(TAG, "Location history not found for key: " + message.key);
            errorMessage.postValue(Resource.success("位置信息不存在"));
            return;
        }

        // Create PoiInfo object with location details
        PoiInfo poiInfo = toPoiInfo(poiDetails);

        // Navigate to location detail page
        gotoLocationDetail(poiInfo);
    }

    /**
     * 处理消息项点击事件
     *
     * @param message
     */
    public void handleMessageClick(ShareMessageBean message) {
        // Dispatches by type after a null check; GROUP_DEST_CHANGED and GROUP_FINISH open the
        // group-meet detail here, while deleteMessage groups them with GROUP_UPDATE.
        if (message == null) {
            return;
        }
        switch (message.type) {
            case LOCATION:
                handleLocationMessageClick(message);
                break;
            case ROUTE:
                // ROUTE messages must be ShareMessageZenmeVio instances, and TRIP_GUIDE messages
                // must be ShareMessageSimple, or these casts throw ClassCastException.
                handleRouteMessageClick((ShareMessageZenmeVio) message);
                break;
            case TRIP_GUIDE:
                handleTripGuideMessageClick((ShareMessageSimple) message);
                break;
            case GROUP_MEET:
            case GROUP_DEST_CHANGED:
            case GROUP_FINISH:
                handleZendaRaMessageClick(message);
                break;
            case GROUP_UPDATE:
                handleGroupUpdateMessageClick(message);
                break;
            case CAMPAIGN:
                handleCampaignMessageClick(message);
                break;
            default:
                TLog.w(TAG, "Unsupported message type: " + message.type);
        }
    }

    /**
     * 处理车互消息 RouteBean
     *
     * @param message
     */
    public final void handleRouteMessageClick(ShareMessageZenmeVio message) {
        // Passes the message straight to startSyncRouteCalculate; a message with no syncInfo is
        // ignored there.
        startSyncRouteCalculate(message);
    }

    /**
     * 打开游记
     *
     * @param shareMessage
     */
    public final void handleTripGuideMessageClick(ShareMessageSimple shareMessage) {
        // The message's url is passed on as the travel-guide id.
        openTravelGuide(shareMessage.url);
    }

    /**
     * 清理资源
     */
    @Override
    public void onCleared() {
        // The base class is cleared first, then the disposables it holds are disposed.
        super.onCleared();
        // 清理订阅或其他资源
        disposables.dispose();
    }
}
