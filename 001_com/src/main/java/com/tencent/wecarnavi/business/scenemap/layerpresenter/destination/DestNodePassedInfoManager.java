/*
 * Singleton that keeps two kinds of destination state: pass-count records, stored as JSON strings
 * in a local data store named destNodePassedInfo and keyed by POI id, and in-memory card popup and
 * route data (start, destination, via list, extra route data, park info) that callers set and
 * read. saveDestPassedCount either replaces an existing record through updateDestPassedCount or
 * inserts a new one and then trims the store near 100 entries via delDestPassedCountInfo;
 * findDestNodePassedInfoById parses a record back. destroy resets only the in-memory part, so
 * stored records survive it.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.destination;

import android.text.TextUtils;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.business.bean.SearchPoiParkInfoBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DestNodePassedInfoManager {
    private static final String SP_NAME = "destNodePassedInfo";
    private static final String TAG = "DestNodePassedInfoManager";
    /**
     * Entry limit that saveDestPassedCount checks against the key count read before the insert.
     */
    private static final int MAX_SIZE = 100;
    private String mCardPopupFragmentTag;
    private int mCardPopupFragmentId;
    private boolean mIsCardPopupHideRoute;
    /**
     * Starts as true, and destroy sets it back to true rather than false.
     */
    private boolean mNeedCardPop = true;
    /**
     * Held in an AtomicBoolean so each read and write of the flag is atomic across threads;
     * destroy sets it back to false.
     */
    private AtomicBoolean mIsContinuousRequest = new AtomicBoolean(false);
    //卡片本地数据缓存
    private SearchPoiParkInfoBean parkInfoBean;
    private CommonPoiInfo startNode;
    private CommonPoiInfo mDestination;
    private ArrayList<CommonPoiInfo> viaList;
    private CalculateRouteExtraBean extraDataBean;

    /**
     * The store is opened once, when the singleton is built, and every record method goes through
     * it.
     */
    private ILocalDataStore mSP = LocalDataStoreUtils.getLocalDataStore(SP_NAME);
    private volatile static DestNodePassedInfoManager sInstance;

    private DestNodePassedInfoManager() {

    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the synchronized second check stops two threads from creating separate
     * instances.
     */
    public static DestNodePassedInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (DestNodePassedInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new DestNodePassedInfoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 删除已存在目的点的经过次数信息
     * @param poiId 目的点id，调用端确保不为空
     * @return 是否删除成功
     */

    public boolean delDestPassedCountInfo(String poiId) {
        // Returns true only when the key existed; saveDestPassedCount uses this result only for
        // logging.
        if (mSP.contains(poiId)) {
            mSP.remove(poiId);
            return true;
        }
        return false;
    }


    /**
     * Resets every in-memory field to its initial value; pass-count records in the store are not
     * touched.
     */
    public void destroy() {
        mCardPopupFragmentTag = null;
        mCardPopupFragmentId = 0;
        mIsCardPopupHideRoute = false;
        mNeedCardPop = true;
        mIsContinuousRequest.set(false);
        parkInfoBean = null;
        startNode = null;
        mDestination = null;
        viaList = null;
        extraDataBean = null;
    }


    /**
     * 根据id 查找已存储的目的点的经过次数信息
     * @param id 目的点id
     * @return 目的点经过信息
     */

    public DestNodePassedInfo findDestNodePassedInfoById(String id) {
        // An empty or null id, a missing key and an empty stored string each give null, so callers
        // must null-check the result.
        if (TextUtils.isEmpty(id)) {
            TLog.e(TAG, "findDestNodePassedInfoById: id is null");
            return null;
        }
        if (mSP.contains(id)) {
            String destNodePassedInfoJson = mSP.getString(id, "");
            if (!TextUtils.isEmpty(destNodePassedInfoJson)) {
                DestNodePassedInfo destNodePassedInfo = new GsonUtils().fromJson
                        (destNodePassedInfoJson, DestNodePassedInfo.class);
                return destNodePassedInfo;
            }
        } else {
            TLog.e(TAG, "findDestNodePassedInfoById: id is not exist");
        }
        return null;
    }

    
    public int getCardPopupFragmentId() {
        return mCardPopupFragmentId;
    }

    
    public String getCardPopupFragmentTag() {
        return mCardPopupFragmentTag;
    }

    
    public CommonPoiInfo getDestination() {
        return mDestination;
    }

    
    public CalculateRouteExtraBean getExtraDataBean() {
        return extraDataBean;
    }

    
    public SearchPoiParkInfoBean getParkInfoBean() {
        return parkInfoBean;
    }

    
    public CommonPoiInfo getStartNode() {
        return startNode;
    }

    
    public ArrayList<CommonPoiInfo> getViaList() {
        return viaList;
    }

    
    public boolean isCardPopupHideRoute() {
        return mIsCardPopupHideRoute;
    }

    
    public boolean isContinuousRequest() {
        return mIsContinuousRequest.get();
    }

    
    public boolean isNeedCardPop() {
        return mNeedCardPop;
    }

    /**
     * 保存目的点经过次数信息
     * @param destNodePassedInfo 目的点经过次数信息
     */

    public String saveDestPassedCount(DestNodePassedInfo destNodePassedInfo) {
        if (destNodePassedInfo == null) {
            TLog.e(TAG, "saveDestPassedCount: destNodePassedInfo is null");
            return null;
        }
        // Keys are read once up front, and this one array decides both the existing-record check
        // and, later, which key is evicted.
        String[] allPoiId = mSP.getAllKeys();
        if (allPoiId != null && allPoiId.length > 0) {
            String poiId = destNodePassedInfo.getPoiId();
            // The loop body runs at most once: it checks whether the new record's id is already
            // stored and, if so, replaces the record and returns, otherwise it breaks out. An
            // empty store skips this and goes straight to the insert.
            for (String spPoiId : allPoiId) {
                if (mSP.contains(poiId)) {
                    boolean isUpdated = updateDestPassedCount(poiId, destNodePassedInfo);
                    TLog.d(TAG, "saveDestPassedCount: " + poiId + "isUpdated = " + isUpdated);
                    return poiId;
                }
                break;
            }
        }

        String destNodePassedInfoJason = new GsonUtils().toJson(destNodePassedInfo);
        mSP.putString(destNodePassedInfo.getPoiId(), destNodePassedInfoJason);
        // Eviction uses the pre-insert count: with 100 keys stored and a new id, the record is
        // written (101 keys), then allPoiId[0], the first key getAllKeys returned, is deleted,
        // bringing the store back to 100.
        if (allPoiId != null && allPoiId.length >= MAX_SIZE) {
            String poiId = allPoiId[0];
            boolean isDeleted = delDestPassedCountInfo(poiId);
            TLog.d(TAG, "saveDestPassedCount: " + poiId + "isDeleted = " + isDeleted);
        }
        return destNodePassedInfo.getPoiId();
    }

    
    public void setCardPopupFragmentId(int mCardPopupFragmentId) {
        this.mCardPopupFragmentId = mCardPopupFragmentId;
    }

    
    public void setCardPopupFragmentTag(String mCardPopupFragmentTag) {
        this.mCardPopupFragmentTag = mCardPopupFragmentTag;
    }

    
    public void setCardPopupHideRoute(boolean cardPopupHideRoute) {
        this.mIsCardPopupHideRoute = cardPopupHideRoute;
    }

    
    public void setContinuousRequest(boolean continuousRequest) {
        TLog.d(TAG, "setContinuousRequest: " + continuousRequest);
        mIsContinuousRequest.set(continuousRequest);
    }

    
    public void setDestination(CommonPoiInfo destination) {
        mDestination = destination;
    }

    
    public void setExtraDataBean(CalculateRouteExtraBean extraDataBean) {
        this.extraDataBean = extraDataBean;
    }

    
    public void setNeedCardPop(boolean needCardPop) {
        this.mNeedCardPop = needCardPop;
    }

    
    public void setParkInfoBean(SearchPoiParkInfoBean parkInfoBean) {
        this.parkInfoBean = parkInfoBean;
    }

    
    public void setStartNode(CommonPoiInfo startNode) {
        this.startNode = startNode;
    }

    
    public void setViaList(ArrayList<CommonPoiInfo> viaList) {
        this.viaList = viaList;
    }

    /**
     * 更新目的点的经过次数信息
     * @param poiId                目的点id
     * @param destNodePassedInfoNew 目的点最新的经过次数信息
     * @return 更新是否成功
     */

    public boolean updateDestPassedCount(String poiId, DestNodePassedInfo destNodePassedInfoNew) {
        // The old key is removed and the record is written under destNodePassedInfoNew's own id,
        // so if the two ids differ the record moves to the new key. Returns false without writing
        // anything when poiId is not stored.
        if (mSP.contains(poiId)) {
            mSP.remove(poiId);
            String destNodePassedInfoJason = new GsonUtils().toJson(destNodePassedInfoNew);
            mSP.putString(destNodePassedInfoNew.getPoiId(), destNodePassedInfoJason);
            return true;
        }
        return false;
    }
}
