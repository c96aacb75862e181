/*
 * Persists and reloads the message-center history of shared POIs, shared routes, road-trip guides,
 * group meet records, group updates and campaign messages, each kind in its own named local data
 * store as Gson JSON. Every save method increments the user's received and unread message count
 * before it writes. The POI, route and road-trip saves either create a record whose occurrence
 * list and delete-status map hold one timestamp, or append a new timestamp to the record already
 * stored under the same key. The group saves and the campaign save write a new entry whose key
 * includes a timestamp, and the group saves also list that key in a per-user index kept in the
 * same store under the current user id. getAllHistory gathers every kind for the current user as
 * ShareMessageBean objects, while the mark methods flag one occurrence by its timestamp and leave
 * the record in place.
 */
package app.history2;

import android.text.TextUtils;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.service.usercenter.bean.message.RoadTripGuideBean;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.share.bean.Message;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.tsdm.usercenter.constants.GroupInfo;
import com.tencent.tsdm.usercenter.constants.InboxContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.share.message.ShareMessageBean;
import app.share.message.ShareMessageZenmeVio;
import app.share.message.ShareMessageSimple;
import app.share.message.ShareMessageText;

/**
 * Holds no state beyond the eight store handles below, and keeps no in-memory cache, so every
 * result reflects whatever the stores hold at the moment of the call.
 */
public class LocationSharePoiHistoryModel {
    private static final String TAG = "LocationSharePoiHistoryModel";
    /**
     * POI records from any source other than the mobile source string, keyed by the POI key;
     * loadPois returns them without any user filter.
     */
    public ILocalDataStore wechatPoiStore = LocalDataStoreUtils.getLocalDataStore(
            "wechatPoiHistory");
    /**
     * POI records from the mobile source, keyed by the POI key; each carries the id of the user
     * who saved it, and loadPois shows only those matching the current user.
     */
    public ILocalDataStore mobilePoiStore = LocalDataStoreUtils.getLocalDataStore(
            "mobilePoiHistory");

    /**
     * ShareMessageZenmeVio records keyed by the route's mainRouteId, with the saving user's id
     * kept in plateNumber for filtering on load.
     */
    public ILocalDataStore mobileRouteStore = LocalDataStoreUtils.getLocalDataStore(
            "mobileRouteHistory");

    /**
     * Road-trip guide records keyed by a composite key that embeds the user id and guide id, built
     * in saveRoadTripGuide.
     */
    public ILocalDataStore roadTripStore = LocalDataStoreUtils.getLocalDataStore(
            "roadTripHistory");

    /**
     * GroupInfo records plus, under each user id key, a JSON list of that user's record keys; it
     * is read by loadGroupMeets and pruned by removeZendaRa.
     */
    public ILocalDataStore zendaRaStore = LocalDataStoreUtils.getLocalDataStore(
            "zendaRaHistory");

    /**
     * GroupInfoBean records written by saveGroupInfoBeanForZendaRa, plus a per-user JSON key list
     * stored under the user id, in the same layout as zendaRaStore.
     */
    public ILocalDataStore newZendaRaStore = LocalDataStoreUtils.getLocalDataStore(
            "newZendaRaHistory");

    /**
     * GroupInfoBean update records written by saveGroupInfoBean, plus a per-user JSON key list
     * stored under the user id.
     */
    public ILocalDataStore groupInfoBeanStore = LocalDataStoreUtils.getLocalDataStore(
            "groupInfoBeanHistory");

    /**
     * ShareMessageText campaign entries keyed by activity id and save time; it has no per-user
     * index, and every key is loaded.
     */
    public ILocalDataStore campaignMessageStore = LocalDataStoreUtils.getLocalDataStore(
            "campaignMessageHistory");

    /**
     * Builds a list entry from a stored guide; url carries the guide id, and the occurrence list
     * and delete-status map are the bean's own objects assigned by reference, so they hold the
     * timestamps that saveRoadTripGuide recorded.
     */
    public final ShareMessageBean toRoadTripMessage(RoadTripGuideBean roadTripGuideBean) {
        ShareMessageSimple shareMessage = new ShareMessageSimple();
        shareMessage.userId = roadTripGuideBean.userid;
        shareMessage.url = roadTripGuideBean.guideId;
        shareMessage.key = roadTripGuideBean.key;
        shareMessage.iconRes = R.drawable.icon_mobile_road_trip_notice;
        shareMessage.source = Message.MessageSource.FROM_MOBILE;
        shareMessage.type = Message.MessageType.TRIP_GUIDE;
        shareMessage.messageTitle = roadTripGuideBean.travelGuideName;
        shareMessage.sameTipsTimestampList = roadTripGuideBean.sameTimestampList;
        shareMessage.deleteStatusMap = roadTripGuideBean.deleteStatus;
        return shareMessage;
    }

    /**
     * Stores one campaign inbox item as a new ShareMessageText entry on each call, so the same
     * activity received twice yields two entries that differ by save time.
     */
    public void saveCampaign(ActivityInfo.MessageItem messageItem) {
        if (messageItem == null) return;

        InboxContent inboxContent = messageItem.getInboxContent();
        if (inboxContent == null) {
            TLog.w(TAG, "saveCampaign: inbox content is null");
            return;
        }

        String title = inboxContent.getTitle();
        String content = inboxContent.getContent();
        String iconUrl = inboxContent.getIconUrl();
        String linkUrl = inboxContent.getLinkUrl();
        String activityId = messageItem.getActivityId();
        String msgType = messageItem.getMsgType();

        TLog.d(TAG, "saveCampaign: activityId=" + activityId + ", msgType=" + msgType + 
                ", title=" + title + ", link=" + linkUrl);

        // 只有当链接存在时才保存并显示
        if (TextUtils.isEmpty(linkUrl)) {
            // A campaign without a link is neither stored nor counted, because this return comes
            // before the count increment below.
            return;
        }

        // The count is bumped only once the store exists, so a missing store drops the item
        // without touching the unread total.
        if (campaignMessageStore != null) {
            // 录入数无论何时都+1
            ServiceManager.getInstance().getUserCenterService().getUserMessageRepository()
                    .incrementUserRecMessageAndUnreadCount();

            // The one timestamp serves both as part of the key and as shareTimestamp, keeping the
            // two consistent for this entry.
            long timestamp = System.currentTimeMillis();
            // Key: activityId + timestamp 确保唯一性
            String key = (TextUtils.isEmpty(activityId) ? "unknown" : activityId) + "_" + timestamp;

            ShareMessageText shareMessageText = new ShareMessageText();
            shareMessageText.key = key;
            // Falls back to a fixed display title when the inbox title is empty, so the list never
            // shows a blank heading.
            shareMessageText.messageTitle = TextUtils.isEmpty(title) ? "运营活动" : title;
            // loadCampaignMessages sets CAMPAIGN again after parsing, so the type holds even if
            // the stored JSON lacks it.
            shareMessageText.type = Message.MessageType.CAMPAIGN;
            shareMessageText.shareTimestamp = timestamp;
            shareMessageText.content = content;
            shareMessageText.iconUrl = iconUrl;
            shareMessageText.linkUrl = linkUrl;
            shareMessageText.activityId = activityId;
            shareMessageText.msgType = msgType;

            String json = GsonUtils.toJson(shareMessageText);
            campaignMessageStore.putString(key, json);
        }
    }

    /**
     * Saves a group update as a new record stamped with the current time, then appends its key to
     * the current user's index so loadGroupInfoBeans can find it.
     */
    public void saveGroupInfoBean(GroupInfoBean groupInfoBean) {
        TLog.d(TAG, "saveGroupInfoBean: " + groupInfoBean);
        if (groupInfoBean == null) {
            return;
        }
        // 录入数无论何时都+1
        ServiceManager.getInstance().getUserCenterService().getUserMessageRepository()
                .incrementUserRecMessageAndUnreadCount();

        // The bean is stamped before the key is built, so the stored JSON and the key share the
        // same timestamp, and toGroupUpdateMessage rebuilds this key from the same two getters
        // when the entry is later removed.
        groupInfoBean.setTimeStamp(System.currentTimeMillis());
        String key = groupInfoBean.getGroupId() + groupInfoBean.getTimeStamp();
        String value = GsonUtils.toJson(groupInfoBean);
        groupInfoBeanStore.putString(key, value);

        // 索引
        String currentUserId = getCurrentUserId();
        // The index lives in the same store under the user id, so loaders fetch it by that one key
        // rather than scanning all keys, and the index entry is never parsed as a record.
        String result = groupInfoBeanStore.getString(currentUserId, null);
        ArrayList<String> keyList;
        if (TextUtils.isEmpty(result)) {
            keyList = new ArrayList<>();
        } else {
            // A raw ArrayList is used, so Gson fills it with the JSON strings of the stored keys;
            // an unparsable index yields null and is replaced by an empty list.
            keyList = GsonUtils.fromJson(result, ArrayList.class);
            if (keyList == null) {
                keyList = new ArrayList<>();
            }
        }
        // Prevents duplicate index entries when two saves produce the same key, for example two
        // saves of the same group within one millisecond.
        if (!keyList.contains(key)) {
            keyList.add(key);
        }
        groupInfoBeanStore.putString(currentUserId, GsonUtils.toJson(keyList));
    }

    /**
     * Saves a group meet whose stored time becomes the group event time in milliseconds rather
     * than the save time, then appends its key to the current user's index in newZendaRaStore.
     */
    public void saveGroupInfoBeanForZendaRa(GroupInfoBean groupInfoBean) {
        TLog.d(TAG, "saveGroupInfoBeanForZendaRa: " + groupInfoBean);
        if (groupInfoBean == null) {
            return;
        }
        // 录入数无论何时都+1
        ServiceManager.getInstance().getUserCenterService().getUserMessageRepository()
                .incrementUserRecMessageAndUnreadCount();

        // The message count has already been incremented at this point, so a bean without group
        // info is counted but not stored.
        if (groupInfoBean.getGroupInfo() == null) {
            TLog.w(TAG, "saveGroupInfoBeanForZendaRa: groupInfo is null, skip");
            return;
        }
        // Key=groupId+eventTimestamp in ms, the key toZendaRaMessage rebuilds for deletion
        String key = groupInfoBean.getGroupId() + groupInfoBean.getGroupInfo().getEventTimestamp() * 1000L;

        // 精确到毫秒
        long eventTimestampMillis = groupInfoBean.getGroupInfo().getEventTimestamp() * 1000L;
        // Writing the converted value back means the stored bean holds milliseconds; for example
        // an event time of 1234 seconds is stored as 1234000.
        groupInfoBean.getGroupInfo().setEventTimestamp(eventTimestampMillis);

        // 生成消息时用效力时间作为消息的时间戳
        groupInfoBean.setTimeStamp(eventTimestampMillis);

        String value = GsonUtils.toJson(groupInfoBean);
        newZendaRaStore.putString(key, value);

        // 索引
        String currentUserId = getCurrentUserId();
        String result = newZendaRaStore.getString(currentUserId, null);
        ArrayList<String> keyList;
        if (TextUtils.isEmpty(result)) {
            keyList = new ArrayList<>();
        } else {
            keyList = GsonUtils.fromJson(result, ArrayList.class);
            if (keyList == null) {
                keyList = new ArrayList<>();
            }
        }
        if (!keyList.contains(key)) {
            keyList.add(key);
        }
        newZendaRaStore.putString(currentUserId, GsonUtils.toJson(keyList));
    }

    /**
     * Records one received POI share; a repeated share of the same key adds a timestamp to the
     * stored record instead of creating another entry.
     */
    public void savePoi(LocationSharePoiInfo locationSharePoiInfo) {
        TLog.d(TAG, "savePoi: " + locationSharePoiInfo);

        if (locationSharePoiInfo == null || locationSharePoiInfo.getSource() == null) {
            return;
        }

        // 录入数无论何时都+1
        ServiceManager.getInstance().getUserCenterService().getUserMessageRepository()
                .incrementUserRecMessageAndUnreadCount();

        // save
        Message.MessageSource source;
        // Only an exact match on the mobile source string selects the mobile store; every other
        // non-null source string goes to the wechat store.
        if (locationSharePoiInfo.getSource().equals("腾讯地图")) {
            source = Message.MessageSource.FROM_MOBILE;
        } else {
            source = Message.MessageSource.FROM_WECHAT;
        }
        // 从本地数据库中查询记录
        LocationSharePoiInfo locationPoiInfo = loadPoi(source, locationSharePoiInfo.getKey());
        long currentTimestampMillis = System.currentTimeMillis();
        // Example: a first save at time t1 stores the list [t1] and the map {t1:false}; a second
        // save at t2 gives [t1, t2] and {t1:false, t2:false}, and markPoiDeleted with t1 turns the
        // map into {t1:true, t2:false}.
        if (locationPoiInfo == null) {
            // new创建
            locationSharePoiInfo.setHistoryTime(currentTimestampMillis);
            locationSharePoiInfo.sameTipsTimestampList = new ArrayList<>();
            locationSharePoiInfo.sameTipsTimestampList.add(currentTimestampMillis);
            locationSharePoiInfo.deleteStatus = new HashMap<>();
            locationSharePoiInfo.deleteStatus.put(currentTimestampMillis, false);
            // Only mobile records carry a user id, because loadPois filters the mobile list by it
            // and does not filter the wechat list.
            if (source == Message.MessageSource.FROM_MOBILE) {
                // 保存当前登录的userId
                locationSharePoiInfo.setUserId(getCurrentUserId());
                String json = GsonUtils.toJson(locationSharePoiInfo);
                mobilePoiStore.putString(locationSharePoiInfo.getKey(), json);
            } else {
                String json = GsonUtils.toJson(locationSharePoiInfo);
                wechatPoiStore.putString(locationSharePoiInfo.getKey(), json);
            }
        } else {
            // 在原有数据上修改
            if (source == Message.MessageSource.FROM_MOBILE) {
                locationPoiInfo.sameTipsTimestampList.add(currentTimestampMillis);
                locationPoiInfo.deleteStatus.put(currentTimestampMillis, false);
                String json = GsonUtils.toJson(locationPoiInfo);
                mobilePoiStore.putString(locationPoiInfo.getKey(), json);
            } else {
                locationPoiInfo.sameTipsTimestampList.add(currentTimestampMillis);
                locationPoiInfo.deleteStatus.put(currentTimestampMillis, false);
                String json = GsonUtils.toJson(locationPoiInfo);
                wechatPoiStore.putString(locationPoiInfo.getKey(), json);
            }
        }
    }

    /**
     * Saves a road-trip guide once per user and guide, adding a timestamp on repeat saves; the
     * bean's userid and key are overwritten from the current login before the lookup.
     */
    public void saveRoadTripGuide(RoadTripGuideBean roadTripGuideBean) {
        TLog.d(TAG, "saveRoadTripGuide: " + roadTripGuideBean);
        if (roadTripGuideBean == null || roadTripGuideBean.fromSource == null) {
            return;
        }
        // 录入数无论何时都+1
        ServiceManager.getInstance().getUserCenterService().getUserMessageRepository()
                .incrementUserRecMessageAndUnreadCount();

        // save
        String userId = getCurrentUserId();
        roadTripGuideBean.userid = userId;
        // Embedding the user id in the key gives each user a separate record for the same guide,
        // and loadRoadTripGuides also filters by userid.
        roadTripGuideBean.key = "key_user_travel_segment_detail_data_" + roadTripGuideBean.userid + "_"
                + roadTripGuideBean.guideId;
        RoadTripGuideBean localRoadTripData = loadRoadTripGuide(roadTripGuideBean.key);
        long currentTimestampMillis = System.currentTimeMillis();
        // A new record gets historyTime, one timestamp in the list and a false delete flag for it,
        // matching the shape that markRoadTripGuideDeleted expects.
        if (localRoadTripData == null) {
            // new创建
            roadTripGuideBean.historyTime = currentTimestampMillis;
            roadTripGuideBean.sameTimestampList = new ArrayList<>();
            roadTripGuideBean.sameTimestampList.add(currentTimestampMillis);
            roadTripGuideBean.deleteStatus = new HashMap<>();
            roadTripGuideBean.deleteStatus.put(currentTimestampMillis, false);
            roadTripGuideBean.userid = getCurrentUserId();
            String json = GsonUtils.toJson(roadTripGuideBean);
            roadTripStore.putString(roadTripGuideBean.key, json);
        } else {
            // 在原有数据上修改
            localRoadTripData.sameTimestampList.add(currentTimestampMillis);
            localRoadTripData.deleteStatus.put(currentTimestampMillis, false);
            String json = GsonUtils.toJson(localRoadTripData);
            roadTripStore.putString(localRoadTripData.key, json);
        }
    }

    /**
     * Records one received route, keyed by its mainRouteId; the caller must supply syncRouteInfo,
     * and for a new route also start and dest, because they are dereferenced without checks.
     */
    public void saveRoute(MobileZenmeVioInfo zenmeVioInfo) {
        TLog.d(TAG, "saveRoute: " + zenmeVioInfo);
        if (zenmeVioInfo == null || mobileRouteStore == null) {
            return;
        }
        // 录入数无论何时都+1
        ServiceManager.getInstance().getUserCenterService().getUserMessageRepository()
                .incrementUserRecMessageAndUnreadCount();

        // save
        String zenmeVioInfoJson =
                mobileRouteStore.getString(zenmeVioInfo.syncRouteInfo.mainRouteId, null);
        long currentTimestampMillis = System.currentTimeMillis();
        // A missing JSON entry means the route is new and a ShareMessageZenmeVio is built from
        // scratch; otherwise the stored message is parsed and extended.
        if (zenmeVioInfoJson == null) {
            // new创建
            ShareMessageZenmeVio shareMessageZenmeVio = new ShareMessageZenmeVio();
            shareMessageZenmeVio.iconRes = R.drawable.icon_mobile_route_notice;
            // The title combines the start and destination names, for example start "A" and
            // destination "B" fill the two slots of the fixed format.
            String routeName = String.format("起点：%s 终点：%s",
                    zenmeVioInfo.start.getName(), zenmeVioInfo.dest.getName());
            shareMessageZenmeVio.messageTitle = routeName;
            shareMessageZenmeVio.source = Message.MessageSource.FROM_MOBILE;
            shareMessageZenmeVio.type = Message.MessageType.ROUTE;
            shareMessageZenmeVio.sameTipsTimestampList = new ArrayList<>();
            shareMessageZenmeVio.sameTipsTimestampList.add(currentTimestampMillis);
            shareMessageZenmeVio.deleteStatusMap = new HashMap<>();
            shareMessageZenmeVio.deleteStatusMap.put(currentTimestampMillis, false);
            shareMessageZenmeVio.key = zenmeVioInfo.syncRouteInfo.mainRouteId;
            shareMessageZenmeVio.syncInfo = zenmeVioInfo;
            // plateNumber holds the current user id, and loadRouteHistory keeps only messages
            // whose plateNumber equals the requested user id.
            shareMessageZenmeVio.plateNumber = getCurrentUserId();
            String jsonStr = GsonUtils.toJson(shareMessageZenmeVio);
            mobileRouteStore.putString(zenmeVioInfo.syncRouteInfo.mainRouteId, jsonStr);
        } else {
            // 在原有数据上修改
            ShareMessageBean localRouteSyncInfo =
                    GsonUtils.fromJson(zenmeVioInfoJson, ShareMessageZenmeVio.class);
            // 修改
            ArrayList<Long> sameTimestampList = localRouteSyncInfo.sameTipsTimestampList;
            // Older records may lack the list or the map; each is updated only if present, and the
            // record is rewritten either way.
            if (sameTimestampList != null) {
                sameTimestampList.add(currentTimestampMillis);
            }

            HashMap<Long, Boolean> deleteStatusMap = localRouteSyncInfo.deleteStatusMap;
            if (deleteStatusMap != null) {
                deleteStatusMap.put(currentTimestampMillis, false);
            }

            String json = GsonUtils.toJson(localRouteSyncInfo);
            mobileRouteStore.putString(zenmeVioInfo.syncRouteInfo.mainRouteId, json);
        }
    }

    /**
     * Wipes every record in one POI store chosen by the source string; other sources, including
     * routes, trips and groups, are ignored.
     */
    public void clearHistory(String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if ("微信".equals(source)) {
            if (wechatPoiStore != null) {
                wechatPoiStore.clear();
            }
        } else if ("腾讯地图".equals(source)) {
            if (mobilePoiStore != null) {
                mobilePoiStore.clear();
            }
        }
    }

    /**
     * Deletes one POI record outright by key from the store matching the source string; an unknown
     * source or a missing key changes nothing.
     */
    public void removeHistory(String key, String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if ("微信".equals(source)) {
            if (wechatPoiStore.contains(key)) {
                wechatPoiStore.remove(key);
            }
        } else if ("腾讯地图".equals(source)) {
            if (mobilePoiStore.contains(key)) {
                mobilePoiStore.remove(key);
            }
        }
    }

    /**
     * Flags one occurrence of a route as deleted without removing the record; position is used as
     * a key of deleteStatusMap, so it should be one of the stored timestamps, and any other value
     * adds a new true entry.
     */
    public void markRouteDeleted(String key, long position) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mobileRouteStore != null) {
            String json = mobileRouteStore.getString(key, null);
            ShareMessageBean routeMessage = GsonUtils.fromJson(json, ShareMessageZenmeVio.class);
            if (routeMessage != null) {
                HashMap<Long, Boolean> deleteMap = routeMessage.deleteStatusMap;
                ArrayList<Long> sameTimestampList = routeMessage.sameTipsTimestampList;
                // Both collections must be present before writing, so a record missing either one
                // is left unchanged.
                if (deleteMap != null && sameTimestampList != null) {
                    // 删除
                    deleteMap.put(position, true);
                    mobileRouteStore.putString(key, GsonUtils.toJson(routeMessage));
                }
            }
        }
    }

    /**
     * Removes the whole POI record, not a single occurrence; see markPoiDeleted for flagging one
     * timestamp.
     */
    public void removePoi(LocationSharePoiInfo locationSharePoiInfo) {
        removeHistory(locationSharePoiInfo.getKey(), locationSharePoiInfo.getSource());
    }

    /**
     * Builds the full history for the current user in a fixed order: routes, wechat POIs, mobile
     * POIs, road trips, group meets, new group meets, group updates, then campaigns; no sorting
     * across kinds happens here.
     */
    public ArrayList<ShareMessageBean> getAllHistory() {
        ArrayList<ShareMessageBean> messages = new ArrayList<>();

        // 加载历史位置
        // userId
        String currentUserId = getCurrentUserId();

        // —— 目的地反馈
        ArrayList<ShareMessageZenmeVio> mobiles = loadRouteHistory(currentUserId);
        ArrayList<ShareMessageBean> mobileShareMessageList = new ArrayList<>();
        // loadRouteHistory returns null when the store is missing or a read fails, so that case
        // simply adds nothing.
        if (mobiles != null && !mobiles.isEmpty()) {
            mobileShareMessageList.addAll(mobiles);
        }
        messages.addAll(mobileShareMessageList);

        // 加载微信目的地or腾讯地图POI保存的目的地
        // —— 目的地分享
        ArrayList<? extends LocationSharePoiInfo> wechats = loadPois("微信");
        ArrayList<ShareMessageBean> wechatShareMessageList = new ArrayList<>();
        if (wechats != null && !wechats.isEmpty()) {
            for (LocationSharePoiInfo wechat : wechats) {
                wechatShareMessageList.add(toPoiMessage(wechat));
            }
        }
        messages.addAll(wechatShareMessageList);

        // —— 目的地分享
        ArrayList<? extends LocationSharePoiInfo> tencentMobiles = loadPois("腾讯地图");
        ArrayList<ShareMessageBean> tencentShareMessageList = new ArrayList<>();
        if (tencentMobiles != null && !tencentMobiles.isEmpty()) {
            for (LocationSharePoiInfo tencent : tencentMobiles) {
                tencentShareMessageList.add(toPoiMessage(tencent));
            }
        }
        // 加入到匹配消息列表
        messages.addAll(tencentShareMessageList);

        // 加载促航
        // —— 促航提醒
        ArrayList<RoadTripGuideBean> roadTrips = loadRoadTripGuides(currentUserId);
        ArrayList<ShareMessageBean> roadTripShareMessageList = new ArrayList<>();
        if (roadTrips != null && !roadTrips.isEmpty()) {
            for (RoadTripGuideBean roadTrip : roadTrips) {
                roadTripShareMessageList.add(toRoadTripMessage(roadTrip));
            }
        }
        // 加入到匹配消息列表
        messages.addAll(roadTripShareMessageList);

        // 加载已经加入的组团
        // —— 组团（推送groupPlan）
        ArrayList<GroupInfo> groupPlans = loadGroupMeets(currentUserId);
        ArrayList<ShareMessageBean> groupPlanMessageList = new ArrayList<>();
        if (groupPlans != null && !groupPlans.isEmpty()) {
            for (GroupInfo groupPlan : groupPlans) {
                groupPlanMessageList.add(toGroupPlanMessage(groupPlan));
            }
        }
        // 加入到匹配消息列表
        messages.addAll(groupPlanMessageList);

        // —— 组团
        ArrayList<GroupInfoBean> newGroupMeets = loadNewGroupMeets(currentUserId);
        ArrayList<ShareMessageBean> newGroupPlanList = new ArrayList<>();
        if (newGroupMeets != null && !newGroupMeets.isEmpty()) {
            for (GroupInfoBean newGroup : newGroupMeets) {
                newGroupPlanList.add(toZendaRaMessage(newGroup));
            }
        }
        // 加入到匹配消息列表
        messages.addAll(newGroupPlanList);

        // —— 组团更新
        ArrayList<GroupInfoBean> groupInfoBeans = loadGroupInfoBeans(currentUserId);
        ArrayList<ShareMessageBean> groupInfoBeanList = new ArrayList<>();
        if (groupInfoBeans != null && !groupInfoBeans.isEmpty()) {
            for (GroupInfoBean groupInfoBean : groupInfoBeans) {
                groupInfoBeanList.add(toGroupUpdateMessage(groupInfoBean));
            }
        }
        // 加入到匹配消息列表
        messages.addAll(groupInfoBeanList);

        // —— 运营活动
        ArrayList<ShareMessageText> campaignMessages = loadCampaignMessages();
        if (campaignMessages != null && !campaignMessages.isEmpty()) {
            messages.addAll(campaignMessages);
        }

        return messages;
    }

    /**
     * Returns the stored POI for a key from the store chosen by source, or null for an empty key,
     * a source other than wechat or mobile, or no stored record.
     */
    public LocationSharePoiInfo loadPoi(Message.MessageSource source, String key) {
        if (key != null && !key.isEmpty() && (source == Message.MessageSource.FROM_WECHAT ||
                source == Message.MessageSource.FROM_MOBILE)) {
            String json = null;
            if (source == Message.MessageSource.FROM_MOBILE) {
                json = mobilePoiStore.getString(key, null);
            } else {
                json = wechatPoiStore.getString(key, null);
            }
            LocationSharePoiInfo locationSharePoiInfo =
                    GsonUtils.fromJson(json, LocationSharePoiInfo.class);
            return locationSharePoiInfo;
        }
        return null;
    }

    /**
     * Returns the stored guide for the composite key built in saveRoadTripGuide, or null for an
     * empty key.
     */
    public RoadTripGuideBean loadRoadTripGuide(String key) {
        if (key != null && !key.isEmpty()) {
            String json = roadTripStore.getString(key, null);
            RoadTripGuideBean roadTripGuideBean =
                    GsonUtils.fromJson(json, RoadTripGuideBean.class);
            return roadTripGuideBean;
        }
        return null;
    }

    /**
     * Derives the id from the login JSON on each call; with no login info stored it returns an
     * empty string, and every per-user key and filter in this class then uses that value.
     */
    public final String getCurrentUserId() {
        // userId
        String userJson = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository()
                .getUserLoginInfo();
        String currentUserId = "";
        if (!TextUtils.isEmpty(userJson)) {
            UserAccountInfo userAccountInfo =
                    GsonUtils.fromJson(userJson, UserAccountInfo.class);
            // String.valueOf turns the numeric or object userId into the text used in keys,
            // indexes, plateNumber and POI user ids.
            currentUserId = String.valueOf(userAccountInfo.userId);
        }
        return currentUserId;
    }

    /**
     * The key is rebuilt from groupId and timeStamp. For saveGroupInfoBeanForZendaRa records,
     * timeStamp is the event time in milliseconds.
     */
    public final ShareMessageBean toZendaRaMessage(GroupInfoBean groupInfoBean) {
        ShareMessageBean shareMessage = new ShareMessageBean();
        shareMessage.key = groupInfoBean.getGroupId() + groupInfoBean.getTimeStamp();
        shareMessage.source = Message.MessageSource.FROM_MOBILE;
        shareMessage.shareTimestamp = groupInfoBean.getTimeStamp();
        shareMessage.type = Message.MessageType.GROUP_MEET;
        shareMessage.messageTitle = groupInfoBean.getGroupName();
        shareMessage.iconRes = R.drawable.icon_mobile_group_meet_notice;
        shareMessage.planId = String.valueOf(groupInfoBean.getGroupId());
        // The map holds a single false flag under the entry's timestamp, since each group record
        // is one occurrence.
        HashMap<Long, Boolean> map = new HashMap<>();
        map.put(groupInfoBean.getTimeStamp(), false);
        shareMessage.deleteStatusMap = map;
        return shareMessage;
    }

    /**
     * The message type comes from the bean's effective action, and the bean's travel guide is
     * carried along.
     */
    public final ShareMessageBean toGroupUpdateMessage(GroupInfoBean groupInfoBean) {
        ShareMessageBean shareMessage = new ShareMessageBean();
        shareMessage.key = groupInfoBean.getGroupId() + groupInfoBean.getTimeStamp();
        shareMessage.source = Message.MessageSource.FROM_MOBILE;
        shareMessage.shareTimestamp = groupInfoBean.getTimeStamp();
        // The type depends on the effective action string; see toGroupMessageType for the mapping.
        shareMessage.type = toGroupMessageType(groupInfoBean.getEffectiveAction());
        shareMessage.messageTitle = groupInfoBean.getGroupName();
        shareMessage.iconRes = R.drawable.icon_mobile_group_meet_notice;
        shareMessage.travelGuide = groupInfoBean.getTravelGuide();
        shareMessage.planId = String.valueOf(groupInfoBean.getGroupId());
        HashMap<Long, Boolean> map = new HashMap<>();
        map.put(groupInfoBean.getTimeStamp(), false);
        shareMessage.deleteStatusMap = map;
        return shareMessage;
    }

    /**
     * Converts a stored GroupInfo into a group meet entry with a fixed title.
     */
    public final ShareMessageBean toGroupPlanMessage(GroupInfo groupInfo) {
        ShareMessageBean shareMessage = new ShareMessageBean();
        // The plan id and the event time are added as numbers before conversion, for example plan
        // id 5 and event time 1000 give the key "1005".
        shareMessage.key = String.valueOf(groupInfo.getPlanId() + groupInfo.getEventTimestamp().longValue());
        shareMessage.source = Message.MessageSource.FROM_MOBILE;
        shareMessage.shareTimestamp = groupInfo.getEventTimestamp();
        shareMessage.type = Message.MessageType.GROUP_MEET;
        shareMessage.messageTitle = "我的组队";
        shareMessage.iconRes = R.drawable.icon_mobile_group_meet_notice;
        shareMessage.planId = String.valueOf(groupInfo.getPlanId());
        HashMap<Long, Boolean> map = new HashMap<>();
        map.put(groupInfo.getEventTimestamp(), false);
        shareMessage.deleteStatusMap = map;
        return shareMessage;
    }

    /**
     * 获取所有运营活动消息
     * @return 运营活动消息列表
     */
    public ArrayList<ShareMessageText> loadCampaignMessages() {
        ArrayList<ShareMessageText> campaignMessages = new ArrayList<>();
        if (campaignMessageStore == null) {
            return campaignMessages;
        }
        // Every key in this store is a campaign entry, so all keys are read with no index lookup.
        String[] keys = campaignMessageStore.getAllKeys();
        if (keys == null || keys.length == 0) {
            return campaignMessages;
        }
        for (String key : keys) {
            String json = campaignMessageStore.getString(key, null);
            if (!TextUtils.isEmpty(json)) {
                // ShareMessageText 继承 ShareMessageBean
                ShareMessageText message = GsonUtils.fromJson(json, ShareMessageText.class);
                if (message != null) {
                    message.type = Message.MessageType.CAMPAIGN;
                    campaignMessages.add(message);
                }
            }
        }
        return campaignMessages;
    }

    /**
     * Reads the current user's key list from groupInfoBeanStore and parses each listed record;
     * keys whose record is gone or unparsable are skipped, so the result can be shorter than the
     * index.
     */
    public final ArrayList<GroupInfoBean> loadGroupInfoBeans(String userId) {
        if (groupInfoBeanStore == null) {
            return new ArrayList<>();
        }
        ArrayList<GroupInfoBean> groupInfoBeanList = new ArrayList<>();
        String json = groupInfoBeanStore.getString(userId, null);
        if (!TextUtils.isEmpty(json)) {
            ArrayList<String> keyList = GsonUtils.fromJson(json, ArrayList.class);
            if (keyList == null || keyList.isEmpty()) {
                return groupInfoBeanList;
            }
            for (String key : keyList) {
                GroupInfoBean groupInfoBean = GsonUtils.fromJson(
                        groupInfoBeanStore.getString(key, null), GroupInfoBean.class);
                if (groupInfoBean != null) {
                    groupInfoBeanList.add(groupInfoBean);
                }
            }
        }
        return groupInfoBeanList;
    }

    /**
     * Same index-driven read as loadGroupInfoBeans, applied to zendaRaStore with GroupInfo
     * records.
     */
    public final ArrayList<GroupInfo> loadGroupMeets(String userId) {
        if (zendaRaStore == null) {
            return new ArrayList<>();
        }
        ArrayList<GroupInfo> groupInfoList = new ArrayList<>();
        String json = zendaRaStore.getString(userId, null);
        if (!TextUtils.isEmpty(json)) {
            ArrayList<String> keyList = GsonUtils.fromJson(json, ArrayList.class);
            if (keyList == null || keyList.isEmpty()) {
                return groupInfoList;
            }
            for (String key : keyList) {
                GroupInfo groupInfo = GsonUtils.fromJson(
                        zendaRaStore.getString(key, null), GroupInfo.class);
                // A plan id of 0 excludes the record from the result even though it stays in the
                // store and the index.
                if (groupInfo != null && groupInfo.getPlanId() != 0L) {
                    groupInfoList.add(groupInfo);
                }
            }
        }
        return groupInfoList;
    }

    /**
     * Same index-driven read as loadGroupInfoBeans, applied to newZendaRaStore records.
     */
    public final ArrayList<GroupInfoBean> loadNewGroupMeets(String userId) {
        if (newZendaRaStore == null) {
            return new ArrayList<>();
        }
        ArrayList<GroupInfoBean> groupInfoBeanList = new ArrayList<>();
        String json = newZendaRaStore.getString(userId, null);
        if (!TextUtils.isEmpty(json)) {
            ArrayList<String> keyList = GsonUtils.fromJson(json, ArrayList.class);
            if (keyList == null || keyList.isEmpty()) {
                return groupInfoBeanList;
            }
            for (String key : keyList) {
                GroupInfoBean groupInfoBean = GsonUtils.fromJson(
                        newZendaRaStore.getString(key, null), GroupInfoBean.class);
                if (groupInfoBean != null) {
                    groupInfoBeanList.add(groupInfoBean);
                }
            }
        }
        return groupInfoBeanList;
    }

    /**
     * Loads all POI records for one source string; it returns null rather than an empty list for
     * an empty source, an unknown source or a store without keys.
     */
    public ArrayList<? extends LocationSharePoiInfo> loadPois(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // userId
        String currentUserId = getCurrentUserId();
        TLog.d(TAG, "loadHistory: " + source + "; currentUserId: " + currentUserId);
        if ("微信".equals(source)) {
            String[] keys = wechatPoiStore.getAllKeys();
            if (keys != null && keys.length > 0) {
                ArrayList<LocationSharePoiInfo> locationSharePoiInfoList = new ArrayList<>();
                for (String key : keys) {
                    LocationSharePoiInfo historyPoi = GsonUtils.fromJson(
                            wechatPoiStore.getString(key, null), LocationSharePoiInfo.class);
                    if (historyPoi != null) {
                        locationSharePoiInfoList.add(historyPoi);
                    }
                }
                // Sorting relies on the natural ordering that LocationSharePoiInfo defines.
                Collections.sort(locationSharePoiInfoList);
                // 排序
                return locationSharePoiInfoList;
            } else {
                // Callers must handle null here; getAllHistory does so by skipping the source.
                return null;
            }
        } else if ("腾讯地图".equals(source)) {
            String[] keys = mobilePoiStore.getAllKeys();
            if (keys != null && keys.length > 0) {
                ArrayList<LocationSharePoiInfo> mobiles = new ArrayList<>();
                for (String key : keys) {
                    LocationSharePoiInfo historyPoi = GsonUtils.fromJson(
                            mobilePoiStore.getString(key, null), LocationSharePoiInfo.class);
                    // userId必现且必须相同，才能加入到对应展示列表中
                    if (historyPoi != null && historyPoi.getUserId() != null &&
                            historyPoi.getUserId().equals(currentUserId)) {
                        mobiles.add(historyPoi);
                    }
                }
                // The list can be empty after filtering even though keys existed, and in that case
                // an empty list is returned, not null.
                Collections.sort(mobiles);
                return mobiles;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns this user's route messages, an empty list when none match, or null when the store is
     * missing or any read or parse throws.
     */
    public final ArrayList<ShareMessageZenmeVio> loadRouteHistory(String userId) {
        try {
            ArrayList<ShareMessageZenmeVio> result;
            if (mobileRouteStore != null) {
                result = new ArrayList<>();
                String[] keys = mobileRouteStore.getAllKeys();
                if (keys != null && keys.length > 0) {
                    for (int i = 0; i < keys.length; ++i) {
                        ShareMessageZenmeVio routeMessage = GsonUtils.fromJson(
                                mobileRouteStore.getString(keys[i], null),
                                ShareMessageZenmeVio.class);
                        if (routeMessage != null && routeMessage.plateNumber != null &&
                                routeMessage.plateNumber.equals(userId)) {
                            // The icon is reset on every load, so entries display the route icon
                            // whatever the stored JSON says.
                            routeMessage.iconRes = R.drawable.icon_mobile_route_notice;
                            result.add(routeMessage);
                        }
                    }
                }
                return result;
            }
            return null;
        } catch (Exception e) {
            TLog.e(TAG, "loadHistoryRouteFromMobile: " + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Returns this user's guides from a full key scan, or null only when the store handle is
     * missing.
     */
    public final ArrayList<RoadTripGuideBean> loadRoadTripGuides(String userId) {
        if (roadTripStore != null) {
            ArrayList<RoadTripGuideBean> roadTripGuideBeanList = new ArrayList<>();
            String[] keys = roadTripStore.getAllKeys();
            if (keys != null) {
                for (String key : keys) {
                    RoadTripGuideBean roadTripGuideBean = GsonUtils.fromJson(
                            roadTripStore.getString(key, null), RoadTripGuideBean.class);
                    if (roadTripGuideBean != null && roadTripGuideBean.userid != null &&
                            roadTripGuideBean.userid.equals(userId)) {
                        roadTripGuideBeanList.add(roadTripGuideBean);
                    }
                }
            }
            return roadTripGuideBeanList;
        }
        return null;
    }

    /**
     * Maps a POI record to a location entry; the source is recomputed from the record's source
     * string, and all POI entries share one icon.
     */
    public final ShareMessageBean toPoiMessage(LocationSharePoiInfo locationSharePoiInfo) {
        ShareMessageBean poiShareMessage = new ShareMessageBean();
        poiShareMessage.key = locationSharePoiInfo.getKey();
        poiShareMessage.iconRes = R.drawable.icon_wechat_link_notice;
        poiShareMessage.type = Message.MessageType.LOCATION;
        if ("微信".equals(locationSharePoiInfo.getSource())) {
            poiShareMessage.source = Message.MessageSource.FROM_WECHAT;
        } else {
            poiShareMessage.source = Message.MessageSource.FROM_MOBILE;
        }
        poiShareMessage.messageTitle = locationSharePoiInfo.getName();
        poiShareMessage.sameTipsTimestampList = locationSharePoiInfo.sameTipsTimestampList;
        poiShareMessage.deleteStatusMap = locationSharePoiInfo.deleteStatus;
        return poiShareMessage;
    }

    /**
     * Removes the whole campaign entry by key; the position argument is not read.
     */
    public void removeCampaign(String key, long position) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (campaignMessageStore != null && campaignMessageStore.contains(key)) {
            campaignMessageStore.remove(key);
        }
    }

    /**
     * Removes a group update record and then its key from the current user's index; nothing is
     * changed when the stored value does not parse as a GroupInfoBean.
     */
    public void removeGroupInfoBean(String key, long position) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (groupInfoBeanStore != null) {
            GroupInfoBean groupInfoBean = GsonUtils.fromJson(
                    groupInfoBeanStore.getString(key, null), GroupInfoBean.class);
            if (groupInfoBean != null) {
                // 移除值
                groupInfoBeanStore.remove(key);

                // 索引中将key移除
                String currentUserId = getCurrentUserId();
                String result = groupInfoBeanStore.getString(currentUserId, null);
                ArrayList<String> keyList;
                if (!TextUtils.isEmpty(result)) {
                    keyList = GsonUtils.fromJson(result, ArrayList.class);
                    // Only the current user's index is rewritten, so a key that sits in another
                    // user's index list is not removed from that list.
                    if (keyList != null && keyList.contains(key)) {
                        keyList.remove(key);
                        groupInfoBeanStore.putString(currentUserId,
                                GsonUtils.toJson(keyList));
                    }
                }
            }
        }
    }

    /**
     * Same record-then-index removal as removeGroupInfoBean, applied to newZendaRaStore.
     */
    public void removeNewZendaRa(String key, long position) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (newZendaRaStore != null) {
            GroupInfoBean groupInfoBean = GsonUtils.fromJson(
                    newZendaRaStore.getString(key, null), GroupInfoBean.class);
            if (groupInfoBean != null) {
                // 移除值
                newZendaRaStore.remove(key);

                // 索引中将key移除
                String currentUserId = getCurrentUserId();
                String result = newZendaRaStore.getString(currentUserId, null);
                ArrayList<String> keyList;
                if (!TextUtils.isEmpty(result)) {
                    keyList = GsonUtils.fromJson(result, ArrayList.class);
                    if (keyList != null && keyList.contains(key)) {
                        keyList.remove(key);
                        newZendaRaStore.putString(currentUserId,
                                GsonUtils.toJson(keyList));
                    }
                }
            }
        }
    }

    /**
     * Same record-then-index removal as removeGroupInfoBean, applied to zendaRaStore with
     * GroupInfo parsing.
     */
    public void removeZendaRa(String key, long position) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (zendaRaStore != null) {
            GroupInfo groupInfo = GsonUtils.fromJson(
                    zendaRaStore.getString(key, null), GroupInfo.class);
            if (groupInfo != null) {
                // 移除值
                zendaRaStore.remove(key);

                // 索引中将key移除
                String currentUserId = getCurrentUserId();
                String result = zendaRaStore.getString(currentUserId, null);
                ArrayList<String> keyList;
                if (!TextUtils.isEmpty(result)) {
                    keyList = GsonUtils.fromJson(result, ArrayList.class);
                    if (keyList != null && keyList.contains(key)) {
                        keyList.remove(key);
                        zendaRaStore.putString(currentUserId,
                                GsonUtils.toJson(keyList));
                    }
                }
            }
        }
    }

    /**
     * Flags one POI occurrence as deleted by timestamp in the store chosen by source; as in
     * markRouteDeleted, position acts as a deleteStatus key.
     */
    public void markPoiDeleted(String key, String source, long position) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if ("微信".equals(source)) {
            if (wechatPoiStore.contains(key)) {
                LocationSharePoiInfo locationSharePoiInfo = GsonUtils.fromJson(
                        wechatPoiStore.getString(key, null), LocationSharePoiInfo.class);
                if (locationSharePoiInfo != null) {
                    HashMap<Long, Boolean> deleteMap = locationSharePoiInfo.deleteStatus;
                    if (deleteMap != null) {
                        // 删除
                        deleteMap.put(position, true);
                    }
                }
                wechatPoiStore.putString(key, GsonUtils.toJson(locationSharePoiInfo));
            }
        } else if ("腾讯地图".equals(source)) {
            if (mobilePoiStore.contains(key)) {
                LocationSharePoiInfo locationSharePoiInfo = GsonUtils.fromJson(
                        mobilePoiStore.getString(key, null), LocationSharePoiInfo.class);
                if (locationSharePoiInfo != null) {
                    HashMap<Long, Boolean> deleteMap = locationSharePoiInfo.deleteStatus;
                    if (deleteMap != null) {
                        // 删除
                        deleteMap.put(position, true);
                    }
                }
                mobilePoiStore.putString(key, GsonUtils.toJson(locationSharePoiInfo));
            }
        }
    }

    /**
     * Flags one road-trip occurrence as deleted; the record is rewritten only when both the map
     * and the occurrence list exist.
     */
    public void markRoadTripGuideDeleted(String key, long position) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (roadTripStore != null) {
            String json = roadTripStore.getString(key, null);
            RoadTripGuideBean roadTripGuideBean = GsonUtils.fromJson(json,
                    RoadTripGuideBean.class);
            if (roadTripGuideBean != null) {
                HashMap<Long, Boolean> deleteMap = roadTripGuideBean.deleteStatus;
                ArrayList<Long> sameTimestampList = roadTripGuideBean.sameTimestampList;
                if (deleteMap != null && sameTimestampList != null) {
                    // 删除
                    deleteMap.put(position, true);
                    roadTripStore.putString(key, GsonUtils.toJson(roadTripGuideBean));
                }
            }
        }
    }

    /**
     * Maps a group action string to a message type: the finish action gives GROUP_FINISH, setting
     * or deleting a destination gives GROUP_DEST_CHANGED, and anything else, including null, gives
     * GROUP_UPDATE.
     */
    public final Message.MessageType toGroupMessageType(String action) {
        if ("action_plan_finish".equals(action)) {
            // 取消组团
            return Message.MessageType.GROUP_FINISH;
        }
        if ("action_set_destination".equals(action)
                || "action_del_destination".equals(action)) {
            // 目的地变化
            return Message.MessageType.GROUP_DEST_CHANGED;
        }
        // 组队更新
        return Message.MessageType.GROUP_UPDATE;
    }
}
