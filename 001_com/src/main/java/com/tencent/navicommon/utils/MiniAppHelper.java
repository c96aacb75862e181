/*
 * Supports recommending a mini program at a POI. checkMiniAppRecommendCategory finds the
 * configured category whose id ranges contain the POI's category id, and that category is the
 * input to checkMiniAppRecommendTime, which tests a predicted "HH:mm" arrival against the
 * category's time windows, and to checkHasRecommendMiniApp, which picks the configured app that
 * the POI search result also lists. launchMiniApp then opens the app with a size and offset
 * derived from the screen and resource dimensions. The shared getInstance() object caches the
 * jiayou config and holds a showing flag.
 */
package com.tencent.navicommon.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.navicommon.R;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.MiniAppCategoryInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppConfigInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppJiayouConfigInfo;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.searchbiz.AppService;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.display.DisplayUtil;

/**
 * 小程序工具类
 */
public class MiniAppHelper {

    private static final String TAG = "MiniAppHelper";

    private static MiniAppHelper instance;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static MiniAppHelper getInstance() {
        if (instance == null) {
            synchronized (MiniAppHelper.class) {
                if (instance == null) {
                    instance = new MiniAppHelper();
                }
            }
        }
        return instance;
    }

    private ViewConfigInfo configInfo;
    /**
     * Filled on the first non-null read by getMiniAppJiayouConfigInfo; while the config manager
     * returns null it stays null and is read again on each call.
     */
    private MiniAppJiayouConfigInfo miniAppJiayouConfigInfo;

    /**
     * 获取当前时间
     */
    public String getCurrentArriveTime() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = simpleDateFormat.format(currentTime);
        // The pattern ends in "HH:mm", so the last five characters are the time of day; a value
        // ending "14:05" yields "14:05", the form that checkMiniAppRecommendTime parses.
        String predictArriveTime = time.substring(time.length() - 5);
        TLog.d(TAG, "predictArriveTime = " + predictArriveTime);
        return predictArriveTime;
    }


    public String getPredictArriveTime(RouteVisitor route) {
        int time = route.getFirstEtaSeconds();
        // ETA seconds are scaled to milliseconds and added to the current time, so an ETA of 1800
        // s at 14:05 gives 14:35; when the arrival crosses midnight only the clock time is kept.
        long currentTime = System.currentTimeMillis() + time * 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = simpleDateFormat.format(currentTime);
        String predictArriveTime = date.substring(date.length() - 5);
        TLog.d(TAG, "predictArriveTime = " + predictArriveTime);
        return predictArriveTime;
    }

    /**
     * 获取小程序配置信息
     */
    public MiniAppConfigInfo getMiniAppConfigInfo() {
        // Read from the config manager on every call, unlike the jiayou config, which is cached.
        return (MiniAppConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().
                getConfigInfo("mini_app_config", MiniAppConfigInfo.class);
    }

    /**
     * 获取小程序中加油小程序配置信息
     */
    public MiniAppJiayouConfigInfo getMiniAppJiayouConfigInfo() {
        if (miniAppJiayouConfigInfo == null) {
            miniAppJiayouConfigInfo = (MiniAppJiayouConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().
                    getConfigInfo("mini_app_jiayou_config", MiniAppJiayouConfigInfo.class);
        }
        return miniAppJiayouConfigInfo;
    }

    /**
     * 根据categoryId获取推荐类目
     */
    public MiniAppCategoryInfo checkMiniAppRecommendCategory(MiniAppConfigInfo miniAppConfigInfo,
                                                             int categoryId) {
        if (miniAppConfigInfo == null) {
            return null;
        }
        if (miniAppConfigInfo.getMiniAppCategoryInfo() == null
                || miniAppConfigInfo.getMiniAppCategoryInfo().size() <= 0) {
            return null;
        }
        // Each row of getCategoryIds() is read as an inclusive [low, high] pair, and the first
        // category with any row containing categoryId is returned; rows {{100, 199}} match
        // categoryId 150 but not 200.
        for (MiniAppCategoryInfo miniAppCategoryInfo : miniAppConfigInfo.getMiniAppCategoryInfo()) {
            int[][] categoryIds = miniAppCategoryInfo.getCategoryIds();
            if (categoryIds == null || categoryIds.length <= 0) {
                continue;
            }
            for (int i = 0; i < categoryIds.length; i++) {
                int[] id = categoryIds[i];
                if (categoryId >= id[0] && categoryId <= id[1]) {
                    return miniAppCategoryInfo;
                }
            }
        }
        return null;
    }

    /**
     * 检测poi是否可以推荐，通过categoryId
     */
    public boolean checkMiniAppRecommendTime(MiniAppCategoryInfo miniAppCategoryInfo,
                                             String arriveTime) {
        //检测预计到达时间范围
        int predictArriveHourTime = 0;
        int predictArriveMinuteTime = 0;
        // arriveTime must be in "HH:mm" form, because the hour comes from characters 0-1 and the
        // minute from characters 3-4; "08:30" gives hour 8 and minute 30. An empty value leaves
        // both at 0, which is midnight.
        if (!TextUtils.isEmpty(arriveTime)) {
            String predictHourTime = arriveTime.substring(0, 2);
            predictArriveHourTime = getRecommendTime(predictHourTime);

            String predictMinuteTime = arriveTime.substring(3, 5);
            predictArriveMinuteTime = getRecommendTime(predictMinuteTime);
        }
        //检测推荐时间范围
        String[] recommendTimes = miniAppCategoryInfo.getRecommendTime();
        // A category with no windows configured is never in its recommend time.
        if (recommendTimes == null || recommendTimes.length == 0) {
            TLog.d(TAG, "recommendTimes is null");
            return false;
        }
        boolean isInRecommendTime = false;
        //一天中第几小时
        for (int i = 0; i < recommendTimes.length; i++) {
            String recommendTime = recommendTimes[i];
            TLog.d(TAG, "recommendTime: " + recommendTime);
            String[] times = recommendTime.split("-");
            int startHour = 0;
            int startMinute = 0;
            int endHour = 0;
            int endMinute = 0;

            String startTime = "";
            String endTime = "";
            if (times != null && times.length > 0) {
                //截取小时,整点时间
                startTime = times[0];
                endTime = times[1];
            }
            if (!TextUtils.isEmpty(startTime)) {
                // Start and end times accept "HH:mm" (five characters) or "H:mm" (four
                // characters): "8:00" gives hour 8 and minute 0, and any other length leaves that
                // value at 0.
                if (startTime.length() == 5) {
                    startHour = Integer.parseInt(startTime.substring(0, 2));
                    startMinute = getRecommendTime(startTime.substring(3, 5));
                } else if (startTime.length() == 4) {
                    startHour = Integer.parseInt(startTime.substring(0, 1));
                    startMinute = getRecommendTime(startTime.substring(2, 4));
                }
            }
            if (!TextUtils.isEmpty(endTime)) {
                if (endTime.length() == 5) {
                    endHour = Integer.parseInt(endTime.substring(0, 2));
                    endMinute = getRecommendTime(endTime.substring(3, 5));
                } else if (endTime.length() == 4) {
                    endHour = Integer.parseInt(endTime.substring(0, 1));
                    endMinute = getRecommendTime(endTime.substring(2, 4));
                }
            }
            //判断当前时间是否在推荐时间内，跨天处理 0:00-2:00，8:00-10:00，18:00-20:00，22:00-24:00
            if (predictArriveHourTime > startHour) {
                //大于前面时间，小于第二天截止时间
                if (predictArriveHourTime < endHour)
                    isInRecommendTime = true;
                //截止时间跟最后一个时间段的截止时间一致，但分钟小于最后一个
                if (predictArriveHourTime == endHour && predictArriveMinuteTime <= endMinute)
                    isInRecommendTime = true;
            } else if (predictArriveHourTime == startHour) {
                //小时一致，判断分钟
                if (predictArriveHourTime == endHour) {//开始和截止几乎不会
                    // When start and end fall in the same hour, as in "12:10-12:50", the arrival
                    // minute must lie between the two minute values inclusive.
                    if (predictArriveMinuteTime >= startMinute
                            && predictArriveMinuteTime <= endMinute) {
                        isInRecommendTime = true;
                    }
                } else if (predictArriveHourTime < endHour
                        && predictArriveMinuteTime >= startMinute) {
                    //大于开始分钟
                    isInRecommendTime = true;
                }

            }
            // A window matches when the arrival hour is after the start hour and either before the
            // end hour or equal to it with the minute not past endMinute, or when it equals the
            // start hour with the minute at or past startMinute. Arrival "23:10" against
            // "22:00-24:00" matches because 23 > 22 and 23 < 24. The loop stops at the first
            // matching window.
            if (isInRecommendTime) {
                break;
            }
        }
        TLog.d(TAG, "isInRecommendTime = " + isInRecommendTime);
        return isInRecommendTime;
    }

    /**
     * 检测POI搜索出来关联小程序是否可以展示
     */
    public MiniAppInfo checkHasRecommendMiniApp(MiniAppCategoryInfo miniAppCategoryInfo,
                                                ArrayList<com.tencent.pangu.searchbiz.MiniAppInfo> poiMiniAppsServices) {
        // The first config app whose id equals any POI service id is chosen. The outer loop stops
        // at the first match, so a later config app that also matches does not replace it.
        MiniAppInfo recommendMiniApp = null;
        boolean isRecommendMiniApp = false;
        //检测小程序ID与POI返回是否一致
        List<MiniAppInfo> miniAppInfo = miniAppCategoryInfo.getMiniApps();
        if (miniAppInfo != null && miniAppInfo.size() > 0) {
            // If either the configured list or the POI list is null or empty, the result stays
            // null.
            if (poiMiniAppsServices != null && poiMiniAppsServices.size() > 0) {
                for (MiniAppInfo info : miniAppInfo) {
                    String miniAppId = info.getAppId();
                    if (TextUtils.isEmpty(miniAppId)) {
                        TLog.d(TAG, "config mini appId is null");
                        continue;
                    }
                    for (int i = 0; i < poiMiniAppsServices.size(); i++) {
                        String serviceId = poiMiniAppsServices.get(i).getAppId();
                        if (TextUtils.isEmpty(serviceId)) {
                            TLog.d(TAG, "poi mini appId is null");
                            continue;
                        }
                        if (serviceId.equals(miniAppId)) {
                            //如果都有指定跳转到path
                            if (TextUtils.isEmpty(info.getPath())) {
                                // When the configured app has no path, it takes the path of the
                                // first service of the matching POI app; setPath writes into the
                                // same info object that is returned.
                                info.setPath(poiMiniAppsServices.get(i).getServiceList().get(0).getPath());
                            }
                            recommendMiniApp = info;
                            isRecommendMiniApp = true;
                            break;
                        }
                    }
                    if (isRecommendMiniApp) {
                        break;
                    }
                }
            }
        }
        TLog.d(TAG, "hasRecommendMiniApp = " + isRecommendMiniApp);
        return recommendMiniApp;
    }

    /**
     * 检测时间格式
     */
    private int getRecommendTime(String date) {
        String times = "00";
        // Drops a leading zero before parsing, so "07" gives 7 and "45" gives 45; the input needs
        // at least two characters.
        if (date.startsWith("0")) {
            times = date.substring(1, 2);
        } else {
            times = date.substring(0, 2);
        }
        return Integer.parseInt(times);
    }

    /**
     * 检测POI是否在小程序配置文件中
     */
    public boolean checkIsContainMiniAppInfo(PoiInfo poiInfo) {
        //判断是否是小程序返回还是测试文件返回
        if (poiInfo.getMiniAppInfo() != null &&
                poiInfo.getMiniAppInfo().size() > 0) {
            return true;
        }
        // A POI with no mini-app entries of its own still counts when one of its rich sources
        // matches the jiayou config's app; if there is no config the result is false.
        MiniAppJiayouConfigInfo appJiayouConfigInfo = getMiniAppJiayouConfigInfo();
        if (appJiayouConfigInfo != null) {
            MiniAppInfo jiayouMiniApp = appJiayouConfigInfo.getMiniApp();
            return checkIsJiaYouMiniApp(poiInfo, jiayouMiniApp);
        }
        return false;
    }

    /**
     * 检测是否是加油小程序
     */
    public boolean checkIsJiaYouMiniApp(PoiInfo poiInfo, MiniAppInfo jiayouMiniApp) {
        if (poiInfo.getRichInfo() == null
                || poiInfo.getRichInfo().richSource == null
                || poiInfo.getRichInfo().richSource.size() <= 0) {
            return false;
        }
        if (jiayouMiniApp == null || jiayouMiniApp.richSource == null || jiayouMiniApp.richSource.length <= 0) {
            return false;
        }
        // Returns true at the first POI rich source whose non-empty value equals any configured
        // rich source string, comparing every pair until then.
        for (int i = 0; i < poiInfo.getRichInfo().richSource.size(); i++) {
            RichSource source = poiInfo.getRichInfo().richSource.get(i);
            for (String s : jiayouMiniApp.richSource) {
                if (!TextUtils.isEmpty(source.richSource) && source.richSource.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测POI搜索出来关联小程序是否配置在小程序配置文件中
     */
    public MiniAppInfo checkIsLocalMiniApp(MiniAppInfo miniAppInfo, ArrayList<RichSource> richSources) {
        // Returns miniAppInfo itself when any of its non-empty rich source strings equals the
        // richSource of an entry in richSources, and null otherwise; an empty richSources list
        // gives null without looking at miniAppInfo.
        for (int i = 0; i < richSources.size(); i++) {
            RichSource source = richSources.get(i);
            if (miniAppInfo == null || miniAppInfo.richSource == null || miniAppInfo.richSource.length <= 0) {
                continue;
            }
            for (String s : miniAppInfo.richSource) {
                if (!TextUtils.isEmpty(s) && s.equals(source.richSource)) {
                    return miniAppInfo;
                }
            }
        }
        return null;
    }

    /**
     * 获取当前屏幕是否横屏
     */
    private boolean isLaneScape() {
        return ScoutCoreStatus.getCurrentScreenMode() == 2;
    }

    /**
     * 跳转到小程序平台
     */
    public void launchMiniApp(String appId, String path) {
        // Size and offset are computed before the install check, so they reflect the screen mode
        // at the moment of the call.
        int height = getMiniAppHeight();
        int width = getMiniAppWidth();
        int corner = getMiniAppCorner();
        int offsetX = getMiniAppOffsetX();
        PackageManager pm = AppUtils.getContext().getPackageManager();
        //判断是否安装了小程序运行环境
        PackageInfo info = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; both that
            // exception and a null result show the same install prompt instead of launching.
            info = pm.getPackageInfo("com.tencent.wmpf", PackageManager.GET_ACTIVITIES);
            // 已安装
            if (info != null) {
                ServiceManager.getInstance().getMiniAppService().getMiniAppManager().launchMiniApp(appId, path, height, width, corner, offsetX);
            } else {
                // 未安装
                ToastUtil.show(AppUtils.getContext(), "请先安装微信小程序");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装
            ToastUtil.show(AppUtils.getContext(), "请先安装微信小程序");
        }
    }

    /**
     * 获取PoiData
     */
    public PoiInfo convertPoiInfo(DestinationNode node) {
        if (node == null) {
            return null;
        }
        // Copies only the id, address, category, location and name from the node, so other PoiInfo
        // fields keep their defaults; a null node gives null.
        PoiInfo info = new PoiInfo();
        info.setPoiId(node.getUid());
        info.setAddress(node.getAddress());
        info.setRoutePoiType(node.getCategoryId());
        info.setCoordinate(node.getLocation());
        info.setPoiName(node.getName());
        return info;
    }

    public boolean isOpenMiniApp() {
        return false;
    }

    /**
     * Plain flag that is only read and written through the two methods below.
     */
    private boolean mIsShowingMiniApp = false;

    public boolean isShowingMiniApp() {
        return mIsShowingMiniApp;
    }

    public void setIsShowingMiniApp(boolean isShowingAlphaScreen) {
        this.mIsShowingMiniApp = isShowingAlphaScreen;
    }

    /**
     * 获取小程序高度，默认为屏幕高度-标题栏高度
     */
    public int getMiniAppHeight() {
        // Screen height minus the dp_48 resource in pixels, the same in either orientation.
        return DisplayUtil.getScreenHeight(AppUtils.getContext()) - AppUtils.getContext().getResources().
                getDimensionPixelOffset(R.dimen.dp_48);
    }

    /**
     * 获取小程序的宽度 默认为 为屏幕宽度 - x (distance_margin)
     */
    public int getMiniAppWidth() {
        // Portrait width is the screen width minus dp_48; landscape replaces it with the fixed
        // skin_card_width_2 dimension.
        int width = DisplayUtil.getScreenWidth(AppUtils.getContext()) - AppUtils.getContext().getResources().
                getDimensionPixelOffset(R.dimen.dp_48);
        if (isLaneScape()) {//横屏走另外一套
            width = AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.skin_card_width_2);
        }
        return width;
    }

    /**
     * 获取小程序offset 横屏专用
     */
    public int getMiniAppOffsetX() {
        if (isLaneScape()) {//横屏走另外一套
            // Centers the landscape card and then subtracts dp_24: with a 1920 px screen, an 800
            // px card and dp_24 at 24 px, the offset is (1920 - 800) / 2 - 24 = 536. Portrait
            // returns 0.
            return (DisplayUtil.getScreenWidth(AppUtils.getContext()) - getMiniAppWidth())
                    / 2 - AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
        }
        return 0;
    }

    /**
     * 获取小程序竖屏直角 默认为 30dp
     */
    public int getMiniAppCorner() {
        return AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_30);
    }


}
