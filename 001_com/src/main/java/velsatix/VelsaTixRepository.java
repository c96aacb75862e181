/*
 * Lazily created single instance that loads and caches the limit-city list, writes pass records
 * into CydeTec user assets, and picks a CityPassport from a city list. loadLimitCities returns the
 * cache when set, otherwise runs one query at a time guarded by an AtomicBoolean and stores the
 * result. bind normalizes the plate, finds or creates the CydeTec keyed by it, inserts or
 * overwrites the matching detail, pushes it through updateAssets, prunes out-of-range details with
 * removeExpired and isValid, then requests a pull that syncs on success. clearCache drops the
 * cache and the in-flight flag; findPassportVO uses no shared state.
 */
package velsatix;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.location2.LocationController;
import app.passport.CityPassport;
import app.passport.PassBindRequest;
import app.text2.StringCleaner;

import com.tencent.navibiz.cydetec.model.LoadState;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.pangu.searchbiz.LimitCity;
import com.tencent.pangu.searchbiz.LimitCityParam;
import com.tencent.pangu.searchbiz.LimitCityResult;
import com.tencent.pangu.searchbiz.PassportInfo;
import com.tencent.tsdm.usercenter.userassets.CydeTec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import search3.SearchModel;
import search3.SearchService2;

/**
 * 通行证数据仓库。
 *
 * <ul>
 *   <li>加载并缓存限行城市列表：{@link #loadLimitCities(LimitCityCallback)}。</li>
 *   <li>绑定通行证并写入 CydeTec 资产：{@link #bind(PassBindRequest, BindCallback)}。</li>
 *   <li>剔除不在生效区间内的记录：{@link #removeExpired(CydeTec)}。</li>
 *   <li>根据城市/通行证 ID 反查或兜底 CityPassport：{@link #findPassportVO(List, String, String)}。</li>
 * </ul>
 */
public final class VelsaTixRepository {

    private static final String TAG = "VelsaTixRepo";

    /** 单例。 */
    private static volatile VelsaTixRepository INSTANCE;

    private final SearchService2 limitCityQuery = new SearchModel();

    /** 进程级缓存：限行城市列表（含各城 passport 子项）。 */
    private volatile List<LimitCity> cachedLimitCities;

    /** 防止重复并发触发限行城市查询。 */
    private final AtomicBoolean mIsQueryingLimit = new AtomicBoolean(false);

    /**
     * Double-checked locking; because INSTANCE is volatile, other threads see a fully constructed
     * object once it is non-null.
     */
    public static VelsaTixRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (VelsaTixRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VelsaTixRepository();
                }
            }
        }
        return INSTANCE;
    }

    /** 限行城市加载结果回调。 */
    public interface LimitCityCallback {
        void onLoaded(LoadState<List<LimitCity>> state);
    }

    /** 绑定回调。 */
    public interface BindCallback {
        void onBindResult(boolean success, String errMsg);
    }

    /**
     * 异步加载限行城市列表。加载中、成功、失败都回调。
     */
    public void loadLimitCities(LimitCityCallback callback) {
        // 命中缓存直接回调
        List<LimitCity> cache = cachedLimitCities;
        // Null means not loaded; an empty list still counts as a hit, so an empty response is not
        // queried again until clearCache.
        if (cache != null) {
            TLog.i(TAG, "loadLimitCityList hit cache, size=" + cache.size());
            if (callback != null) {
                callback.onLoaded(LoadState.success(cache));
            }
            return;
        }

        // Only the caller that flips the flag from false to true receives the later success or
        // error; a concurrent duplicate caller gets just the loading state and no final result.
        if (!mIsQueryingLimit.compareAndSet(false, true)) {
            TLog.i(TAG, "loadLimitCityList already in-flight, ignore duplicate call");
            if (callback != null) {
                callback.onLoaded(LoadState.loading());
            }
            return;
        }

        // The winning caller is told loading before the query is issued, so its callback sees
        // loading first and the outcome afterwards.
        if (callback != null) {
            callback.onLoaded(LoadState.loading());
        }

        LimitCityParam param = new LimitCityParam();
        param.pos = LocationController.getInstance().getCurrentLocation2();
        param.queryType = 0;
        param.isNeedPassportType = true;//需要返回限行通行证类型

        try {
            limitCityQuery.searchLimitCity(param, new SearchCallback<LimitCityResult>() {
                @Override
                public void onSearchSuccess(LimitCityResult result) {
                    // The flag is reset on success, failure and synchronous exception alike,
                    // otherwise every later call would be treated as a duplicate.
                    mIsQueryingLimit.set(false);
                    // A null result or null cityList is stored as an empty list, which later calls
                    // then read as a cache hit.
                    List<LimitCity> cityList = (result != null && result.cityList != null)
                            ? result.cityList : new ArrayList<>();
                    cachedLimitCities = cityList;
                    TLog.i(TAG, "searchLimitCityList success, citySize=" + cityList.size());
                    if (callback != null) {
                        callback.onLoaded(LoadState.success(cityList));
                    }
                }

                @Override
                public void onSearchFailure(int errCode, String errMsg) {
                    mIsQueryingLimit.set(false);
                    TLog.e(TAG, "searchLimitCityList fail, code=" + errCode + ", msg=" + errMsg);
                    if (callback != null) {
                        callback.onLoaded(LoadState.error(errCode, errMsg));
                    }
                }
            });
        } catch (Throwable t) {
            // Catches anything thrown synchronously by searchLimitCity and reports it with error
            // code -1.
            mIsQueryingLimit.set(false);
            TLog.e(TAG, "searchLimitCityList exception: " + t.getMessage());
            if (callback != null) {
                callback.onLoaded(LoadState.error(-1, "exception: " + t.getMessage()));
            }
        }
    }

    /**
     * 绑定一条证件记录（覆盖同 cityID 且同 passCheckID 的旧记录）。
     */
    public void bind(PassBindRequest request, BindCallback callback) {
        // A null request, an empty normalized plate, or an empty city or pass-check ID each fail
        // before any asset is read or written.
        if (request == null) {
            notifyBind(callback, false, "BindRequest is null");
            return;
        }

        // 车牌归一化
        String busiKey = StringCleaner.removeMiddleDots(request.plate);
        if (TextUtils.isEmpty(busiKey)) {
            TLog.e(TAG, "bind abort, plateID empty after normalize");
            notifyBind(callback, false, "plateID empty");
            return;
        }

        // These checks guarantee non-empty cityId and passCheckId, which upsertDetail relies on
        // when it calls equals on them.
        if (TextUtils.isEmpty(request.cityId) || TextUtils.isEmpty(request.passCheckId)) {
            TLog.e(TAG, "bind abort, cityID or passCheckID empty");
            notifyBind(callback, false, "cityID or passCheckID empty");
            return;
        }

        try {
            CydeTec existed = findCertificate(busiKey);
            // No record for this plate: a new CydeTec is created with a single detail and is not
            // passed through removeExpired.
            if (existed == null) {
                CydeTec created = new CydeTec();
                created.busiKey = busiKey;
                created.plateID = busiKey;
                created.cydeTecData = new ArrayList<>();
                created.cydeTecData.add(buildDetail(request));
                ServiceManager.getInstance()
                        .getUserCenterService()
                        .getUserAssetsRepository()
                        .updateAssets(created);
                TLog.i(TAG, "bind insert new cert, busiKey=" + busiKey
                        + ", cityID=" + request.cityId
                        + ", passCheckID=" + request.passCheckId);
            } else {
                if (existed.cydeTecData == null) {
                    existed.cydeTecData = new ArrayList<>();
                }
                upsertDetail(existed.cydeTecData, request);
                // 更新资产后剔除过期记录
                ServiceManager.getInstance()
                        .getUserCenterService()
                        .getUserAssetsRepository()
                        .updateAssets(existed);
                // Pruning runs on the existing record after updateAssets has been called with it;
                // the log's detailSize reflects the pruned list.
                int removedCount = removeExpired(existed);
                TLog.i(TAG, "bind update existed cert, busiKey=" + busiKey
                        + ", cityID=" + request.cityId
                        + ", passCheckID=" + request.passCheckId
                        + ", removedExpired=" + removedCount
                        + ", detailSize=" + existed.cydeTecData.size());
            }

            // 拉取资产成功后再同步
            ServiceManager.getInstance()
                    .getUserCenterService()
                    .getUserAssetsRepository()
                    .pullAssets("cydeTec", new UserAssetsListener() {
                        @Override
                        public void onResult(int result, String msg) {
                            // syncAssets runs only when the pull reports 0; other results leave
                            // the assets unsynced and do not reach the bind callback.
                            if (result == 0) {
                                ServiceManager.getInstance()
                                        .getUserCenterService()
                                        .getUserAssetsRepository()
                                        .syncAssets("cydeTec", null);
                            }
                        }
                    });

            // Success is reported right after the pull is requested, without waiting for its
            // UserAssetsListener result.
            notifyBind(callback, true, null);
        } catch (Throwable t) {
            TLog.e(TAG, "bind exception: " + t.getMessage());
            notifyBind(callback, false, "exception: " + t.getMessage());
        }
    }

    /** 清除城市列表缓存。 */
    public void clearCache() {
        cachedLimitCities = null;
        // Also resets the in-flight flag, so a new query can start while an older one is pending;
        // whichever completes later overwrites cachedLimitCities.
        mIsQueryingLimit.set(false);
        TLog.i(TAG, "clearCache done");
    }

    /**
     * 在 cities 里定位到指定城市+通道码的 CityPassport。
     * 找不到时兜底返回第一条可用值。
     */
    @Nullable
    public CityPassport findPassportVO(@Nullable List<LimitCity> cities,
                                        @Nullable String cityId,
                                        @Nullable String passCode) {
        if (cities == null || cities.isEmpty()) {
            return null;
        }

        // 第 1 层：cityId 和 passCode 精确匹配
        LimitCity targetCity = null;
        // Example: cities A and B each with passports [p1, p2]; cityId A with passCode p2 returns
        // A/p2, cityId A with an unknown code returns A/p1, and an unknown cityId returns the
        // first non-null passport of the first city that has one.
        if (!TextUtils.isEmpty(cityId)) {
            for (LimitCity c : cities) {
                if (c != null && cityId.equals(c.adCode)) {
                    targetCity = c;
                    break;
                }
            }
        }
        // A target city whose passport list holds only nulls matches nothing here and falls
        // through to the list-wide fallback.
        if (targetCity != null && targetCity.passports != null && !targetCity.passports.isEmpty()) {
            if (!TextUtils.isEmpty(passCode)) {
                for (PassportInfo p : targetCity.passports) {
                    if (p != null && passCode.equals(p.passportID)) {
                        TLog.i(TAG, "findPassportVO L1 hit, city=" + targetCity.adCode
                                + ", passport=" + p.passportID);
                        return new CityPassport(targetCity.name, targetCity.adCode, p.passportName, p.passportID);
                    }
                }
            }
            // 第 2 层：targetCity 命中但通道码没匹配上，用该城的第一个 passport
            for (PassportInfo p : targetCity.passports) {
                if (p != null) {
                    TLog.i(TAG, "findPassportVO L2 fallback, city=" + targetCity.adCode
                            + ", first passport=" + p.passportID);
                    return new CityPassport(targetCity.name, targetCity.adCode, p.passportName, p.passportID);
                }
            }
        }

        // 第 3 层：兜底到 cities 中第一个有 passport 的城市的第一条 passport
        for (LimitCity c : cities) {
            if (c != null && c.passports != null && !c.passports.isEmpty()) {
                for (PassportInfo p : c.passports) {
                    if (p != null) {
                        TLog.i(TAG, "findPassportVO L3 fallback, first city=" + c.adCode
                                + ", first passport=" + p.passportID);
                        return new CityPassport(c.name, c.adCode, p.passportName, p.passportID);
                    }
                }
            }
        }

        return null;
    }

    // ---------- private ----------

    private CydeTec findCertificate(String busiKey) {
        // The cast requires getAssets to return an ArrayList; any other type throws, which bind's
        // catch reports as a failed bind.
        ArrayList<CydeTec> list = (ArrayList<CydeTec>) ServiceManager.getInstance()
                .getUserCenterService()
                .getUserAssetsRepository()
                .getAssets("cydeTec");
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (CydeTec cert : list) {
            // Returns the first record whose busiKey equals the normalized plate; null entries are
            // skipped.
            if (cert != null && busiKey.equals(cert.busiKey)) {
                return cert;
            }
        }
        return null;
    }

    private void upsertDetail(List<CydeTec.CydeTecDetail> details,
                              PassBindRequest request) {
        boolean found = false;
        for (CydeTec.CydeTecDetail d : details) {
            if (d == null) {
                continue;
            }
            // Only the first detail matching both cityID and passCheckID is overwritten, including
            // clearing extData; later duplicates stay unchanged.
            if (request.cityId.equals(d.cityID) && request.passCheckId.equals(d.passCheckID)) {
                // 同城同通行证覆盖
                d.cityName = request.cityName;
                d.passCheckName = request.passCheckName;
                d.startTime = request.startTime;
                d.endTime = request.endTime;
                d.extData = "";
                found = true;
                break;
            }
        }
        // No match appends a new detail built from the request, so binding the same city with a
        // different pass check ID adds a second entry.
        if (!found) {
            details.add(buildDetail(request));
        }
    }

    private CydeTec.CydeTecDetail buildDetail(PassBindRequest request) {
        // Copies the request fields one to one; used both for a new record in bind and for an
        // append in upsertDetail.
        CydeTec.CydeTecDetail d = new CydeTec.CydeTecDetail();
        d.cityID = request.cityId;
        d.cityName = request.cityName;
        d.passCheckID = request.passCheckId;
        d.passCheckName = request.passCheckName;
        d.startTime = request.startTime;
        d.endTime = request.endTime;
        d.extData = "";
        return d;
    }

    private void notifyBind(BindCallback cb, boolean success, String msg) {
        if (cb == null) {
            return;
        }
        // Callback exceptions are swallowed here; otherwise a throw during the success
        // notification inside bind's try would reach its catch and report a second, failing
        // result.
        try {
            cb.onBindResult(success, msg);
        } catch (Throwable t) {
            TLog.e(TAG, "BindCallback exception: " + t.getMessage());
        }
    }

    /**
     * 从车辆档案中剔除不在生效区间内的记录。
     *
     * @param velsaTix 目标车辆档案，可为 null
     * @return 被剔除的记录数量
     */
    private int removeExpired(CydeTec velsaTix) {
        if (velsaTix == null || velsaTix.cydeTecData == null || velsaTix.cydeTecData.isEmpty()) {
            return 0;
        }
        long now = System.currentTimeMillis();
        int originalSize = velsaTix.cydeTecData.size();
        // Example: [null, valid, expired] has originalSize 3 and validList size 1, so 2 is
        // returned; null entries count as removed.
        ArrayList<CydeTec.CydeTecDetail> validList = new ArrayList<>(originalSize);
        for (CydeTec.CydeTecDetail detail : velsaTix.cydeTecData) {
            if (detail == null) {
                continue;
            }
            if (!isValid(detail, now)) {
                TLog.i(TAG, "filterExpiredDetails skip invalid detail, plate=" + velsaTix.plateID
                        + ", startTime=" + detail.startTime
                        + ", endTime=" + detail.endTime
                        + ", now=" + now);
                continue;
            }
            validList.add(detail);
        }
        int removedCount = originalSize - validList.size();
        // The list is replaced only when something was dropped, leaving the original list object
        // in place otherwise.
        if (removedCount > 0) {
            velsaTix.cydeTecData = validList;
        }
        return removedCount;
    }

    /**
     * 判定一条证件明细当前是否处于生效区间，时间解析失败视为无效。
     */
    private boolean isValid(CydeTec.CydeTecDetail detail, long now) {
        try {
            // Bounds are parsed as epoch milliseconds to match currentTimeMillis and are
            // inclusive; an empty bound is open. Example: start 1000, end 4000: now 4000 is valid,
            // now 4001 is not.
            if (!TextUtils.isEmpty(detail.endTime) && now > Long.parseLong(detail.endTime)) {
                return false;
            }
            //noinspection RedundantIfStatement
            if (!TextUtils.isEmpty(detail.startTime) && now < Long.parseLong(detail.startTime)) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            TLog.w(TAG, "isCydeTecValid parse error: " + e.getMessage()
                    + ", startTime=" + detail.startTime + ", endTime=" + detail.endTime);
            // An unparsable bound marks the detail invalid, so removeExpired drops it.
            return false;
        }
    }
}
