/*
 * Drives the receive-location share screen and exposes its state as UnPeekLiveData fields that are
 * filled from repository calls and callbacks. loadShareData starts the flow. It asks for the bind
 * status with QR fetching enabled and loads the guide images at the same time. When the status
 * comes back unbound, the view model drops the saved user info, requests a QR ticket and clears
 * the SOURCE_WECHAT history. When it comes back bound and sourceType equals SOURCE_MODE_WECHAT, it
 * loads that history. Every update goes through postValue, so repository callbacks may arrive on
 * any thread. sourceType must be set before the bind-status reply arrives for it to have any
 * effect.
 */
package com.tencent.naviusercenter.share.receivelocation;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetBindStatusResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetQrcodeContent;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetQrcodeResponse;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;

import raldetro.RaldeTroApi;

public class ReceiveLocationShareViewModel extends BaseViewModel {
    private static final String TAG = "ReceiveLocationShareViewModel";

    /**
     * Receives only non-empty tickets, whether they come from the server or from the repository's
     * memory.
     */
    public final UnPeekLiveData<String> qrTicketLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> bindStatusLiveData = new UnPeekLiveData<>();
    /**
     * Set to true before a QR request and back to false in both the failure and the success
     * callback, including successes that carry no usable ticket.
     */
    public final UnPeekLiveData<Boolean> loadingLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<String> errorLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<GuideImagePaths> guideImagesLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<ArrayList<LocationSharePoiInfo>> wechatPoisLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<ArrayList<LocationSharePoiInfo>> tencentPoisLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<PoiInfo> selectedPoiLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<Bundle> bundleLiveData = new UnPeekLiveData<>();
    /**
     * Carries the reloaded list for one source after a deletion, tagged with the caller's group
     * index so the view can update that group.
     */
    public final UnPeekLiveData<LocationShareGroup> poiGroupLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<String> emptyHintLiveData = new UnPeekLiveData<>();

    /**
     * Read only in the bind-status success callback, where it is compared with SOURCE_MODE_WECHAT
     * to decide whether to load that history.
     */
    public int sourceType;

    public final ReceiveLocationShareRepository repository;

    public ReceiveLocationShareViewModel() {
        repository = new ReceiveLocationShareRepository();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void clearHistory(int mode) {
        repository.clearHistory(mode);
    }

    /**
     * Deletes the item, then reloads its own source. If the list is null or empty, only the source
     * label goes to emptyHintLiveData and no group is posted.
     */
    public void removeLocationAndShowGroup(int groupIndex, LocationSharePoiInfo poiInfo) {
        repository.deleteLocationItem(poiInfo);
        ArrayList<LocationSharePoiInfo> dataList = repository.loadHistoryBySource(poiInfo.getSource());
        if (dataList == null || dataList.isEmpty()) {
            emptyHintLiveData.postValue(poiInfo.getSource());
        } else {
            LocationShareGroup group = new LocationShareGroup(groupIndex, poiInfo.getSource(), dataList);
            poiGroupLiveData.postValue(group);
        }
    }

    /**
     * Posts the list even when it is null or empty, so observers can clear old rows, and then also
     * posts the empty hint.
     */
    public void loadWechatPois() {
        ArrayList<LocationSharePoiInfo> poiInfoList = repository.loadHistoryBySource(ReceiveLocationShareRepository.SOURCE_WECHAT);
        wechatPoisLiveData.postValue(poiInfoList);
        if (poiInfoList == null || poiInfoList.isEmpty()) {
            emptyHintLiveData.postValue(ReceiveLocationShareRepository.SOURCE_WECHAT);
        }
    }

    /**
     * Works the same way as loadWechatPois, but for the SOURCE_TENCENT_MAP label.
     */
    public void loadTencentMapPois() {
        ArrayList<LocationSharePoiInfo> poiInfoList = repository.loadHistoryBySource(ReceiveLocationShareRepository.SOURCE_TENCENT_MAP);
        tencentPoisLiveData.postValue(poiInfoList);
        if (poiInfoList == null || poiInfoList.isEmpty()) {
            emptyHintLiveData.postValue(ReceiveLocationShareRepository.SOURCE_TENCENT_MAP);
        }
    }

    /**
     * A failure is only logged, so guideImagesLiveData keeps its previous value and observers get
     * no signal.
     */
    public void loadGuideImages() {
        repository.loadGuideImages(new ReceiveLocationShareRepository.GuideImagesCallback() {
            @Override
            public void onLoadFailed() {
                TLog.e(TAG, "loadGuideImagesRes failed");
            }

            @Override
            public void onGuideImagesLoaded(String guide1ImagePath, String guide2ImagePath, String guide3ImagePath,
                    String poiShareImagePath) {
                guideImagesLiveData.postValue(new GuideImagePaths(guide1ImagePath, guide2ImagePath, guide3ImagePath,
                        poiShareImagePath));
            }
        });
    }

    /**
     * Changes the caller's PoiInfo in place: a missing poiId is replaced by an id generated from
     * its coordinate before the object is posted.
     */
    public void selectPoi(PoiInfo poiInfo) {
        if (poiInfo != null) {
            if (TextUtils.isEmpty(poiInfo.getPoiId())) {
                //模拟poiId
                poiInfo.setPoiId(PoiUtils.genFakePoiUniqueId(poiInfo.getCoordinate()));
            }
            selectedPoiLiveData.postValue(poiInfo);
        } else {
            TLog.e(TAG, "poiInfo is null");
        }
    }

    /**
     * 加载绑定状态和引导图片
     */
    public void loadShareData() {
        //获取是否已经构成微信绑定
        fetchBindStatus(true);
        // Runs alongside the bind-status request without waiting for it.
        loadGuideImages();
    }

    /**
     * The same Bundle instance is filled in and then posted, so observers receive the caller's
     * object.
     */
    public void addPoiToBundle(PoiInfo poiInfo, Bundle bundle) {
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager().addPoiInfoToViaBundle(bundle, poiInfo);
        bundleLiveData.postValue(bundle);
    }

    /**
     * When the repository still holds an unexpired ticket, both callbacks run synchronously before
     * this method returns.
     */
    public void fetchBindQrCode() {
        TLog.d(TAG, "getBindQrCode");
        loadingLiveData.postValue(true);
        //获取二维码
        repository.fetchQrCode(new RaldeTroApi<LorveTiaGetQrcodeResponse>() {
            @Override
            public void onFailure(int rc, String err) {
                loadingLiveData.postValue(false);
                errorLiveData.postValue("二维码获取失败！");
            }

            @Override
            public void onSuccess(LorveTiaGetQrcodeResponse data) {
                loadingLiveData.postValue(false);
                // A non-zero errcode or an empty ticket clears the loading flag without posting an
                // error or a ticket.
                if (data != null && data.getErrcode() == 0) {
                    LorveTiaGetQrcodeContent content = data.getContent();
                    if (content != null) {
                        String ticket = content.getTicket();
                        if (!TextUtils.isEmpty(ticket)) {
                            qrTicketLiveData.postValue(ticket);
                        }
                    }
                }
            }
        });
    }

    /**
     * needFetchQrCodeWhenUnbind controls only the unbound branch: it decides whether user info is
     * dropped, a QR code is fetched and SOURCE_WECHAT history is cleared.
     */
    public void fetchBindStatus(boolean needFetchQrCodeWhenUnbind) {
        TLog.d(TAG, "getBindStatus");
        repository.fetchBindStatus(new RaldeTroApi<LorveTiaGetBindStatusResponse>() {
            @Override
            public void onFailure(int rc, String err) {
                errorLiveData.postValue("服务器连接失败");
            }

            @Override
            public void onSuccess(LorveTiaGetBindStatusResponse data) {
                // A null response or a non-zero errcode is ignored: no error is posted and the
                // stored bind state stays the same.
                if (data == null || data.getErrcode() != 0) {
                    return;
                }
                // Only active == 1 counts as bound. A value such as 2 posts false and saves it,
                // but matches neither branch below, so nothing else happens.
                boolean bindStatus = data.getActive() == 1;
                bindStatusLiveData.postValue(bindStatus);
                //保存绑定状态信息
                repository.setBindActive(bindStatus);
                if (data.getActive() == 0) {
                    //未绑定状态
                    if (needFetchQrCodeWhenUnbind) {
                        //主动拉取二维码
                        repository.setUserInfo(null);
                        // User info is cleared before the QR request starts, and the history is
                        // cleared right after that request is issued, without waiting for its
                        // result.
                        fetchBindQrCode();
                        //清除微信分享的历史记录
                        repository.clearHistory(ReceiveLocationShareRepository.SOURCE_MODE_WECHAT);
                    }
                } else if (data.getActive() == 1) {
                    //已绑定状态
                    if (sourceType == ReceiveLocationShareRepository.SOURCE_MODE_WECHAT) {
                        // Loading history here means the list only refreshes after the server
                        // confirms the binding.
                        loadWechatPois();
                    }
                }
            }
        });
    }

    /**
     * Each getter returns the same instance as its public field, so observing through either gives
     * the same updates.
     */
    public UnPeekLiveData<Boolean> getBindStatusLiveData() {
        return bindStatusLiveData;
    }

    public UnPeekLiveData<LocationShareGroup> getPoiGroupLiveData() {
        return poiGroupLiveData;
    }

    public UnPeekLiveData<PoiInfo> getSelectedPoiLiveData() {
        return selectedPoiLiveData;
    }

    public UnPeekLiveData<GuideImagePaths> getGuideImagesLiveData() {
        return guideImagesLiveData;
    }

    public UnPeekLiveData<ArrayList<LocationSharePoiInfo>> getWechatPoisLiveData() {
        return wechatPoisLiveData;
    }

    public UnPeekLiveData<ArrayList<LocationSharePoiInfo>> getTencentPoisLiveData() {
        return tencentPoisLiveData;
    }

    public UnPeekLiveData<Bundle> getBundleLiveData() {
        return bundleLiveData;
    }

    public UnPeekLiveData<String> getQrTicketLiveData() {
        return qrTicketLiveData;
    }

    public UnPeekLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public UnPeekLiveData<String> getEmptyHintLiveData() {
        return emptyHintLiveData;
    }

    public UnPeekLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Holds the refreshed list for one source together with the view position it replaces.
     */
    public static class LocationShareGroup {
        public final int position;
        public final String source;
        public final ArrayList<LocationSharePoiInfo> pois;

        public LocationShareGroup(int position, String source,
                ArrayList<LocationSharePoiInfo> pois) {
            this.position = position;
            this.source = source;
            this.pois = pois;
        }
    }

    /**
     * Holds the four image paths in the order the repository callback passes them: three guide
     * images, then the POI share image.
     */
    public static class GuideImagePaths {
        public final String link1Path;
        public final String link2Path;
        public final String link3Path;
        public final String poiSharePath;

        public GuideImagePaths(String link1Path, String link2Path, String link3Path, String poiSharePath) {
            this.link1Path = link1Path;
            this.link2Path = link2Path;
            this.link3Path = link3Path;
            this.poiSharePath = poiSharePath;
        }
    }
}
