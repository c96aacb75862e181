/*
 * Static helpers for the user feedback feature. They read a bundled JSON asset of feedback entries
 * and merge it with server-provided issue types, build the request objects for submitting, listing
 * and supplementing feedback tickets, and sort returned UGC items into per-status lists. They also
 * classify the active network and derive audio cache file names and paths. The request builders
 * pull device, login, location and network data from shared services each time they are called.
 * The one mutable static field is connectivityManager, filled lazily by getActiveNetworkInfo; the
 * asset is read and parsed again on every loadFeedbackEntries call.
 */
package com.tencent.navibiz.userfeedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.navibiz.bean.config.IssueConfig;
import com.tencent.navibiz.userfeedback.bean.ExtInfo;
import com.tencent.navibiz.userfeedback.bean.FeedbackIssueReq;
import com.tencent.navibiz.userfeedback.bean.FeedbackIssueReqHeader;
import com.tencent.navibiz.userfeedback.bean.FeedbackListReq;
import com.tencent.navibiz.userfeedback.bean.FeedbackSubmitRequest;
import com.tencent.navibiz.userfeedback.bean.IssueType;
import com.tencent.navibiz.userfeedback.bean.IssueTypeResponse;
import com.tencent.navibiz.userfeedback.bean.QuestionLane;
import com.tencent.navibiz.userfeedback.bean.SubType;
import com.tencent.navibiz.userfeedback.bean.TicketModifyReq;
import com.tencent.navibiz.userfeedback.bean.UgcItem;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackIssueStatus;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackRawStatus;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackEntryEnum;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.adapter.bean.ChannelInfo;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.SystemUtils;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import app.display.GsonUtil;
import app.location2.LocationController;
import app.navi.adapter.NaviInitializer;
import app.util.AppUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackUtils {
    /**
     * Computed once, when the class initialises, from the root cache path; the path builders below
     * join it to file names with File.separator.
     */
    public static final String AUDIO_CACHE_DIR = NaviInitializer.getRootCachePath() + "/tencent_audio_sdk_cache";

    /**
     * Takes the first entry of the parsed asset list, overwrites its entry type with the given
     * value and returns it. It returns null when the asset parses to null or to an empty list, and
     * entries after the first are never consulted.
     */
    public static FeedbackEntry loadFeedbackEntry(int feedbackEntryType) {
        List<FeedbackEntry> feedbackEntries = loadFeedbackEntries();
        FeedbackEntry feedbackEntry = null;
        if (feedbackEntries != null && !feedbackEntries.isEmpty()) {
            int index = 0;
            feedbackEntry = feedbackEntries.get(index);
            feedbackEntry.setEntryType(feedbackEntryType);
        }
        return feedbackEntry;
    }

    public static List<FeedbackEntry> loadFeedbackEntries() {
        // The anonymous TypeToken subclass keeps the generic element type List<FeedbackEntry> at
        // runtime, so Gson can build FeedbackEntry objects rather than raw maps.
        String jsonStr = ResourceUtils.readAssetsInModule(NaviInitializer.getAppContext(), "/assets/config/user_feedback_issue_type_config.json");
        return GsonUtil.fromJsonType(jsonStr, new TypeToken<List<FeedbackEntry>>() {
        }.getType());
    }

    /**
     * Maps the active network to a small code: 1 for Wi‑Fi and 2 to 5 for mobile generations from
     * getMobileNetworkType. The initial 1 is also what comes back when there is no active network,
     * the transport type is something else such as ethernet, or any exception is thrown, so the
     * value 1 alone does not show which case occurred.
     */
    public static int getNetworkType(Context context) {
        int networkType = 1;
        try {
            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            if (networkInfo != null) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        networkType = getMobileNetworkType(networkInfo);
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        networkType = 1;
                        break;
                    default:
                        TLog.d("FeedbackUtils", "getNetworkType: networkInfo is unknown");
                }
            } else {
                TLog.e("FeedbackUtils", "getNetworkType: networkInfo is null");
            }
        } catch (Exception e) {
            TLog.e("FeedbackUtils", "getNetworkType: " + e.getMessage());
        }
        return networkType;
    }

    /**
     * Tests the numeric subtype first (2G set, 3G set, LTE, NR, in that order) and falls back to
     * the subtype name only for the 3G family names. Anything else is logged and reported as 1.
     * For example, subtype NETWORK_TYPE_HSPA gives 3, NETWORK_TYPE_NR gives 5, and an unlisted
     * subtype whose name is "WCDMA" also gives 3.
     */
    public static int getMobileNetworkType(NetworkInfo networkInfo) {
        int networkType;
        String subTypeName = networkInfo.getSubtypeName();
        int subType = networkInfo.getSubtype();
        if (is2GNetworkType(subType)) {
            networkType = 2;
        } else if (is3GNetworkType(subType)) {
            networkType = 3;
        } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
            networkType = 4;
        } else if (subType == TelephonyManager.NETWORK_TYPE_NR) {
            networkType = 5;
        } else if (is3GSubtypeName(subTypeName)) {
            networkType = 3;
        } else {
            networkType = 1;
            TLog.e("FeedbackUtils", "getMobileStr subTypeName: " + subTypeName + " networkType: " + subType);
        }
        return networkType;
    }

    // 判断网络类型为 2G
    public static boolean is2GNetworkType(int subType) {
        // Only these five TelephonyManager constants return true; every other value, including LTE
        // and NR, returns false.
        return subType == TelephonyManager.NETWORK_TYPE_GPRS
                || subType == TelephonyManager.NETWORK_TYPE_EDGE
                || subType == TelephonyManager.NETWORK_TYPE_CDMA
                || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                || subType == TelephonyManager.NETWORK_TYPE_IDEN;
    }

    // 特殊判断下网络名字（当判断不出是哪个网络制式的时候）
    public static boolean is3GSubtypeName(String subTypeName) {
        // A null or empty name returns false before any comparison, and matching ignores case, so
        // "wcdma" is accepted the same as "WCDMA".
        if (TextUtils.isEmpty(subTypeName)) {
            return false;
        } else {
            return subTypeName.equalsIgnoreCase("TD-SCDMA")
                    || subTypeName.equalsIgnoreCase("WCDMA")
                    || subTypeName.equalsIgnoreCase("CDMA2000");
        }
    }

    // 判断网络类型为 3G
    public static boolean is3GNetworkType(int subType) {
        return subType == TelephonyManager.NETWORK_TYPE_UMTS
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                || subType == TelephonyManager.NETWORK_TYPE_HSPA
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                || subType == TelephonyManager.NETWORK_TYPE_HSPAP;
    }

    /**
     * Set on the first getActiveNetworkInfo call from whichever Context is passed then; later
     * calls reuse it and ignore their own context argument.
     */
    public static ConnectivityManager connectivityManager;

    /**
     * Obtains the ConnectivityManager once and then queries the active network. Any exception from
     * the query becomes null, which getNetworkType logs and reports as code 1.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Integer division truncates the milliseconds, so 12345 ms gives 12 s. The date string is
     * built only for the log, and the method returns just the seconds, or 0 if an exception is
     * caught.
     */
    public static long millisToSeconds(long timestampMillis) {
        try {
            long timestampSeconds = timestampMillis / 1000;
            TLog.d("FeedbackUtils", "UserFB_post Converted time to seconds: " + timestampSeconds);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(timestampMillis);
            String formattedDate = sdf.format(date);
            TLog.d("FeedbackUtils", "UserFB_post Converted time to date: " + formattedDate);
            return timestampSeconds;
        } catch (Exception e) {
            TLog.e("FeedbackUtils", "parseMillsTime2Sec exception", e);
            return 0;
        }
    }

    /**
     * Assembles a submit request with three parts. The header carries identity, device, issue
     * text, time, network and location. Further fields go into a FeedbackSubmitRequest that is
     * serialised to a JSON string and stored in the header's extInfo. The body is a JSON
     * QuestionLane holding the item's question lane. The channelId argument fills the header
     * channel, while getNaviChannel separately supplies naviChannel inside extInfo.
     */
    public static FeedbackIssueReq buildFeedbackIssueReq(UserFeedbackItem userFeedbackItem, String channelId) {
        FeedbackIssueReqHeader header = new FeedbackIssueReqHeader();
        header.setChannel(channelId);
        // 已登录时才设置userId
        Pair<Boolean, String> loginInfo = getLoginInfo();
        if (loginInfo.first) {
            header.setUserId(loginInfo.second);
        }
        // Both the imei and qimei header fields receive the same wecarId from the partner
        // service's user info.
        header.setImei(ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId());
        header.setQimei(ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId());
        header.setQimei36(ServiceConfig.getInstance().getAppConfig().getQimei36());
        // Without a FeedbackEntry on the item, the literal 6101 is sent as the entry.
        header.setEntry(userFeedbackItem.getFeedbackEntry() != null ? userFeedbackItem.getFeedbackEntry().getEntryType() : 6101);
        // A sub issue type of 0 is treated as unset, and the main type is sent instead. With issue
        // type 100, sub type 0 sends 100; sub type 105 sends 105.
        header.setIssueType(userFeedbackItem.getSubIssueType() == 0 ? userFeedbackItem.getIssueType() : userFeedbackItem.getSubIssueType());
        header.setIssueDesc(userFeedbackItem.getContent());
        // The header wants seconds, so the record time goes through millisToSeconds. The
        // commitTime in extInfo below keeps the raw millisecond value.
        header.setIssueTime(millisToSeconds(userFeedbackItem.getRecordTime()));
        header.setPhone(userFeedbackItem.getPhoneNum());
        header.setMachineModel(Build.MODEL);
        header.setPhoneBrand(Build.BRAND);
        header.setAppVersion(getFeedbackAppVersion());
        header.setOsVersion(Build.VERSION.RELEASE);
        header.setNetType(getNetworkType(NaviInitializer.getAppContext()));
        // The location controller's feedback issue location wins, and the item's own location is
        // the fallback. If both are null, the header's latitude and longitude are left unset.
        GeoCoordinate geoCoordinate = LocationController.getInstance().getUserFeedbackIssueLocation();
        if (geoCoordinate == null) {
            geoCoordinate = userFeedbackItem.getLocation();
        }
        if (geoCoordinate != null) {
            // Degrees are scaled by one million and rounded to int, so 22.543096 becomes 22543096.
            // Values of up to ±180 degrees scale to at most 180000000, which fits in an int.
            int selectedLat = toScaledInt(geoCoordinate.getLat(), 1000000);
            int selectedLng = toScaledInt(geoCoordinate.getLng(), 1000000);
            header.setMyLatitude(selectedLat);
            header.setMyLongitude(selectedLng);
        }
        header.setPhoto(userFeedbackItem.getImageUploadUrl());
        FeedbackSubmitRequest feedbackSubmitRequest = new FeedbackSubmitRequest();
        feedbackSubmitRequest.setQuestionLane(userFeedbackItem.getQuestionLane());
        feedbackSubmitRequest.setCommitTime(userFeedbackItem.getRecordTime());
        feedbackSubmitRequest.setRoadName(userFeedbackItem.getRoadName());
        feedbackSubmitRequest.setIncorrectLocationTime(userFeedbackItem.getIncorrectLocationTime());
        feedbackSubmitRequest.setInfluence(userFeedbackItem.getInfluence());
        feedbackSubmitRequest.setEngineVersion("release-V4_deliver_userLovely_260917.4cf149c6c.10643958.5295");
        feedbackSubmitRequest.setLogUrl(userFeedbackItem.getLogUploadUrl());
        feedbackSubmitRequest.setNaviChannel(getNaviChannel());
        // Audio URLs are serialised to a JSON array string only when the list is non-empty;
        // otherwise audioUrl is left unset.
        if (userFeedbackItem.getAudioRecordUrls() != null && userFeedbackItem.getAudioRecordUrls().size() > 0) {
            String audioUrls = GsonUtils.toJson(userFeedbackItem.getAudioRecordUrls());
            feedbackSubmitRequest.setAudioUrl(audioUrls);
        }
        feedbackSubmitRequest.setVoiceId(userFeedbackItem.getVoiceId());
        // The current latitude and longitude always come from the item's own location, unlike the
        // header's values above, which prefer the location controller.
        if (userFeedbackItem.getLocation() != null) {
            int lat = toScaledInt(userFeedbackItem.getLocation().getLat(), 1000000);
            int lng = toScaledInt(userFeedbackItem.getLocation().getLng(), 1000000);
            feedbackSubmitRequest.setCurrentLatitude(lat);
            feedbackSubmitRequest.setCurrentLongitude(lng);
        }
        feedbackSubmitRequest.setIssueAddress(userFeedbackItem.getIssueAddress());
        // Serialisation takes a snapshot, so every FeedbackSubmitRequest field must be set before
        // this line; anything set afterwards would not reach extInfo.
        header.setExtInfo(GsonUtil.toJson(feedbackSubmitRequest));

        FeedbackIssueReq feedbackIssueReq = new FeedbackIssueReq();
        feedbackIssueReq.setHeader(header);

        QuestionLane questionLane = new QuestionLane();
        questionLane.setQuestionLane(userFeedbackItem.getQuestionLane());
        // The body repeats the question lane already present in extInfo, wrapped in its own
        // QuestionLane JSON object.
        String body = GsonUtil.toJson(questionLane);
        feedbackIssueReq.setBody(body);
        return feedbackIssueReq;
    }

    /**
     * Math.round(double) rounds half up and returns a long, which the cast narrows to int. For
     * example, 116.3974 with scale 1000000 gives 116397400. Products outside the int range would
     * wrap when cast.
     */
    public static int toScaledInt(double value, int scale) {
        return (int) Math.round(value * scale);
    }

    /**
     * Builds the reported version as versionName plus "_LOVELY_USER", followed by "_" and the APK
     * ABI on 32-bit processes. If versionName is "3.2.0" and getApkAbi returns "armeabi-v7a", the
     * result is "3.2.0_LOVELY_USER_armeabi-v7a". A null PackageInfo returns "1.0", while a missing
     * package returns "1.0_LOVELY_USER".
     */
    public static String getFeedbackAppVersion() {
        try {
            PackageInfo info = AppUtils2.getApplication().getPackageManager().getPackageInfo(AppUtils2.getApplication().getPackageName(), 0);
            if (info == null) {
                TLog.e("postFeedback", "getFeedbackAppVersion info is null");
                return "1.0";
            }
            StringBuilder appVerBuilder = new StringBuilder(info.versionName);
            appVerBuilder.append("_LOVELY_USER");
            if (!SystemUtils.is64Bit()) {
                appVerBuilder.append("_").append(SystemUtils.getApkAbi());
            }
            String appVersion = appVerBuilder.toString();
            TLog.d("postFeedback", "[UserFB] appVer:" + appVersion);
            return appVersion;
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e("postFeedback", "getFeedbackAppVersion NameNotFoundException : " + e.getMessage());
        }
        return "1.0_LOVELY_USER";
    }

    /**
     * Returns the sub types of the IssueConfig matching the item's issue type. It returns null
     * when the item, its entry or a matching config is missing, and it can also return null when
     * that config holds no sub type list.
     */
    public static List<SubType> getSubTypeList(UserFeedbackItem item) {
        IssueConfig issueConfig = getIssueConfigByItem(item);
        if (issueConfig == null) {
            TLog.e("FeedbackUtils", "getSubTypeList issueConfig is null");
            return null;
        } else {
            return issueConfig.getSubTypes();
        }
    }

    /**
     * Each missing level (item, entry, config list) returns null. Otherwise the configs are
     * scanned in order and the first one whose issue type equals the item's wins, so later
     * duplicates are ignored.
     */
    public static IssueConfig getIssueConfigByItem(UserFeedbackItem item) {
        if (item == null) {
            TLog.e("FeedbackUtils", "getSubTypesByIssueConfigType userFeedbackItem is null");
            return null;
        } else {
            FeedbackEntry entry = item.getFeedbackEntry();
            if (entry == null) {
                TLog.e("FeedbackUtils", "getSubTypesByIssueConfigType feedbackEntry is null");
                return null;
            } else {
                List<IssueConfig> issueConfigs = entry.getIssueConfigs();
                if (issueConfigs != null && !issueConfigs.isEmpty()) {
                    for (IssueConfig config : issueConfigs) {
                        if (config.getIssueType() == item.getIssueType()) {
                            return config;
                        }
                    }
                }
                return null;
            }
        }
    }

    /**
     * Returns null when the response or its data list is null or empty. Otherwise each server
     * IssueType becomes one IssueConfig, in server order, under a new entry whose type comes from
     * the enum. Display flags are borrowed from the first asset entry through fillIssueConfig.
     */
    public static FeedbackEntry convertToFeedbackEntry(UserFeedbackEntryEnum feedbackEntryEnum, IssueTypeResponse issueTypeResponse) {
        if (issueTypeResponse == null) {
            TLog.e("FeedbackUtils", "convertToFeedbackEntry bean is null");
            return null;
        }
        ArrayList<IssueType> issueTypes = issueTypeResponse.getData();
        if (issueTypes == null || issueTypes.isEmpty()) {
            TLog.e("FeedbackUtils", "convertToFeedbackEntry issueTypes is null");
            return null;
        }
        // 创建FeedbackEntry对象并设置主入口类型
        FeedbackEntry feedbackEntry = new FeedbackEntry();
        feedbackEntry.setEntryType(feedbackEntryEnum.getValue());
        List<FeedbackEntry> feedbackEntries = loadFeedbackEntries();
        FeedbackEntry entryFromJson = null;
        if (feedbackEntries != null && !feedbackEntries.isEmpty()) {
            // Only the first asset entry serves as the flag template, whatever entry type was
            // requested; if the asset is empty, fillIssueConfig receives null and leaves flags at
            // their defaults.
            entryFromJson = feedbackEntries.get(0);
        }
        // 遍历IssueType列表并创建IssueConfig对象
        ArrayList<IssueConfig> issueConfigs = new ArrayList<>();
        for (int index = 0; index < issueTypes.size(); index++) {
            IssueType issueType = issueTypes.get(index);
            IssueConfig issueConfig = new IssueConfig();
            fillIssueConfig(issueType, entryFromJson, issueConfig);
            issueConfigs.add(issueConfig);
        }
        // 将创建的IssueConfig对象添加到FeedbackEntry对象中
        feedbackEntry.setIssueConfigs(issueConfigs);
        return feedbackEntry;
    }

    /**
     * Returns the first asset entry whose isErrScene is true. It returns null when none qualifies
     * or when the asset parses to nothing.
     */
    public static FeedbackEntry getErrFeedbackEntry() {
        List<FeedbackEntry> feedbackEntries = loadFeedbackEntries();
        if (feedbackEntries == null || feedbackEntries.isEmpty()) {
            TLog.e("FeedbackUtils", "getErrFeedbackEntry feedbackEntries is null");
            return null;
        }
        FeedbackEntry errFeedbackEntry = null;
        for (int index = 0; index < feedbackEntries.size(); index++) {
            FeedbackEntry feedbackEntry = feedbackEntries.get(index);
            if (feedbackEntry.isErrScene()) {
                errFeedbackEntry = feedbackEntry;
                break;
            }
        }
        return errFeedbackEntry;
    }

    /**
     * Always copies the id, name and sub types from the server type. The seven show flags are
     * copied only from the first local config with the same id. With no local entry, no local
     * configs, or no match, the flags stay at whatever IssueConfig defaults to.
     */
    public static void fillIssueConfig(IssueType issueType, FeedbackEntry feedbackEntry, IssueConfig issueConfig) {
        issueConfig.setIssueType(issueType.getId());
        issueConfig.setIssueTitle(issueType.getName());
        issueConfig.setSubTypes(issueType.getSubTypes());
        // 匹配本地IssueType问题Id
        if (feedbackEntry == null) {
            TLog.e("FeedbackUtils", "fillIssueConfig entry is null");
            return;
        }
        List<IssueConfig> issueConfigs = feedbackEntry.getIssueConfigs();
        if (issueConfigs == null || issueConfigs.isEmpty()) {
            return;
        }
        for (int index = 0; index < issueConfigs.size(); index++) {
            IssueConfig innerIssueConfig = issueConfigs.get(index);
            if (innerIssueConfig.getIssueType() == issueType.getId()) {
                issueConfig.setShowIssueLoc(innerIssueConfig.isShowIssueLoc());
                issueConfig.setShowIssueLocTime(innerIssueConfig.isShowIssueLocTime());
                issueConfig.setShowIssueRoadName(innerIssueConfig.isShowIssueRoadName());
                issueConfig.setShowIssueLane(innerIssueConfig.isShowIssueLane());
                issueConfig.setShowIssueDetail(innerIssueConfig.isShowIssueDetail());
                issueConfig.setShowIssuePhone(innerIssueConfig.isShowIssuePhone());
                issueConfig.setShowIssueType(innerIssueConfig.isShowIssueType());
                break;
            }
        }
    }

    /**
     * Login is detected purely by the stored login info string being non-empty; that string is
     * parsed as UserAccountInfo and its userId is turned into text. When logged out, the pair is
     * (false, "").
     */
    public static Pair<Boolean, String> getLoginInfo() {
        String userLoginInfoStr = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();
        String userId = "";
        String sessionId = "";
        boolean isLogin = false;
        String loginStatus = "未登陆";
        if ((!TextUtils.isEmpty(userLoginInfoStr))) {
            UserAccountInfo bean = GsonUtils.fromJson(userLoginInfoStr, UserAccountInfo.class);
            isLogin = true;
            loginStatus = "已登陆";
            userId = String.valueOf(bean.userId);
            sessionId = bean.loginSessionId;
        }
        new StringBuilder().append("登陆状态: ").append(loginStatus);
        new StringBuilder().append("userId: ").append(userId);
        new StringBuilder().append("sessionId:").append(sessionId);
        new StringBuilder().append("qimei36:").append(ServiceConfig.getInstance().getAppConfig().getQimei36());
        return new Pair<>(isLogin, userId);
    }

    /**
     * The status is written to the item before the null check, so it is set even when no list is
     * given and the item is not added anywhere.
     */
    public static void addItemToStatusList(UserFeedbackItem userFeedbackItem, FeedbackIssueStatus feedbackIssueStatus, CopyOnWriteArrayList<UserFeedbackItem> list) {
        userFeedbackItem.setIssueStatus(feedbackIssueStatus.getValue());
        if (list != null) {
            list.add(userFeedbackItem);
        }
    }

    /**
     * Requests pages of 10 items, identified by the wecarId. When logged in, the user id text is
     * parsed with Integer.parseInt, so it must be a decimal number in int range, or a
     * NumberFormatException propagates to the caller.
     */
    public static FeedbackListReq buildFeedbackListReq(int currentPage, String feedbackIssueStatus, boolean isListOverView) {
        FeedbackListReq feedbackListReq = new FeedbackListReq();
        feedbackListReq.setqImei(ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId());
        feedbackListReq.setPage(currentPage);
        feedbackListReq.setPageSize(10);
        feedbackListReq.setUgcStatus(feedbackIssueStatus);
        feedbackListReq.setIncludeInvalid(isListOverView);
        Pair<Boolean, String> loginInfo = getLoginInfo();
        if (loginInfo.first) {
            feedbackListReq.setUserId(Integer.parseInt(loginInfo.second));
        }
        return feedbackListReq;
    }

    /**
     * Converts a server UGC item into a UserFeedbackItem and appends it to at most one of the
     * three lists according to its status. The item is returned even when no status branch matches
     * and it lands in no list.
     */
    public static UserFeedbackItem parseUgcToFeedbackItem(UgcItem ugcItem,
                                                          CopyOnWriteArrayList<UserFeedbackItem> inProgressList,
                                                          CopyOnWriteArrayList<UserFeedbackItem> inProcessingList,
                                                          CopyOnWriteArrayList<UserFeedbackItem> alreadyHandleList) {
        UserFeedbackItem userFeedbackItem = new UserFeedbackItem();
        userFeedbackItem.setUserId(ugcItem.getUserId());
        userFeedbackItem.setTitle(ugcItem.getName());
        userFeedbackItem.setLastCommitContent(ugcItem.getDesc());
        List<String> pictureList = ugcItem.getPicture();
        // Only the first picture URL is kept.
        if (pictureList != null && !pictureList.isEmpty()) {
            userFeedbackItem.setImageUploadUrl(pictureList.get(0));
        }
        userFeedbackItem.setIssueType(ugcItem.getType());
        userFeedbackItem.setRecordTime(ugcItem.getCreateTime());
        userFeedbackItem.setAuditDesc(ugcItem.getAuditDesc());
        userFeedbackItem.setPhoneNum(ugcItem.getPhone());
        // A location is set only when both coordinates are non-zero, so a point with exactly one
        // zero coordinate is dropped.
        if (ugcItem.getLatitude() != 0.0 && ugcItem.getLongitude() != 0.0) {
            userFeedbackItem.setLocation(new GeoCoordinate(ugcItem.getLongitude(),ugcItem.getLatitude()));
        }
        // order_id 转为ticketId
        String orderId = ugcItem.getOrderId();
        // A numeric order id becomes the ticket id. An empty or unparseable one leaves the ticket
        // id unset, and buildFeedbackSupplementReq refuses items whose ticket id is 0.
        if (!TextUtils.isEmpty(orderId)) {
            try {
                long ticketId = Long.parseLong(orderId);
                userFeedbackItem.setTicketId(ticketId);
            } catch (NumberFormatException e) {
                TLog.e("FeedbackUtils", "[UserFB] parseUserUGCToUserFBItem order_id error: " + e.getMessage());
            }
        } else {
            TLog.e("FeedbackUtils", "[UserFB] parseUserUGCToUserFBItem order_id is empty");
        }
        // 导航页入口的工单标记为导航场景
        if (ugcItem.getEntry() == UserFeedbackEntryEnum.NAVI_ENUM.getValue()) {
            userFeedbackItem.setNavi(true);
        } else {
            userFeedbackItem.setNavi(false);
        }
        ExtInfo extInfo = ugcItem.getExtInfo();
        // When extInfo is missing, the raw status stays at FeedbackRawStatus.UNKNOWN's value and
        // the raw-status fields of the item are not set.
        int rawStatus = FeedbackRawStatus.UNKNOWN.getValue();
        if (extInfo != null) {
            rawStatus = extInfo.getRawStatus();
            userFeedbackItem.setRawStatus(rawStatus);
            String reply = extInfo.getServiceReply();
            boolean isEmpty = TextUtils.isEmpty(reply);
            // The expression reduces to "communicating with user AND reply not empty". A non-empty
            // reply in any other raw status still yields false.
            userFeedbackItem.setNeed2Supplement(!FeedbackRawStatus.isCommunicatingWithUser(rawStatus)
                    || isEmpty ? false : true);
            // A null reply is stored as an empty string, so later readers need not handle null.
            userFeedbackItem.setServiceReply(isEmpty ? "" : reply);
            userFeedbackItem.setIssueAddress(extInfo.getIssueAddress());
            TLog.d("FeedbackUtils", "[UserFB] parseUserUGCToUserFBItem rawStatus:" + rawStatus + ", reply:" + reply);
        }
        // 工单状态为 1004 且内部状态(extinfo.raw_status)为已关闭时，归为"已处理"工单
        int itemStatus = ugcItem.getStatus();
        // The combined check for 1004 with CLOSED raw status runs first, so such an item goes to
        // the processed list before the ACCEPTED, PROCESSING and PROCESSED checks are asked about
        // that status. The else-if chain keeps each item in at most one list.
        if (itemStatus == 1004 && rawStatus == FeedbackRawStatus.CLOSED.getValue()) {
            addItemToStatusList(userFeedbackItem, FeedbackIssueStatus.PROCESSED, alreadyHandleList);
        } else if (FeedbackIssueStatus.ACCEPTED.isStatus(itemStatus)) {
            addItemToStatusList(userFeedbackItem, FeedbackIssueStatus.ACCEPTED, inProgressList);
        } else if (FeedbackIssueStatus.PROCESSING.isStatus(itemStatus)) {
            addItemToStatusList(userFeedbackItem, FeedbackIssueStatus.PROCESSING, inProcessingList);
        } else if (FeedbackIssueStatus.PROCESSED.isStatus(itemStatus)) {
            addItemToStatusList(userFeedbackItem, FeedbackIssueStatus.PROCESSED, alreadyHandleList);
        }
        return userFeedbackItem;
    }

    /**
     * An empty or null id is replaced by the current time in milliseconds; id "42" gives
     * "feedback_42.pcm".
     */
    public static String buildPcmFileNameById(String id) {
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        }
        return "feedback_" + id + ".pcm";
    }

    /**
     * Same rule as the PCM name with a .wav suffix; id "42" gives "feedback_42.wav".
     */
    public static String buildWavFileNameById(String id) {
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        }
        return "feedback_" + id + ".wav";
    }

    /**
     * The empty check runs here before delegating, so the timestamp fallback happens only once per
     * call. Two calls with an empty id at different moments yield different paths, so a caller
     * must keep the path it got rather than rebuild it.
     */
    public static String buildPcmFilePath(String id) {
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        }
        return AUDIO_CACHE_DIR + File.separator + buildPcmFileNameById(id);
    }

    /**
     * Uses the "tempfeedback_" prefix, so a temporary PCM file never shares a name with the final
     * "feedback_" file for the same id.
     */
    public static String buildTempPcmFileName(String id) {
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        }
        return "tempfeedback_" + id + ".pcm";
    }

    public static String buildWavFilePath(String id) {
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        }
        return AUDIO_CACHE_DIR + File.separator + buildWavFileNameById(id);
    }

    public static String buildTempPcmFilePath(String id) {
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        }
        return AUDIO_CACHE_DIR + File.separator + buildTempPcmFileName(id);
    }

    /**
     * A record time of zero or below is replaced by the current time. buildPcmFileName(1700) gives
     * "feedback_1700.pcm", the same name buildPcmFileNameById("1700") produces.
     */
    public static String buildPcmFileName(long recordTime) {
        long time = recordTime <= 0 ? System.currentTimeMillis() : recordTime;
        return buildPcmFileNameById(String.valueOf(time));
    }

    /**
     * Same rule as buildPcmFileName with a .wav suffix, so a recording's PCM and WAV names differ
     * only in the extension.
     */
    public static String buildWavFileName(long recordTime) {
        long time = recordTime <= 0 ? System.currentTimeMillis() : recordTime;
        return buildWavFileNameById(String.valueOf(time));
    }

    /**
     * Builds the request that adds information to an existing ticket. It returns null when the
     * item is null or its ticket id is 0. The location uses the same precedence as
     * buildFeedbackIssueReq: controller first, then the item.
     */
    public static TicketModifyReq buildFeedbackSupplementReq(UserFeedbackItem userFeedbackItem) {
        if (userFeedbackItem == null) {
            TLog.e("FeedbackUtils", "buildFeedbackSupplementReq item is null");
            return null;

        }
        long ticketId = userFeedbackItem.getTicketId();
        if (ticketId == 0) {
            TLog.e("FeedbackUtils", "buildFeedbackSupplementReq ticketId is 0");
            return null;
        }
        TicketModifyReq ticketModifyReq = new TicketModifyReq();
        ticketModifyReq.setTicketId(ticketId);
        ticketModifyReq.setPhoto(userFeedbackItem.getImageUploadUrl());
        ticketModifyReq.setIssueDesc(userFeedbackItem.getContent());
        ticketModifyReq.setPhone(userFeedbackItem.getPhoneNum());
        // Concatenating with "" turns the numeric user id into decimal text.
        ticketModifyReq.setUserId(userFeedbackItem.getUserId() + "");
        GeoCoordinate geoCoordinate = LocationController.getInstance().getUserFeedbackIssueLocation();
        if (geoCoordinate == null) {
            geoCoordinate = userFeedbackItem.getLocation();
        }
        if (geoCoordinate != null) {
            int selectedLat = toScaledInt(geoCoordinate.getLat(), 1000000);
            int selectedLng = toScaledInt(geoCoordinate.getLng(), 1000000);
            ticketModifyReq.setSelectedPointLatitude(selectedLat);
            ticketModifyReq.setSelectedPointLongitude(selectedLng);
        }
        ticketModifyReq.setIssueAddress(userFeedbackItem.getIssueAddress());
        return ticketModifyReq;
    }

    /**
     * Builds the path as the resource's local path followed by
     * "user_fb_category/user_fb_category_<id>.webp", with no separator inserted, so the local path
     * must already end with one. Icon id 7 gives ".../user_fb_category/user_fb_category_7.webp".
     * Returns null when the resource handle is null or the file does not exist.
     */
    public static Drawable getIssueTypeCategoryDrawable(int iconResId, IXRes ixRes) {
        if (ixRes == null) {
            TLog.e("FeedbackUtils", "getIssueTypeCategoryDrawable ixRes is null");
            return null;
        }
        String drawablePath = ixRes.getLocalPath() + "user_fb_category/" + "user_fb_category_" + iconResId + ".webp";
        if (!TextUtils.isEmpty(drawablePath) && !FileUtil.isExist(drawablePath)) {
            TLog.e("FeedbackUtils", "getIssueTypeCategoryDrawable path is not exist" + drawablePath);
            return null;
        }
        return Drawable.createFromPath(drawablePath);
    }

    /**
     * This and the two getters below re-read the asset on every call and take their list from the
     * first entry only, returning null when the asset yields no entries.
     */
    public static List<String> getIssueDetailDesc2() {
        List<FeedbackEntry> feedbackEntries = loadFeedbackEntries();
        if (feedbackEntries != null && !feedbackEntries.isEmpty()) {
            return feedbackEntries.get(0).getIssueDetailDesc();
        }
        TLog.e("FeedbackUtils", "getIssueDetailDesc feedbackEntries is null");
        return null;
    }

    public static List<String> getIssueLocTimeTips2() {
        List<FeedbackEntry> feedbackEntries = loadFeedbackEntries();
        if (feedbackEntries != null && !feedbackEntries.isEmpty()) {
            return feedbackEntries.get(0).getIssueLocTimeTips();
        }
        TLog.e("FeedbackUtils", "getIssueLocTimeTips feedbackEntries is null");
        return null;
    }

    public static List<String> getIssueLaneDesc2() {
        List<FeedbackEntry> feedbackEntries = loadFeedbackEntries();
        if (feedbackEntries != null && !feedbackEntries.isEmpty()) {
            return feedbackEntries.get(0).getIssueLaneDesc();
        }
        TLog.e("FeedbackUtils", "getIssueLaneDesc feedbackEntries is null");
        return null;
    }

    /**
     * Codes 1 to 4 map to fixed English messages; any other code, including 0 and negatives,
     * becomes "Error code: " followed by the number.
     */
    public static String getErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case 2:
                errorMessage = "Operation timed out";
                break;
            case 3:
                errorMessage = "Source has no data";
                break;
            case 4:
                errorMessage = "Source is invalid";
                break;
            case 1:
                errorMessage = "Unknown error";
                break;
            default:
                errorMessage = "Error code: " + errorCode;
        }
        return errorMessage;
    }

    /**
     * Never returns null. It returns an empty string when the device manager or channel info is
     * missing or the channel itself is null or empty, and the channel text otherwise.
     */
    public static String getNaviChannel() {
        String channelId = "";
        IDeviceManager deviceManager = ServiceManager.
                getInstance().getAdapterService().getDeviceManager();
        if (deviceManager != null) {
            ChannelInfo channelInfo = deviceManager.getChannelInfo();
            if (channelInfo != null) {
                channelId = channelInfo.getChannel();
                if (!TextUtils.isEmpty(channelId)) {
                    TLog.i("FeedbackUtils", "naviChannel is " + channelId);
                } else {
                    TLog.e("FeedbackUtils", "naviChannel is empty");
                    channelId = "";
                }
            } else {
                TLog.e("FeedbackUtils", "channelInfo is null");
            }
        }
        return channelId;
    }

    /**
     * Works on a copy, so the caller's list is not changed. For ENTRY_ENUM, the "功能相关" header goes
     * to index 0 and the "交通事件" header is inserted before the first config with issue type 20600;
     * NAVI_ENUM mirrors this with 22200. Example: [A(100), B(20600)] under ENTRY_ENUM becomes
     * [功能相关, A, 交通事件, B]. Other entries get a plain copy, and if the marker id is absent only the
     * top header is added.
     */
    public static List<IssueConfig> addCategoryConfigs(UserFeedbackEntryEnum entry, List<IssueConfig> issueConfigs) {
        IssueConfig errCategoryConfig = new IssueConfig();
        errCategoryConfig.setCategory(true);
        errCategoryConfig.setIssueTitle("功能相关");
        IssueConfig naviCategoryConfig = new IssueConfig();
        naviCategoryConfig.setCategory(true);
        naviCategoryConfig.setIssueTitle("交通事件");
        List<IssueConfig> configs = new ArrayList<>();
        configs.addAll(issueConfigs);
        // 入口为err场景：在index为0添加“功能相关”，找到class为20600对应的index（“交通事件”），在该index添加"交通事件"
        if (entry == UserFeedbackEntryEnum.ENTRY_ENUM) {
            configs.add(0, errCategoryConfig);
            for (int index = 0; index < configs.size(); index++) {
                if (configs.get(index).getIssueType() == 20600) {
                    // The break is required: the insert shifts the matched config to index + 1,
                    // where the loop would find it again and insert endlessly.
                    configs.add(index, naviCategoryConfig);
                    break;
                }
            }
            // 入口为navi场景：在index为0添加“交通事件”，找到class为22200对应的index（“功能相关”），在该index添加"功能相关"
        } else if (entry == UserFeedbackEntryEnum.NAVI_ENUM) {
            configs.add(0, naviCategoryConfig);
            for (int index = 0; index < configs.size(); index++) {
                if (configs.get(index).getIssueType() == 22200) {
                    // The break stops the loop right after the insert, for the same reason as in
                    // the branch above.
                    configs.add(index, errCategoryConfig);
                    break;
                }
            }
        }
        return configs;
    }
}
