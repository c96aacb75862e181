/*
 * Supports the receive-location share screen by reading and deleting stored shared-location
 * history per source label through the user share message manager, finding four guide images in a
 * resource package, and passing bind-status, user-info and QR requests on to linkClient. Guide
 * images are looked up in the cached package first and downloaded only when that package is absent
 * or incomplete. The caller learns the result through GuideImagesCallback. fetchQrCode remembers
 * the last good ticket in qrTicket and ticketTime and answers from that memory until it expires,
 * which lets repeated QR requests skip the server. Both fields are public and are only written
 * inside the success callback.
 */
package com.tencent.naviusercenter.share.receivelocation;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResHub;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.service.usercenter.IUserShareMessageManager;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetBindStatusResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetQrcodeContent;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetQrcodeResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetUserInfoContent;

import java.util.ArrayList;

import raldetro.RaldeTroApi;
import lorvetia.LorveTiaRepository;

public class ReceiveLocationShareRepository {

    private static final String TAG = "ReceiveLocationShareRepository";

    /**
     * The same resource package name is used for the cache lookup and the download, and
     * tryNotifyGuideImages also expects a subfolder with this exact name inside the package's
     * local path.
     */
    private static final String RESGEN_NAME_2 = "phone_car_link_guide";

    //各tab代表的分享来源
    public static final int SOURCE_MODE_WECHAT = 1;

    /**
     * SOURCE_WECHAT and SOURCE_TENCENT_MAP are the history source labels handed to
     * userShareMessageManager; clearHistory maps SOURCE_MODE_WECHAT to SOURCE_WECHAT and any other
     * mode value to SOURCE_TENCENT_MAP.
     */
    public static final String SOURCE_WECHAT = "微信";
    public static final String SOURCE_TENCENT_MAP = "腾讯地图";

    //qr码有效时间3min
    private static final long EFFECTIVE_TIME = 3 * 60 * 1000;
    public final LorveTiaRepository linkClient;
    public final IUserShareMessageManager userShareMessageManager;
    /**
     * Stays null until the first successful fetch and is only replaced by a non-empty ticket from
     * a response with errcode 0.
     */
    public String qrTicket;
    /**
     * With EFFECTIVE_TIME at 180000 ms, a ticket stored at t=1000000 is reused for calls up to
     * t=1179999, and a call at t=1180000 fetches a new one, because the check uses >=.
     */
    public long ticketTime = 0;

    /**
     * onGuideImagesLoaded is called only when all four files exist on disk, and onLoadFailed
     * covers both a failed download and a download that still lacks files.
     */
    public interface GuideImagesCallback {
        void onLoadFailed();

        void onGuideImagesLoaded(String guide1ImagePath, String guide2ImagePath, String guide3ImagePath,
                String poiShareImagePath);
    }

    /**
     * userShareMessageManager may come back null; the history methods check for that, but the
     * linkClient methods do no such check.
     */
    public ReceiveLocationShareRepository() {
        this.linkClient = LorveTiaRepository.getInstance();
        //获取历史共享数据
        userShareMessageManager = ServiceManager.getInstance().getUserCenterService().getUserShareMessageManager();
    }

    public void loadGuideImages(final GuideImagesCallback imagesCallback) {
        IXResHub xResHub = ServiceManager.getInstance().getResHubService().getIXResHub();
        IXRes iXRes = xResHub.get(RESGEN_NAME_2, false);
        //先尝试从缓存中获取
        if (iXRes == null || !tryNotifyGuideImages(iXRes, imagesCallback)) {
            if (iXRes != null) {
                TLog.w(TAG, "IXRes不为空，但是资源图片文件不存在");
            }
            TLog.d(TAG, "loadGuideImagesRes from reshub");
            // The download result is checked with the same file test, so a package that loads but
            // lacks an image still counts as a failure.
            xResHub.load(RESGEN_NAME_2, new IXResCallback() {
                @Override
                public void onProgress(float progress) {
                    // do nothing
                }

                @Override
                public void onComplete(boolean success, IXRes iXRes, IXResLoadError error) {
                    TLog.d(TAG, "loadGuideImagesRes complete, isSuccess: " + success);
                    if (!success || iXRes == null) {
                        TLog.e(TAG, "loadGuideImagesRes failed: " + error.code() + ", " + error.message());
                        imagesCallback.onLoadFailed();
                        return;
                    }
                    // If files are still missing after loading, the caller is told the load failed.
                    if (!tryNotifyGuideImages(iXRes, imagesCallback)) {
                        imagesCallback.onLoadFailed();
                    }
                }
            });
        }
    }

    /**
     * Each path is appended straight onto getLocalPath() with no separator added, so that local
     * path must end with one for the files to be found; returns false without calling back when
     * any file is missing.
     */
    public final boolean tryNotifyGuideImages(@NonNull IXRes iXRes, GuideImagesCallback imagesCallback) {
        boolean isDayMode = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        // In day mode the first guide resolves to ".../phone_car_link_guide/wechat_link_1.webp",
        // and in night mode to ".../wechat_link_1_night.webp".
        final String ext = isDayMode ? ".webp" : "_night.webp";
        final String guide1ImagePath = iXRes.getLocalPath() + "phone_car_link_guide/wechat_link_1" + ext;
        final String guide2ImagePath = iXRes.getLocalPath() + "phone_car_link_guide/wechat_link_2" + ext;
        final String guide3ImagePath = iXRes.getLocalPath() + "phone_car_link_guide/wechat_link_3" + ext;
        final String poiShareImagePath = iXRes.getLocalPath() + "phone_car_link_guide/phoneMap_share_poi" + ext;
        final String[] imagePaths = new String[] {
                guide1ImagePath,
                guide2ImagePath,
                guide3ImagePath,
                poiShareImagePath
        };
        //检查所有图片文件是否存在
        for (String imagePath : imagePaths) {
            // The loop stops at the first missing file, so only that file is logged.
            if (!FileUtil.isExist(imagePath)) {
                TLog.w(TAG, imagePath + " not exist");
                return false;
            }
        }
        imagesCallback.onGuideImagesLoaded(guide1ImagePath, guide2ImagePath, guide3ImagePath,
                poiShareImagePath);
        return true;
    }

    /**
     * Returns null when the manager is absent; the cast assumes the manager's list is an
     * ArrayList.
     */
    public ArrayList<LocationSharePoiInfo> loadHistoryBySource(String source) {
        if (userShareMessageManager != null) {
            return (ArrayList<LocationSharePoiInfo>) userShareMessageManager.loadHistoryLocationBySource(source);
        }
        return null;
    }

    public void clearHistory(int mode) {
        if (userShareMessageManager != null) {
            userShareMessageManager.clearHistory(mode == SOURCE_MODE_WECHAT ? SOURCE_WECHAT : SOURCE_TENCENT_MAP);
        }
    }

    public void deleteLocationItem(LocationSharePoiInfo locationSharePoiInfo) {
        if (userShareMessageManager != null) {
            userShareMessageManager.deleteLocationItemBySource(locationSharePoiInfo);
        }
    }

    public void setBindActive(boolean bindState) {
        linkClient.setBindStatus(bindState);
    }

    public void setUserInfo(LorveTiaGetUserInfoContent userInfo) {
        linkClient.saveUserInfo(userInfo);
    }

    public void fetchBindStatus(RaldeTroApi<LorveTiaGetBindStatusResponse> callback) {
        linkClient.fetchBindStatus(callback);
    }

    public void fetchQrCode(RaldeTroApi<LorveTiaGetQrcodeResponse> callback) {
        // A network fetch happens when no ticket is stored yet or the stored one is at least three
        // minutes old; otherwise the answer comes from memory.
        if (TextUtils.isEmpty(qrTicket) || System.currentTimeMillis() - ticketTime >= EFFECTIVE_TIME) {
            linkClient.fetchQrCode(new RaldeTroApi<LorveTiaGetQrcodeResponse>() {
                @Override
                public void onFailure(int rc, String err) {
                    callback.onFailure(rc, err);
                }

                @Override
                public void onSuccess(LorveTiaGetQrcodeResponse data) {
                    // Only an errcode 0 response with a non-empty ticket refreshes the cache, but
                    // the caller is passed data unchanged in every case, including null or error
                    // responses.
                    if (data != null && data.getErrcode() == 0) {
                        LorveTiaGetQrcodeContent content = data.getContent();
                        if (content != null) {
                            String ticket = content.getTicket();
                            if (!TextUtils.isEmpty(ticket)) {
                                qrTicket = ticket;
                                ticketTime = System.currentTimeMillis();
                            }
                        }
                    }
                    callback.onSuccess(data);
                }
            });
        } else {
            // The cached path builds a response with errcode 0 so callers handle it like a server
            // reply, and it calls onSuccess synchronously on the calling thread.
            LorveTiaGetQrcodeResponse localData = new LorveTiaGetQrcodeResponse();
            localData.setErrcode(0);
            LorveTiaGetQrcodeContent content = new LorveTiaGetQrcodeContent();
            content.setTicket(qrTicket);
            localData.setContent(content);
            callback.onSuccess(localData);
        }
    }
}
