/*
 * Tracks which city the vehicle is in by turning road-matched location updates and
 * network-available events into throttled district searches. An update inside China passes a 60 s
 * gate and posts message 1 to a handler on the given looper. If the provider allows it, the
 * handler runs the search task on that same looper; a refused or failed request reposts message 1
 * after 6 s. A result with a city name and a non-zero id replaces the in-memory district, is
 * written to the provider's store and is handed to the provider. Nothing is requested until start
 * registers the listeners.
 */
package app.location2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.navicommon.utils.NetworkUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.location.MatchLocationListener;

import org.jetbrains.annotations.NotNull;

import search3.SearchModel;
import search3.SearchService2;

/**
 * 获取当前城市数据的工具类 功能：接收1hz地理位置数据，触发城市信息的请求，获取当前城市
 */
public class DistrictInfoFetcher {

    /**
     * Supplied by the owner: it gates each request, gives the coordinate to search, owns the store
     * that holds the cached city and receives each accepted result.
     */
    public interface DistrictInfoProvider {
        // 请求是否允许
        boolean isRequestAllowed();

        // 获取当前地理位置
        GeoCoordinate getCurrentLocation();

        // 获取SP管理者
        ILocalDataStore getLocalDataStore();

        // 返回城市结果
        void onDistrictInfoResult(DistrictInfo districtInfo, GeoCoordinate geoCoordinate);
    }

    private Context context;
    private LocationManager locationManager;
    // 发送消息Handler
    private Handler mHandler;

    /**
     * Wall-clock millis of the last request let through by requestDistrictInfoIfDue. It starts at
     * 0, so the first in-China location always passes. Retries after a refusal or failure do not
     * update it.
     */
    private volatile long lastRequestTime = 0L;

    private DistrictInfoProvider dataProvider;

    // 为true表示尚未收到国内的匹配定位，收到后置为false
    private volatile boolean hasGotLocationFirst = true;

    // 最新的一条城市搜索结果
    private DistrictInfo districtInfo;


    /**
     * Request messages and the search task both run on this looper's thread, because the runnable
     * is posted to this same handler.
     */
    public DistrictInfoFetcher(Looper looper, DistrictInfoProvider provider) {
        mHandler = new Handler(looper, new RequestMessageHandler());
        dataProvider = provider;
    }

    // 路网匹配位置监听器
    private final MatchLocationListener mMatchLocationListener = new MatchLocationListener() {
        // 监听数据并处理
        @Override
        public void onMatchLocationChanged(MatchLocation matchLocation) {
            // Updates without a road-matched position are dropped before any work.
            if (matchLocation != null && matchLocation.getRoadMatchResult().getMatchPos() != null) {
                onMatchResultUpdate(matchLocation);
            }
        }
    };

    private final Runnable mRequestDistrictInfoRunnable = new Runnable() {

        // One search service per fetcher, so cancelSearch below can stop its own earlier search
        // before a new one starts.
        private final SearchService2 searchService = new SearchModel();
        @Override
        public void run() {
            INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
            // While the AI voice view is showing, the request is dropped with no retry. The next
            // attempt needs a later trigger that passes the 60 s gate.
            if (naviAIService != null && naviAIService.isShowAiVoiceView()) {
                TLog.w("DistrictInfoFetcher","aiService isShowAiVoiceView");
                return;
            }
            // 请求城市信息
            searchService.cancelSearch();
            searchService.searchDistrict(getCurrentGeoCoordinate(), new SearchCallback<DistrictInfo>() {
                @Override
                public void onSearchSuccess(DistrictInfo data) {
                    TLog.w("DistrictInfoFetcher", "mRequestDistrictInfoRunnable get city info success:data json=" + GsonUtils.toJson(data));
                    // 请求成功，记录当前城市并缓存
                    if (data == null || TextUtils.isEmpty(data.getCityName()) || data.getCityId() == 0) {
                        return;
                    }
                    // Memory is updated first because persistDistrictInfo writes whatever
                    // districtInfo holds.
                    setCachedDistrictInfo(data);
                    persistDistrictInfo();

                    // The coordinate is read again from the provider at callback time, so it can
                    // differ from the one that was searched.
                    getDataProvider().onDistrictInfoResult(data, getCurrentGeoCoordinate());
                }

                @Override
                public void onSearchFailure(int errCode, String errMsg) {
                    // A failure schedules a delayed retry that skips the 60 s gate, so a failing
                    // search repeats about every 6 s.
                    Log.w("DistrictInfoFetcher", "get city info failure ,errCode=" + errCode + ",errMsg=" + errMsg);
                    // 请求失败，6s后再请求一次
                    scheduleDistrictRequest(true);
                }
            });
            SearchModel.searching = false;
        }
    };

    /**
     * @return 当前城市的DistrictInfo，未请求过时从SP缓存读取
     */
    public DistrictInfo getDistrictInfo() {
        // Until a search is accepted, the city comes from the store keys cityName and cityId; with
        // nothing stored this gives a null name and id 0. The built object is kept, so the store
        // is not read again until a search result replaces it.
        if (districtInfo == null) {
            districtInfo = new DistrictInfo();
            districtInfo.setCityName(getDataProvider().getLocalDataStore().getString("cityName", null));
            districtInfo.setCityId(getDataProvider().getLocalDataStore().getInt("cityId", 0));
        }
        return districtInfo;
    }

    /**
     * @return 获取当前的经纬度
     */
    private GeoCoordinate getCurrentGeoCoordinate() {
        return getDataProvider().getCurrentLocation();
    }

    private synchronized void postDistrictRequest(boolean isDelay) {
        // The message is obtained before removeMessages, which clears only messages already
        // queued, so at most one request waits. A new call replaces a pending one: an immediate
        // request cancels a 6 s retry that is still 4 s away.
        Message msg = mHandler.obtainMessage(1);
        mHandler.removeMessages(1);
        if (isDelay) {
            mHandler.sendMessageDelayed(msg, 6000L);
        } else {
            mHandler.sendMessage(msg);
        }
    }

    private DistrictInfo setCachedDistrictInfo(DistrictInfo data) {
        this.districtInfo = data;
        return data;
    }

    private void persistDistrictInfo() {
        saveCityToSp();
    }

    private DistrictInfoProvider getDataProvider() {
        return dataProvider;
    }


    // 网络监听
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NotNull Network network) {
            super.onAvailable(network);
            TLog.d("DistrictInfoFetcher", "onAvailable");
            // A returning network triggers a request only after an in-China match location has
            // arrived, and it still has to pass the 60 s gate.
            if (!hasGotLocationFirst) {
                requestDistrictInfoIfDue();
            }
        }

        @Override
        public void onLost(@NotNull Network network) {
            super.onLost(network);
            TLog.d("DistrictInfoFetcher", "onLost");
        }
    };

    /**
     * 处理请求任务
     */
    private class RequestMessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // 请求当前城市信息
                case 1:
                    // While the provider refuses, this check repeats every 6 s until a request is
                    // allowed.
                    if (getDataProvider().isRequestAllowed()) {
                        // Network state is only logged; the search runs whether or not a
                        // connection is reported.
                        boolean networkEnable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
                        mHandler.removeCallbacks(mRequestDistrictInfoRunnable);
                        mHandler.post(mRequestDistrictInfoRunnable);
                        TLog.d("DistrictInfoFetcher", "executeRequestDistrictInfoTask  mLastGeoCoordinate = " + getCurrentGeoCoordinate()
                                + ",networkAvailable =  " + networkEnable);
                    } else {
                        // 不允许请求，6s后再请求一次
                        scheduleDistrictRequest(true);
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * 初始化
     *
     * @param context ctx
     */
    public void start(Context context, LocationManager locationManager) {
        // The match listener starts the request flow; the network callback adds requests only
        // after the first in-China location.
        this.context = context;
        this.locationManager = locationManager;
        locationManager.registerMatchLocationListener(mMatchLocationListener);
        NetworkUtils.registerNetworkCallback(context, networkCallback);
    }

    /**
     * 路网匹配定位更新，位于国内时请求城市信息
     */
    private void onMatchResultUpdate(MatchLocation matchLocation) {
        TLog.d("DistrictInfoFetcher", "onMatchResultUpdate matchLocation--" + "1hz " + matchLocation);
        if (matchLocation == null) {
            return;
        }
        final PosPoint pos = matchLocation.getRoadMatchResult().getMatchPos();
        if (pos == null) {
            return;
        }
        final GeoCoordinate coordinate = pos.getGeoCoordinate();
        // 判断经纬度是否在中国
        if (LocationUtils.isGeoPointOutOfChina(coordinate.getLng(), coordinate.getLat())) {
            return;
        }
        if (hasGotLocationFirst) {
            hasGotLocationFirst = false;
        }
        // 请求城市信息
        requestDistrictInfoIfDue();
    }

    /**
     * 存储城市到sp中
     */
    private void saveCityToSp() {
        if (this.districtInfo != null) {
            getDataProvider().getLocalDataStore().putString("cityName", districtInfo.getCityName());
            getDataProvider().getLocalDataStore().putInt("cityId", districtInfo.getCityId());
        }
    }

    private void scheduleDistrictRequest(boolean delayed) {
        postDistrictRequest(delayed);
    }

    /**
     * 距上次请求超过60s时请求城市信息
     */
    private void requestDistrictInfoIfDue() {
        // Throttle example: with lastRequestTime at 100000, an update at 159999 (difference 59999)
        // is skipped. One at 160000 passes and stamps the new time before the message is posted.
        if (System.currentTimeMillis() - lastRequestTime < 60000L) {
            TLog.v("DistrictInfoFetcher", "Request District Info time < 60s,do nothing ");
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        scheduleDistrictRequest(false);
    }
}
