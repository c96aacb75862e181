/*
 * Drives a recommended-destination card. A timer polls a recommendation search every minute and
 * takes the most confident place at or above a threshold. That place is looked up by id, checked
 * against the current city, classified as home, company or other, and given a quick route whose
 * first route supplies the card text. Each step is an asynchronous callback that starts the next,
 * and the volatile isRequesting flag spans the whole chain so only one chain runs at a time.
 * Closing the card raises a persisted close count and sets a session flag that blocks updates, and
 * a click plans a route to the last recommended place.
 */
package app.ixtetia;

import android.content.res.Resources;
import android.os.Bundle;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.ISearchApiManager;
import com.tencent.navicommon.service.usercenter.IDestinationRecommend;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.widget.card.CommendRecommendBtnCallback;
import com.tencent.navicommon.widget.card.CommonRecommendCardBean;
import com.tencent.navicommon.widget.card.RecommendCardManager;
import com.tencent.naviusercenter.R;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchRecommendDestResult;
import com.tencent.pangu.searchbiz.SearchRecommendDestResultPlace;
import com.tencent.taes.util.DateTimeUtil;
import com.tencent.tsdm.usercenter.userassets.CommonPoi;
import com.tencent.tsdm.usercenter.userassets.CompanyPoi;
import com.tencent.tsdm.usercenter.userassets.HomePoi;

import userassets.UserAssetsRepository;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/***
 *智能推荐目的地业务（包括三个推荐类型：最有可能去的地方、回家、公司）
 * 定时发起搜索，成功后更新到卡片管理器中
 */
public class DestinationRecommendManager implements IDestinationRecommend, CommendRecommendBtnCallback {
    //轮询间隔
    private static int refreshIntervalMs = 60 * 1000;
    //关闭次数
    private static String closeCountKey = "key_destination_recommend_close_count";
    //用户在当前使用周期内手动关闭卡片状态（用户关闭后，在当前使用周期内不再显示，重启APP后重置）
    private static String userClosedKey = "key_destination_recommend_user_closed_in_session";
    //上次推荐的目的地信息（用于关闭次数>=3次时避免重复推荐）
    private static String lastRecommendPoiKey = "key_destination_recommend_last_recommend_poi_info";
    //置信度阈值，低于此值不弹出卡片
    private static int minConfidence = 8000;

    /**
     * A new Timer is created on every start because a cancelled Timer cannot be scheduled again;
     * the field is null while polling is stopped.
     */
    private Timer refreshTimer;

    /**
     * Set when a poll starts a chain and cleared on every exit of the search, id-lookup and route
     * callbacks; a new early return that forgets to clear it makes every later tick stop at the
     * guard in requestDestinationRecommendData.
     */
    private volatile boolean isRequesting; //是否正在请求推荐目的地数据

    /**
     * In-memory copy of the persisted close count, reloaded from storage on refresh and on each
     * close so that closes made in earlier app runs still count.
     */
    private volatile int closeCount = 0; //关闭次数

    /**
     * Only a close sets it, and only an app-start refresh or a clear resets it; while true,
     * results are dropped at three checkpoints along the request chain.
     */
    private volatile boolean userClosedInSession = false;  //用户是否在当前使用周期内手动关闭过卡片

    /**
     * Set only after a route succeeds, so it holds the place shown on the current card; it is both
     * the click target and the comparison point for the three-close rule, and is reloaded from
     * storage when null.
     */
    private CommonPoiInfo destPoiInfo;  //上次推荐的目的地信息（用于关闭次数>=3次时避免重复推荐）

    /**
     * Start time of the current poll, used only to log how long the search and route steps took.
     */
    private long requestTimeMillis = 0;

    /**
     * Last built card, pushed to the card manager again at each poll so the previous card stays
     * shown while fresh data is fetched.
     */
    private CommonRecommendCardBean cardBean;

    /**
     * Used for the quick route behind the card text and for the route plan that a card click
     * starts.
     */
    private INaviApiManager naviApiManager;

    /**
     * Issues both the periodic recommendation search and the follow-up lookup by POI id.
     */
    private ISearchApiManager searchApiManager;
    /**
     * Read only in isSameCity, for the city of the last known district.
     */
    private IMainApiManager mainApiManager;

    /**
     * Holder idiom: the instance, and with it the service lookups in the constructor, is created
     * on the first getInstance call, and JVM class initialisation runs that creation once even
     * under concurrent calls.
     */
    private static class InstanceHolder {
        public static final DestinationRecommendManager INSTANCE = new DestinationRecommendManager();

        public static DestinationRecommendManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The service manager and its navigation business service must be available by the first
     * getInstance call, since the managers are cached here and never fetched again.
     */
    private DestinationRecommendManager() {
        naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
        searchApiManager = ServiceManager.getInstance().getNaviBizService().getSearchApiManager();
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    }

    public static DestinationRecommendManager getInstance() {
        return DestinationRecommendManager.InstanceHolder.getInstance();
    }

    //开启周期轮询
    public void startRefreshTimer() {
        // Cancelling first keeps a single polling timer even when refresh is called repeatedly.
        stopDestinationRecommendRefreshTimer();

        refreshTimer = new Timer("DestinationRecommendTimer");
        TimerTask refreshTask = new TimerTask() {
            @Override
            public void run() {
                requestDestinationRecommendData();
            }
        };
        // Zero delay fires the first request at once; later runs follow at a one-minute fixed
        // delay on the timer's own thread, so the request chain starts off the caller's thread.
        refreshTimer.schedule(refreshTask, 0, refreshIntervalMs);
    }

    /***
     * 更新目的地信息，记录上次推荐的目的地信息
     */
    private void updateDestPoiInfo(CommonPoiInfo poiInfo, PoiInfo destPoiInfo) {
        // Indoor data is copied only when the target is a PoiInfo, the subtype that convertPlace
        // creates; a plain CommonPoiInfo has no such field.
        if (destPoiInfo != null && destPoiInfo.indoorInfo != null
                && poiInfo instanceof PoiInfo) {
            TLog.d("DestinationRecommendManager", "updateDestCommonPoiInfo: indoorInfo "
                    + destPoiInfo.indoorInfo.toString());
            ((PoiInfo) poiInfo).indoorInfo = destPoiInfo.indoorInfo;
        }
        // Keeping memory and storage in step lets handleRecommendDestResult restore the last
        // recommendation after a restart when the three-close check needs it.
        this.destPoiInfo = poiInfo;
        LocalDataStoreUtils.putSP(AppUtils.getContext(), lastRecommendPoiKey,
                GsonUtils.toJson(this.destPoiInfo));
    }

    /***
     * 根据推荐目的地信息、路线信息，更新卡片信息
     */
    private void updateCardBean(int recommendPoiType, CommonPoiInfo poiInfo, RouteVisitor routeVisitor) {

        // Checked again here because the user may have closed the card while the route was being
        // computed.
        if (userClosedInSession) {
            TLog.d("DestinationRecommendManager",
                    "updateDestinationRecommendCardBean:User closed card in current session, skip updating card bean");
            return;
        }
        TLog.d("DestinationRecommendManager",
                "updateDestinationRecommendCardBean type " + recommendPoiType + " PoiName " + poiInfo.getPoiName());

        // ExtraInfo is an inner class, so a throwaway bean is built only to serve as its enclosing
        // instance.
        CommonRecommendCardBean.ExtraInfo extraInfo = new CommonRecommendCardBean().new ExtraInfo();
        extraInfo.recommendPoiType = recommendPoiType;
        extraInfo.routeVisitor = routeVisitor;
        String etaText = formatEta(routeVisitor.getFirstEtaSeconds());
        String distanceText = formatDistance(routeVisitor.getLength());
        String trafficLightText = null;

        String destinationText = poiInfo.getPoiName();

        // The arrival time uses a time-plus-suffix pattern, and formatArrivalTime may add a day
        // prefix or switch to a day-of-month pattern.
        String etaTimeText = formatArrivalTime(routeVisitor.getFirstEtaSeconds(),
                new SimpleDateFormat("HH:mm到达"));

        // Types 1 and 2 come from classifyPoiType for home and company: the drive duration
        // replaces the place name as the main text, and the subtitle shows distance and arrival
        // time. For type 4 the name stays, and the subtitle is duration and distance joined by a
        // dot.
        if (recommendPoiType == 1 || recommendPoiType == 2) {
            //为公司/家，副标题为距离/预计到达时间
            trafficLightText = "驾车" + distanceText + "，预计" + etaTimeText;
            destinationText = etaText;

        } else {
            //副标题为驾车时间/距离
            trafficLightText = "驾车" + etaText + "·" + distanceText;
        }

        // Card id 8 passed here is the same id used to register and unregister the button callback
        // and to remove the card, so all of these must change together.
        cardBean = new CommonRecommendCardBean(R.drawable.bg_entry_recommend,
                3
                , R.layout.destination_recommend_layout
                , 8
                , R.drawable.ic_common_prepay_card_fabulous
                , R.string.entry_fragment_destination_recommend_card_title
                , destinationText
                , trafficLightText
                , R.string.destination_recommend_poi_btn
                , extraInfo);
        // The id-8 callback is registered again on every build, and getRecommendCardBean repeats
        // that registration.
        RecommendCardManager.getInstance().updateRecommendCard(cardBean);
        RecommendCardManager.getInstance().registerRecommendCardBtnCallback(8, this);

    }

    /***
     * 清空目的地推荐数据&状态
     */
    @Override
    public void clearDestinationRecommendData() {
        // Stopping the timer before resetting state keeps a new poll from starting mid-reset; a
        // chain already in flight is not stopped here.
        TLog.d("DestinationRecommendManager", "clearDestinationRecommendData");
        stopDestinationRecommendRefreshTimer();

        clearRecommendState();
    }


    /**
     * 清空目的地推荐业务状态信息
     */
    private void clearRecommendState() {
        TLog.w("DestinationRecommendManager", "clearDestinationRecommendData");
        // Resets the in-memory and persisted close count and session flag and drops the stored
        // last recommendation, so the three-close rule starts over from zero.
        closeCount = 0;
        LocalDataStoreUtils.putSP(AppUtils.getContext(), closeCountKey, 0);
        LocalDataStoreUtils.putSP(AppUtils.getContext(), userClosedKey, false);
        LocalDataStoreUtils.putSP(AppUtils.getContext(), lastRecommendPoiKey, null);
        destPoiInfo = null;
        userClosedInSession = false;

        // Removes the card from the manager and forgets the cache, so the next poll has nothing to
        // push again.
        RecommendCardManager.getInstance().removeRecommendCard(8);

        cardBean = null;
        RecommendCardManager.getInstance().unregisterRecommendCardBtnCallback(8);
    }

    /***
     * 将SearchRecommendDestResultPlace转换为CommonPoiInfo
     */
    private CommonPoiInfo convertPlace(SearchRecommendDestResultPlace place) {
        // Returns null for null input; the result is a PoiInfo so that searchPoiById can later
        // attach indoor data to it.
        CommonPoiInfo commonPoiInfo = null;
        if (place != null) {
            TLog.d("DestinationRecommendManager", "convertRecommendDestResultToCommonPoiInfo uid: " + place.getPoiUid() + " name: " + place.getName());
            commonPoiInfo = new PoiInfo();
            commonPoiInfo.setPoiName(place.getName());
            commonPoiInfo.setAddress(place.getPoiAddress());
            commonPoiInfo.setCoordinate(place.getPos());
            commonPoiInfo.setPoiId(place.getPoiUid());
        }
        return commonPoiInfo;
    }

    /***
     * 将CommonPoi转换为CommonPoiInfo
     */
    private CommonPoiInfo convertCommonPoi(CommonPoi place) {
        // Maps a user-asset home or company entry to the POI type that PoiUtils compares; null
        // input gives null output, which getHome and getCompany pass on.
        CommonPoiInfo commonPoiInfo = null;
        if (place != null) {
            commonPoiInfo = new CommonPoiInfo();
            commonPoiInfo.setPoiName(place.sName);
            commonPoiInfo.setAddress(place.sAddr);
            commonPoiInfo.setCoordinate(place.coordinate);
            commonPoiInfo.setPoiId(place.sUid);
        }
        return commonPoiInfo;
    }


    /**
     * 距离格式化
     */
    private String formatDistance(double renderlength) {
        // Negative lengths skip both branches and yield an empty string.
        String distance = "";
        Resources resources = AppUtils.getContext().getResources();
        if (renderlength >= 0) {
            if (renderlength < 1000) {
                // Under a kilometre the metres are rounded to a whole number, e.g. 456.7 becomes
                // 457 followed by the metre unit.
                distance = new DecimalFormat("#").format(renderlength) +
                        resources.getString(R.string.unit_meter);
            } else {
                // Kilometres keep one decimal, e.g. 12345 m gives 12.3.
                distance = new DecimalFormat("##0.0").format(renderlength / 1000);
                // The last two characters are cut when the decimal is zero or the length is at
                // least 100 km: 5000 m gives 5.0 then 5, 123456 m gives 123.5 then 123, and 12345
                // m stays 12.3.
                if (distance.endsWith("0") || renderlength >= (distance.contains(".") ? 100 * 1000 : 100.0 * 1000)) { // 5.0和100km以上为整数
                    distance = distance.substring(0, distance.length() - 2);
                }
                distance = distance + resources.getString(R.string.unit_kilometre);
            }
        }
        return distance;
    }

    /***
     * 时间格式化（把秒格式化为分钟/小时）
     */
    private String formatEta(int firstEtaSeconds) {
        // Seconds are truncated to whole minutes, so 59 s shows as 0 minutes.
        TLog.d("DestinationRecommendManager", "firstEtaSeconds:" + firstEtaSeconds);
        String eta = "";
        Resources resources = AppUtils.getContext().getResources();
        int min = firstEtaSeconds / 60;
        // Under an hour only minutes are shown; otherwise hours plus leftover minutes. For
        // example, 3725 s is 62 min, giving 1 hour and 2 minutes, while 3600 s gives 1 hour with
        // no minute part.
        if (min < 60) {
            eta = String.format(Locale.CHINESE, resources.getString(R.string.ph_unit_minute), min);
        } else {
            int hour = min / 60;
            eta = String.format(Locale.CHINESE, resources.getString(R.string.ph_unit_hour), hour);

            min = min % 60;
            if (min >= 1) {
                eta += String.format(Locale.CHINESE, resources.getString(R.string.ph_unit_minute), min);
            }
        }
        return eta;
    }

    /***
     * 到达时间格式化
     */
    private String formatArrivalTime(int firstEtaSeconds, SimpleDateFormat dataFormat) {
        //当前时刻
        long nowMills = System.currentTimeMillis();
        //目的地时刻
        long destMills = System.currentTimeMillis() + firstEtaSeconds * 1000;
        // Both labels use the caller's pattern, so they can be compared as strings; the day
        // difference comes from a utility helper.
        Date nowTime = new Date(nowMills);
        Date destTime = new Date(destMills);
        String nowTimeLabel = dataFormat.format(nowTime);
        String timeLabel = dataFormat.format(destTime);
        int days = DateTimeUtil.differentDays(nowTime, destTime);
        // On the same reported day, a label that sorts before the current one is treated as having
        // wrapped past midnight and gets the next-day prefix.
        if (days == 0) {
            if (timeLabel.compareTo(nowTimeLabel) < 0 || timeLabel.compareTo("23:59到达") > 0) {
                timeLabel = "明天" + timeLabel;
            }
        } else if (days == 1) {
            // One day ahead gets the next-day prefix, and two days ahead gets the day-after-next
            // prefix.
            timeLabel = "明天" + timeLabel;
        } else if (days == 2) {
            timeLabel = "后天" + timeLabel;
        } else {
            // Any other difference, including a negative one, switches to a pattern with the day
            // of month before the time.
            String pattern = "dd日HH:mm到达";
            dataFormat = new SimpleDateFormat(pattern);
            timeLabel = dataFormat.format(destTime);
        }
        TLog.d("DestinationRecommendManager", timeLabel);
        return timeLabel;
    }

    /***
     * 点击卡片，开始算路
     */
    @Override
    public void onCardClicked() {
        // Invoked by the card manager through the callback registered under id 8.
        TLog.d("DestinationRecommendManager", "onCardClicked");
        //开始算路并打开路线列表
        startRoutePlan();
    }

    /***
     * 设置目的地，开始算路并打开路线列表
     */
    private void startRoutePlan() {
        TLog.d("DestinationRecommendManager", "triggerRouteCalculate: EntryFragment");
        // Uses the place stored after the last successful route, which is the one the card shows,
        // and leaves the start node null in both the call and the bundle.
        CommonPoiInfo dest = this.destPoiInfo;
        Bundle routePlanExtraData = new Bundle();
        routePlanExtraData.putParcelable("startNode", null);
        routePlanExtraData.putParcelable("endNode", dest);
        routePlanExtraData.putInt("directNaviType", 0);
        routePlanExtraData.putString("reportFrom", "EntryFragment");
        routePlanExtraData.putString("from", "EntryFragment");
        naviApiManager.startRoutePlanAndOpenRouteList(dest, null, routePlanExtraData);
    }

    /***
     * 自动显示逻辑
     * @param isAppRestart 是否为启动调用
     */
    @Override
    public void refreshDestinationRecommendCard(boolean isAppRestart) {
        TLog.d("DestinationRecommendManager", "refreshDestinationRecommendCard");

        // Reloaded so that closes persisted in earlier runs count toward the three-close rule.
        closeCount = (Integer) LocalDataStoreUtils.getSP(AppUtils.getContext(), closeCountKey, Integer.class, 0);

        //启动APP（主动调用该方法）时，自动重置手动关闭卡片状态
        if (isAppRestart) {
            // On app start the session flag is cleared in memory and storage, so a card closed in
            // the previous run can appear again.
            userClosedInSession = false;
            LocalDataStoreUtils.putSP(AppUtils.getContext(), userClosedKey, false);
            TLog.d("DestinationRecommendManager", "App restarted, reset session close status");
        }

        // 如果用户在当前使用周期内已经手动关闭过卡片（且非启动APP调用），不再显示
        if (userClosedInSession && !isAppRestart) {
            // Reached only on non-start calls after a close; polling then stays off until an
            // app-start call, or until a clear followed by another refresh.
            TLog.d("DestinationRecommendManager", "User closed card in current session, skip showing");
            return;
        }

        TLog.d("DestinationRecommendManager", "refreshDestinationRecommendCard isAppRestart" + isAppRestart+"  "+cardBean);
        // Restarting the timer also triggers an immediate request because of its zero initial
        // delay.
        startRefreshTimer();

    }

    /***
     * 停止卡片轮询
     */
    @Override
    public void stopDestinationRecommendRefreshTimer() {
        // Does nothing when no timer exists; after cancel, a task already running finishes but no
        // further runs start.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
            TLog.d("DestinationRecommendManager", "refresh timer stopped");
        }
    }

    public CommonRecommendCardBean getRecommendCardBean() {
        // Each call with a cached card registers this object again as the id-8 button callback;
        // with no card it returns null and registers nothing.
        if (cardBean != null) {
            TLog.d("DestinationRecommendManager", "Recommend card bean exists");
            RecommendCardManager.getInstance().registerRecommendCardBtnCallback(8,this);
        }
        return cardBean;
    }

    private void requestDestinationRecommendData() {
        //判断是否正在请求
        if (isRequesting) {
            TLog.d("DestinationRecommendManager", "requestDestinationRecommendData isRequesting");
            return;
        }
        requestTimeMillis = System.currentTimeMillis();
        isRequesting = true;

        // The previous card is shown again before searching, so a visible card does not disappear
        // while the new result is pending.
        CommonRecommendCardBean cache = getRecommendCardBean();
        //已有卡片信息缓存
        if (cache != null) {
            RecommendCardManager.getInstance().updateRecommendCard(getRecommendCardBean()); //轮询时显示上次缓存卡片信息
        }

        //在后台刷新推荐目的地数据SearchRecommendDestResult
        searchApiManager.searchRecommendDest(new IResultCallback<SearchRecommendDestResult>() {
            @Override
            public void onSuccess(SearchRecommendDestResult data) {
                TLog.i("DestinationRecommendManager", "searchRecommendDest success: " +
                        "requestTime: " + (System.currentTimeMillis() - requestTimeMillis) + " ms \n");
                // The null check here only guards the log; handleRecommendDestResult makes the
                // decision and clears the flag.
                if (data != null) {
                    TLog.d("DestinationRecommendManager", " SearchRecommendDestResult errCode " + data.errCode
                            + " errMsg " + data.errMsg
                            + " destList " + GsonUtils.toJson(data.destList));
                }
                handleRecommendDestResult(data);
            }

            @Override
            public void onFail(Throwable t) {
                TLog.i("DestinationRecommendManager", "searchRecommendDest fail");
                // A failed search ends the chain without touching the card, so the cached card
                // stays.
                isRequesting = false;
            }
        });

    }

    /**
     * 封装地点返回结果，筛选出置信度最高的推荐结果，匹配closeCount选择是否展示推荐卡片
     */
    private void handleRecommendDestResult(SearchRecommendDestResult data) {
        // Dropped results still clear the flag so that later polls can run.
        if (userClosedInSession) {
            TLog.d("DestinationRecommendManager",
                    "handleRecommendDestResult:User closed card in current session, skip handling result");
            isRequesting = false;
            return;
        }

        // A null result or list ends the chain; an empty list reaches the loop and ends at the
        // null check below.
        if (data == null || data.destList == null) {
            TLog.d("DestinationRecommendManager", "searchRecommendDest fail, data or destList is null");
            isRequesting = false;
            return;
        }

        // 取置信度最高的第一个地点
        int highestConfidence = Integer.MIN_VALUE;
        // Strict greater-than keeps the first of equal confidences, and null entries are skipped.
        // For example, confidences 7000, 9000, 9000 pick the second entry. An empty or all-null
        // list leaves this null.
        SearchRecommendDestResultPlace placeWithHighestConfidence = null;
        for (SearchRecommendDestResultPlace place : data.destList) {
            if (place != null && place.confidence > highestConfidence) {
                placeWithHighestConfidence = place;
                highestConfidence = place.confidence;
            }
        }

        if (placeWithHighestConfidence == null) {
            TLog.d("DestinationRecommendManager", "searchRecommendDest success, destList is empty");
            isRequesting = false;
            return;
        }

        TLog.i("DestinationRecommendManager",
                "searchRecommendDest success, confidence "
                        + placeWithHighestConfidence.confidence + " name "
                        + placeWithHighestConfidence.name + " pos " + placeWithHighestConfidence.pos);

        // Confidence must reach minConfidence: 7999 is rejected, while 8000 passes.
        if (placeWithHighestConfidence.confidence < minConfidence) {
            TLog.d("DestinationRecommendManager", "searchRecommendDest success, confidence is low");
            isRequesting = false;
            return;
        }

        CommonPoiInfo poiInfo = convertPlace(placeWithHighestConfidence);

        // 如果关闭次数已经达到3次，检查是否为新的目的地
        if (closeCount >= 3) {

            // With three or more stored closes, the last recommendation is loaded from storage if
            // memory has none, and a place at the same location is suppressed.
            if (destPoiInfo == null) {
                destPoiInfo = GsonUtils.fromJson((String) LocalDataStoreUtils.getSP(AppUtils.getContext(), lastRecommendPoiKey, String.class, null), CommonPoiInfo.class);
            }
            // A different location, or no previous recommendation at all, resets the count to zero
            // in memory and storage so the card can show again. For example, a stored count of 3
            // with last place home and a new company place resets to 0.
            if (destPoiInfo != null &&
                    PoiUtils.isSameLocation(poiInfo, destPoiInfo)) {
                TLog.d("DestinationRecommendManager", "User closed 3+ times, location not changed, skip showing");
                isRequesting = false;
                return;
            }
            TLog.d("DestinationRecommendManager", "User closed 3+ times, but location changed, show card");
            closeCount = 0;
            LocalDataStoreUtils.putSP(AppUtils.getContext(), closeCountKey, 0);
        }

        // The id lookup continues the chain; isRequesting stays set until its callbacks end it.
        searchPoiById(poiInfo);

    }

    /***
     * 根据poiId搜索目的地信息（为了获取indoorInfo）
     */
    private void searchPoiById(CommonPoiInfo poiInfo) {
        // Both outcomes lead to the route request, but only success applies the city check; a
        // failed lookup routes to the unchanged place.
        searchApiManager.searchById(poiInfo, new IResultCallback<PoiInfo>() {
            @Override
            public void onSuccess(PoiInfo data) {
                TLog.d("DestinationRecommendManager", "searchById success");
                // isSameCity returns false for null data, so a null lookup result ends the chain
                // here.
                if (!isSameCity(data)) {
                    TLog.d("DestinationRecommendManager", "searchById success, but city not match");
                    isRequesting = false;
                    return;
                }
                // Indoor data is attached to the same object that is later stored and used as the
                // click destination.
                if (data != null && data.indoorInfo != null && poiInfo instanceof PoiInfo) {
                    ((PoiInfo) poiInfo).indoorInfo = data.indoorInfo;
                }
                requestRouteData(classifyPoiType(poiInfo), poiInfo);
            }

            @Override
            public void onFail(Throwable t) {
                TLog.d("DestinationRecommendManager", "searchById fail");
                requestRouteData(classifyPoiType(poiInfo), poiInfo);
            }
        });
    }

    /***
     * 是否与当前地图所在城市相同
     */
    private boolean isSameCity(PoiInfo poiInfo) {
        // Any missing city or district info counts as a different city; names are compared with
        // null-tolerant equality.
        if (poiInfo != null && poiInfo.getCityInfo() != null && mainApiManager.getLastDistrictInfo() != null) {
            TLog.d("DestinationRecommendManager", "isSameCity: " +
                    poiInfo.getCityInfo().getCityName() + " " + mainApiManager.getLastDistrictInfo().getCityName());
            return Objects.equals(poiInfo.getCityInfo().getCityName(), mainApiManager.getLastDistrictInfo().getCityName());
        }
        return false;
    }

    /***
     * 区分POI类型（家、公司、其他）
     */
    private int classifyPoiType(CommonPoiInfo poiInfo) {
        // Home is checked before company, so a place matching both is typed 1, while a null place
        // or anything unmatched gets 4. getHome and getCompany query the asset repository on every
        // call, up to twice each here.
        int type;
        if (poiInfo == null) {
            type = 4;
        } else if (getHome() != null && PoiUtils.isSameAssetsLocation(poiInfo, getHome())) {
            type = 1;
            TLog.d("DestinationRecommendManager", "Home Type");
        } else if (getCompany() != null && PoiUtils.isSameAssetsLocation(poiInfo, getCompany())) {
            type = 2;
            TLog.d("DestinationRecommendManager", "Company Type");
        } else {
            type = 4;
            TLog.d("DestinationRecommendManager", "Other Type");
        }
        return type;
    }

    /***
     * 搜索算路详细信息
     * @param recommendPoiType 推荐的目的地类型
     * @param poiInfo 推荐的目的地信息
     */
    private void requestRouteData(int recommendPoiType, CommonPoiInfo poiInfo) {

        // The type is forwarded to the quick route call as well as to the card; the start and
        // other arguments are passed as null.
        naviApiManager.quickRoutePlan(recommendPoiType, null, poiInfo, null,
                new RouteCalculationCallback() {
                    @Override
                    public void onCanceled(int vehicleType, boolean result, ReturnMessage message) {
                        TLog.d("DestinationRecommendManager", "onCanceled success: " + result);
                        // Cancellation ends the chain without changing the card.
                        isRequesting = false;
                    }

                    @Override
                    public void onResult(ReturnMessage message, int vehicleType, RouteCalculationParam param, RoutePlanVisitor routePlanVisitor) {
                        TLog.i("DestinationRecommendManager", "onResult errorCode: " + message.errorCode
                                + " requestTime: " + (System.currentTimeMillis() - requestTimeMillis) + " ms");
                        // Rechecked because a close may arrive during route calculation; the
                        // existing card is left as it is.
                        if (userClosedInSession) {
                            TLog.d("DestinationRecommendManager",
                                    "requestRouteData:User closed card in current session, skip updating card");
                            isRequesting = false;
                            return;
                        }
                        // An error code, a null plan or an empty route list ends the chain without
                        // a card update.
                        if (message.errorCode != 0 || routePlanVisitor == null
                                || routePlanVisitor.getRouteCount() <= 0) {
                            isRequesting = false;
                            return;
                        }
                        // Only the first id in the route list is used; its ETA and length drive
                        // the card text.
                        RouteVisitor firstRouteVisitor =
                                routePlanVisitor.getRoute(routePlanVisitor.getRouteIdList().get(0));
                        if (firstRouteVisitor == null) {
                            isRequesting = false;
                            return;
                        }
                        // The place is stored before the card is built, so a click targets the
                        // place on the newest card.
                        updateDestPoiInfo(poiInfo, null);
                        updateCardBean(recommendPoiType, poiInfo, firstRouteVisitor);
                        // Cleared last, after the card update, which ends a successful chain.
                        isRequesting = false;
                    }
                });
    }

    /***
     * 关闭推荐卡片（点击叉号在时调用，点击卡片不调用）
     */
    @Override
    public void updateDestinationRecommendCloseCount() {

        // Adds one to the persisted count rather than the field. For example, a stored 2 becomes
        // 3, which turns on the same-location check for the next result.
        closeCount = (Integer) LocalDataStoreUtils.getSP(AppUtils.getContext(), closeCountKey, Integer.class, 0) + 1;

        userClosedInSession = true;

        LocalDataStoreUtils.putSP(AppUtils.getContext(), closeCountKey, closeCount);
        LocalDataStoreUtils.putSP(AppUtils.getContext(), userClosedKey, true);
        // Closing also stops polling; it resumes only through refreshDestinationRecommendCard.
        stopDestinationRecommendRefreshTimer();
        TLog.d("DestinationRecommendManager", "updateDestinationRecommendCloseCount " + closeCount);
    }

    public CommonPoiInfo getHome() {
        // Only the first stored home entry is used; a missing or empty list, a null entry or a
        // null inner POI yields null.
        ArrayList<HomePoi> homePois = (ArrayList<HomePoi>) UserAssetsRepository.getInstance().getAssets("homeSetting");
        if (homePois == null || homePois.isEmpty()) return null;
        HomePoi homePoi = homePois.get(0);
        if (homePoi != null) {
            TLog.d("DestinationRecommendManager", "getHome   " + GsonUtils.toJson(homePoi));
            return convertCommonPoi(homePoi.home);
        }
        return null;
    }

    public CommonPoiInfo getCompany() {
        TLog.d("DestinationRecommendManager", "getCompany");
        // Follows the same steps as getHome for the company asset list, using only its first
        // entry.
        ArrayList<CompanyPoi> companyPoiList = (ArrayList<CompanyPoi>) UserAssetsRepository.getInstance().getAssets("companySetting");
        if (companyPoiList != null && companyPoiList.size() > 0) {
            CompanyPoi company = companyPoiList.get(0);
            if (company != null) {
                TLog.d("DestinationRecommendManager", "getCompany: commonPoi = " + GsonUtils.toJson(company));
                return convertCommonPoi(company.company);
            }
        }
        return null;
    }

}
