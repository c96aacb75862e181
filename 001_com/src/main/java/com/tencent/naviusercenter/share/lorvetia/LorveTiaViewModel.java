/*
 * Drives a screen that links an account to the car by QR code. On first init it shows cached user
 * info or a loading state, then asks the repository for the bind status. An unbound status leads
 * to a QR ticket request and a bound status to a user-info request. Results reach the view only
 * through the UnPeekLiveData fields, and network callbacks publish with postValue. The ticket and
 * userInfo fields cache the last result, and each successful fetch of one clears the other.
 * restoreCachedState replays them when initFromBundle runs again on the same instance.
 */
package com.tencent.naviusercenter.share.lorvetia;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResHub;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetBindStatusResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetQrcodeContent;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetQrcodeResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetUserInfoContent;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetUserInfoResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaResponse;

import lorvetia.LorveTiaRepository;

import raldetro.RaldeTroApi;

/**
 * 微信车联网ViewModel
 * 负责微信车联网相关的业务逻辑处理，包括：
 * 1. 微信绑定状态管理
 * 2. 二维码获取和展示
 * 3. 用户信息管理
 * 4. 解绑功能
 */
public class LorveTiaViewModel extends BaseViewModel {
    private static final String TAG = "LorveTiaViewModel";
    
    // ==================== 常量定义 ====================
    // Bundle数据传递相关常量
    /**
     * 跳转来源key，用于标识当前页面的跳转来源
     */
    public static final String WECHAT_LINK_FROM = "wechat_link_from";

    /**
     * 来自解绑通知的标识
     */
    public static final String FROM_UNBIND_NOTICE = "from_unbind_notice";

    // 引导图片资源相关常量
    /**
     * 引导图片资源名称，同时也是资源内的目录名
     */
    private static final String GUIDE_RES_NAME = "phone_car_link_guide";

    /**
     * Base names of the three guide images; isGuideResValid appends ".webp" in day mode or
     * "_night.webp" otherwise.
     */
    private static final String GUIDE_IMAGE_FIST = "wechat_link_1";

    private static final String GUIDE_IMAGE_SECOND = "wechat_link_2";

    private static final String GUIDE_IMAGE_THIRD = "wechat_link_3";

    // 绑定状态常量
    /**
     * 未绑定
     */
    private static final int ACTIVE_INIT = 0;

    /**
     * 已绑定
     */
    private static final int ACTIVE_OK = 1;

    /**
     * 清除分享消息历史时使用的渠道名
     */
    private static final String WECHAT = "微信";
    
    // UI状态常量
    /**
     * 服务错误消息
     */
    private static final String SERVICE_ERROR = "服务器连接失败";
    
    /**
     * 进度提示消息
     */
    private static final String PROGRESS_CLOSING = "正在关闭微信位置分享...";
    
    // ==================== 成员变量 ====================
    // 初始化标识
    /**
     * ViewModel是否已初始化
     */
    public boolean initialized = false;
    
    // 状态变量
    /**
     * 微信授权票据，用于生成二维码
     */
    public String ticket = null;
    
    /**
     * 微信用户信息缓存
     */
    public LorveTiaGetUserInfoContent userInfo = null;
    
    // 数据管理
    /**
     * 微信车联网数据仓库，处理数据获取和缓存
     */
    public final LorveTiaRepository repository;
    
    // LiveData - 用户信息相关
    /**
     * 用户信息变化通知，内容对象
     */
    public final UnPeekLiveData<LorveTiaGetUserInfoContent> userInfoLiveData =new UnPeekLiveData<>();
    
    // LiveData - 二维码相关
    /**
     * 二维码票据变化通知
     */
    public final UnPeekLiveData<String> ticketLiveData =new UnPeekLiveData<>();
    
    // LiveData - 绑定状态相关
    /**
     * 绑定状态变化通知
     */
    public final UnPeekLiveData<Integer> activeLiveData =new UnPeekLiveData<>();
    
    // LiveData - 错误处理相关
    /**
     * 错误信息通知
     */
    public final UnPeekLiveData<String> errorLiveData =new UnPeekLiveData<>();
    
    // LiveData - 解绑相关
    /**
     * 解绑操作状态通知
     */
    public final UnPeekLiveData<Boolean> unbindingLiveData =new UnPeekLiveData<>();
    
    // LiveData - 进度相关
    /**
     * 进度信息通知
     */
    public final UnPeekLiveData<String> progressLiveData =new UnPeekLiveData<>();
    
    // LiveData - 引导图片相关
    /**
     * 引导图片资源通知
     */
    public final UnPeekLiveData<GuideImagePaths> guideImagesLiveData = new UnPeekLiveData<>();
    
    // LiveData - UI状态相关
    /**
     * 加载状态通知
     */
    public final UnPeekLiveData<Boolean> loadingLiveData = new UnPeekLiveData<>();
    
    /**
     * 未绑定状态通知
     */
    public final UnPeekLiveData<Boolean> unboundLiveData = new UnPeekLiveData<>();
    
    /**
     * 构造函数
     * 初始化数据仓库
     */
    public LorveTiaViewModel() {
        // The repository returned by getInstance holds the user-info cache that
        // loadDefaultUserInfo reads and that the fetch and unbind callbacks overwrite, plus the
        // bind flag set by fetchBindStatus.
        repository = LorveTiaRepository.getInstance();
    }

    /**
     * 从Bundle初始化ViewModel
     * 根据跳转来源和参数初始化页面状态
     * 
     * @param bundle 包含跳转来源和参数的Bundle对象
     */
    public void initFromBundle(Bundle bundle) {
        // A second call on the same instance replays cached state instead of issuing new requests,
        // and the bundle is ignored in that case.
        if (initialized) {
            TLog.i(TAG, "init: already initialized, restore cached data");
            //恢复缓存的状态（userInfo, ticket等），而不是重新请求二维码
            restoreCachedState();
            return;
        }
        // Set before any request is started, so a call that arrives while callbacks are still
        // pending takes the restore path.
        initialized = true;
        boolean isFromUnbindNotice = false;
        
        if (bundle != null) {
            String from = bundle.getString(WECHAT_LINK_FROM);
            // Calling equals on the constant treats a null bundle value or a missing key as a
            // normal entry.
            isFromUnbindNotice = FROM_UNBIND_NOTICE.equals(from);
            TLog.d(TAG, "init from: " + from + ", isFromUnbindNotice: " + isFromUnbindNotice);
        }
        
        // Coming from the unbind notice, loadDefaultUserInfo is skipped, so no cached user is
        // shown and only the loading state is raised until fetchBindStatus answers.
        if (isFromUnbindNotice) {
            TLog.i(TAG, "来自解绑通知，跳过本地数据加载，直接查询绑定状态");
            loadingLiveData.setValue(true);
        } else {
            //直接从缓存加载用户信息
            loadDefaultUserInfo();
        }
        
        // Passing true makes an unbound account go straight to fetchQrCode instead of posting
        // ACTIVE_INIT on activeLiveData.
        fetchBindStatus(true);
        
        // 加载引导图片
        loadGuideImages();
    }

    /**
     * 加载引导图片
     * 从资源管理器获取引导图片资源
     */
    public void loadGuideImages() {
        IXResHub mResHub = ServiceManager.getInstance()
                .getResHubService()
                .getIXResHub();
        IXRes res = mResHub.get(GUIDE_RES_NAME, false);
        // A resource already in the hub is used only if all three images exist on disk;
        // isGuideResValid posts the paths as a side effect when they do, otherwise load is asked
        // for it.
        if (res == null || !isGuideResValid(res)) {
            if (res != null) {
                TLog.w(TAG, "IXRes不为空，但是资源图片文件不存在");
            }
            TLog.d(TAG, "loadGuideImagesRes from reshub");
            // On failure nothing is posted, so guideImagesLiveData keeps whatever value it had
            // before.
            mResHub.load(GUIDE_RES_NAME, new IXResCallback() {
                @Override
                public void onProgress(float progress) {

                }
                @Override
                public void onComplete(boolean isSuccess, @Nullable IXRes ixRes, @NonNull IXResLoadError ixResLoadError) {
                    TLog.d(TAG, "loadGuideImagesRes from reshub complete, isSuccess: " + isSuccess);
                    if (isSuccess && ixRes != null) {
                        // The return value is not needed because isGuideResValid posts the paths
                        // itself when all three files are present.
                        isGuideResValid(ixRes);
                    } else {
                        TLog.e(TAG, "loadGuideImagesRes failed, error: " + ixResLoadError.code() + ", " + ixResLoadError.message());
                    }
                }
            });
        }
    }

    /**
     * 检查引导图片资源是否有效，有效时发布图片路径
     * 
     * @param ixRes 引导图片资源对象
     * @return 资源是否有效
     */
    public final boolean isGuideResValid(@NonNull IXRes ixRes) {
        String hub_dir = ixRes.getLocalPath();
        String imageType = ".webp";
        // The skin mode at the time of the call picks the variant, so a later day/night switch
        // needs another call to loadGuideImages to post the matching paths.
        if (!ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay()) {
            imageType = "_night" + imageType;
        }
        // Paths are built by plain concatenation, so getLocalPath must end with a separator; with
        // local path "/x/" in day mode this gives "/x/phone_car_link_guide/wechat_link_1.webp".
        String firstImage = hub_dir + GUIDE_RES_NAME + "/" + GUIDE_IMAGE_FIST + imageType;
        String secondImage = hub_dir + GUIDE_RES_NAME + "/" + GUIDE_IMAGE_SECOND + imageType;
        String thirdImage = hub_dir + GUIDE_RES_NAME + "/" + GUIDE_IMAGE_THIRD + imageType;
        String[] imagePaths = {firstImage, secondImage, thirdImage};
        
        // 批量检查文件是否存在
        for (String imagePath : imagePaths) {
            // Checking stops at the first missing file, and nothing is posted unless all three
            // exist.
            if (!FileUtil.isExist(imagePath)) {
                TLog.w(TAG, imagePath + " not exist");
                return false;
            }
        }
        
        GuideImagePaths paths = new GuideImagePaths(firstImage, secondImage, thirdImage);
        // postValue is used because this method also runs inside the hub load callback.
        guideImagesLiveData.postValue(paths);
        return true;
    }

    /**
     * 引导图片路径数据类
     * 封装三张引导图片的路径信息
     */
    public static class GuideImagePaths {
        /**
         * 第一张引导图片路径
         */
        public final String firstImage;
        /**
         * 第二张引导图片路径
         */
        public final String secondImage;
        /**
         * 第三张引导图片路径
         */
        public final String thirdImage;
        
        /**
         * 构造函数
         * 
         * @param firstImage 第一张引导图片路径
         * @param secondImage 第二张引导图片路径
         * @param thirdImage 第三张引导图片路径
         */
        public GuideImagePaths(String firstImage, String secondImage, String thirdImage) {
            this.firstImage = firstImage;
            this.secondImage = secondImage;
            this.thirdImage = thirdImage;
        }
    }

    /**
     * 恢复缓存的状态
     * 重复初始化时调用
     */
    public final void restoreCachedState() {
        // Priority is user info, then ticket, then a fresh bind-status request, mirroring which of
        // the two fields the last successful fetch left set.
        if (userInfo != null) {
            userInfoLiveData.setValue(userInfo);
        } else if (!TextUtils.isEmpty(ticket)) {
            // Loading is raised before the ticket is replayed, the same order the view sees on a
            // fresh QR path.
            loadingLiveData.setValue(true);
            ticketLiveData.setValue(ticket);
        } else {
            TLog.i(TAG, "restoreCachedState: no cached data, re-fetch");
            loadingLiveData.setValue(true);
            // The from-unbind-notice choice made at first init is not re-evaluated here; true
            // always asks for a QR code when unbound.
            fetchBindStatus(true);
        }
        loadGuideImages();
    }

    /**
     * 解绑微信
     * 通过API解绑微信并清除相关数据
     */
    public void unbindWechat() {
        TLog.d(TAG, "unBindWechat");
        // Both flags are raised before the request so the view shows progress during the call;
        // every callback below resets unbinding to false before reporting.
        unbindingLiveData.setValue(true);
        progressLiveData.setValue(PROGRESS_CLOSING);

        repository.unbindWechat(new RaldeTroApi<LorveTiaResponse>() {
            @Override
            public void onFailure(int errorCode, String errorKey) {
                unbindingLiveData.postValue(false);
                errorLiveData.postValue("关闭失败");
            }

            @Override
            public void onSuccess(LorveTiaResponse lorveTiaResponse) {
                unbindingLiveData.postValue(false);
                // Only errcode 0 counts as unbound: memory fields and the repository cache are
                // cleared so a later loadDefaultUserInfo finds no user.
                if (lorveTiaResponse.getErrcode() == 0) {
                    userInfo = null;
                    ticket = null;
                    repository.saveUserInfo(null);
                    // The view is told through unboundLiveData; no new bind-status or QR request
                    // is started here.
                    unboundLiveData.postValue(true);
                } else {
                    errorLiveData.postValue("关闭失败");
                }
            }
        });
    }

    /**
     * 获取用户信息
     * 从API获取微信用户信息
     */
    public void fetchUserInfo() {
        repository.fetchUserInfo(new RaldeTroApi<LorveTiaGetUserInfoResponse>() {
            @Override
            public void onFailure(int errorCode, String errorKey) {
                // On a transport failure the in-memory userInfo and the repository cache are left
                // unchanged.
                errorLiveData.postValue("用户信息获取失败！");
            }

            @Override
            public void onSuccess(LorveTiaGetUserInfoResponse lorveTiaGetUserInfoResponse) {
                LorveTiaGetUserInfoContent infoContent = null;
                // A user without a nickname is not published, and the repository cache is
                // overwritten with the content, or with null on an error code or a missing
                // nickname, so an incomplete record is never reused by loadDefaultUserInfo.
                if (lorveTiaGetUserInfoResponse != null && lorveTiaGetUserInfoResponse.getErrcode() == 0) {
                    infoContent = lorveTiaGetUserInfoResponse.getContent();
                    if (infoContent != null && !TextUtils.isEmpty(infoContent.getNickname())) {
                        userInfo = infoContent;
                        // Clearing the ticket makes restoreCachedState replay the user rather than
                        // an old QR code.
                        ticket = null;
                        userInfoLiveData.postValue(infoContent);
                    } else {
                        infoContent = null;
                    }
                }
                repository.saveUserInfo(infoContent);
            }
        });
    }

    /**
     * 加载默认用户信息
     * 从缓存中获取用户信息，没有缓存时进入加载状态
     */
    public final void loadDefaultUserInfo() {
        TLog.i(TAG, "getDefaultWechatUserInfo");
        // A cached user is shown at once; the fetchBindStatus that initFromBundle starts right
        // after will overwrite or clear this cache.
        LorveTiaGetUserInfoContent cachedInfo = repository.getCachedUserInfo();
        if (cachedInfo != null) {
            userInfo = cachedInfo;
            userInfoLiveData.setValue(cachedInfo);
        } else {
            // With no cache the view stays in loading until a ticket, user info or error is
            // posted.
            loadingLiveData.setValue(true);
        }
    }

    /**
     * 获取用户信息变化LiveData
     * 
     * @return 用户信息变化通知
     */
    public UnPeekLiveData<LorveTiaGetUserInfoContent> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * 获取二维码票据变化LiveData
     * 
     * @return 二维码票据变化通知
     */
    public UnPeekLiveData<String> getTicketLiveData() {
        return ticketLiveData;
    }

    /**
     * 获取加载状态LiveData
     * 
     * @return 加载状态通知
     */
    public UnPeekLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * 获取错误信息LiveData
     * 
     * @return 错误信息通知
     */
    public UnPeekLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * 获取绑定状态变化LiveData
     * 
     * @return 绑定状态变化通知
     */
    public UnPeekLiveData<Integer> getActiveLiveData() {
        return activeLiveData;
    }

    /**
     * 获取未绑定状态LiveData
     * 
     * @return 未绑定状态通知
     */
    public UnPeekLiveData<Boolean> getUnboundLiveData() {
        return unboundLiveData;
    }

    /**
     * 获取解绑操作状态LiveData
     * 
     * @return 解绑操作状态通知
     */
    public UnPeekLiveData<Boolean> getUnbindingLiveData() {
        return unbindingLiveData;
    }

    /**
     * 获取进度信息LiveData
     * 
     * @return 进度信息通知
     */
    public UnPeekLiveData<String> getProgressLiveData() {
        return progressLiveData;
    }

    /**
     * 获取引导图片LiveData
     * 
     * @return 引导图片资源通知
     */
    public UnPeekLiveData<LorveTiaViewModel.GuideImagePaths> getGuideImagesLiveData() {
        return guideImagesLiveData;
    }

    /**
     * 获取二维码
     * 从API获取微信车联网二维码
     */
    public final void fetchQrCode() {
        TLog.d(TAG, "getQrCode");
        repository.fetchQrCode(new RaldeTroApi<LorveTiaGetQrcodeResponse>() {
            @Override
            public void onFailure(int errorCode, String errorKey) {
                // The empty ticket is posted so the view leaves its waiting state; fetchBindStatus
                // failures do the same.
                errorLiveData.postValue("二维码获取失败！");
                ticket = null;
                ticketLiveData.postValue("");
            }

            @Override
            public void onSuccess(LorveTiaGetQrcodeResponse lorveTiaGetQrcodeResponse) {
                // A non-zero errcode, null content or an empty ticket falls through without
                // posting anything and leaves ticket and userInfo unchanged.
                if (lorveTiaGetQrcodeResponse != null && lorveTiaGetQrcodeResponse.getErrcode() == 0) {
                    LorveTiaGetQrcodeContent codeContent = lorveTiaGetQrcodeResponse.getContent();
                    if (codeContent != null) {
                        String getTicket = codeContent.getTicket();
                        if (!TextUtils.isEmpty(getTicket)) {
                            ticket = getTicket;
                            // userInfo is cleared so restoreCachedState replays this ticket
                            // instead of a user from an earlier bind.
                            userInfo = null;
                            ticketLiveData.postValue(getTicket);
                            // Share-message history for the channel named by WECHAT is cleared
                            // only when a new ticket is actually published.
                            ServiceManager.getInstance().getUserCenterService().getUserShareMessageManager()
                                    .clearHistory(WECHAT);
                        }
                    }
                }
            }
        });
    }

    /**
     * 从API获取绑定状态
     * 未绑定时获取二维码，已绑定时获取用户信息
     * 
     * @param showQrCodeIfNotActive 如果未绑定，是否显示二维码
     */
    public void fetchBindStatus(boolean showQrCodeIfNotActive) {
        TLog.d(TAG, "getBindStatus");
        repository.fetchBindStatus(new RaldeTroApi<LorveTiaGetBindStatusResponse>() {
            @Override
            public void onFailure(int errorCode, String errorKey) {
                errorLiveData.postValue(SERVICE_ERROR);
                ticketLiveData.postValue("");
            }

            @Override
            public void onSuccess(LorveTiaGetBindStatusResponse lorveTiaGetBindStatusResponse) {
                if (lorveTiaGetBindStatusResponse != null && lorveTiaGetBindStatusResponse.getErrcode() == 0) {
                    // Values of getActive other than 0 or 1 match neither branch: nothing is
                    // posted and the repository bind flag is not touched.
                    if (lorveTiaGetBindStatusResponse.getActive() == ACTIVE_INIT) {
                        if (showQrCodeIfNotActive) {
                            // The user cache is cleared before the QR request so an unbound
                            // account's old user cannot reappear through loadDefaultUserInfo.
                            repository.saveUserInfo(null);
                            fetchQrCode();
                        } else {
                            // With false, no QR code is requested; only the unbound status is
                            // posted and the view decides what to show.
                            activeLiveData.postValue(ACTIVE_INIT);
                        }
                        // setBindStatus runs right after the asynchronous QR request is started,
                        // so the flag is updated before that request's result arrives.
                        repository.setBindStatus(false);
                    } else if (lorveTiaGetBindStatusResponse.getActive() == ACTIVE_OK) {
                        // The bound case publishes nothing itself; fetchUserInfo's callback posts
                        // the user and refreshes the cache.
                        fetchUserInfo();
                        repository.setBindStatus(true);
                    }
                } else {
                    // A non-zero errcode or null response is reported the same way as a transport
                    // failure: the server error text plus an empty ticket.
                    errorLiveData.postValue(SERVICE_ERROR);
                    ticketLiveData.postValue("");
                }
            }
        });
    }
}
