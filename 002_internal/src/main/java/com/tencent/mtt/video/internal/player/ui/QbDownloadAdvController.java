package com.tencent.mtt.video.internal.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.wup.IWUPRequestCallBack;
import com.tencent.common.wup.WUPRequestBase;
import com.tencent.common.wup.WUPResponseBase;
import com.tencent.mtt.video.browser.export.player.ui.IBottomBarAdvController;
import com.tencent.mtt.video.browser.export.player.ui.IBottomBarAdvProvider;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.UrlChecker;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.BroadcastListener;
import com.tencent.mtt.video.internal.engine.BroadcastReceiverManager;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.jce.MTT.GetRecommendDataReq;
import com.tencent.mtt.video.internal.jce.MTT.GetRecommendDataRsp;
import com.tencent.mtt.video.internal.jce.MTT.RecommendData;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.player.ui.floatelement.BubbleDownloadManager;
import com.tencent.tbs.common.baseinfo.GUIDFactory;
import com.tencent.tbs.common.download.qb.QBDownloadManager;
import com.tencent.tbs.common.stat.TBSStatManager;
import com.tencent.tbs.common.ui.dialog.TBSDefaultDialogBuilder;
import com.tencent.tbs.common.utils.TbsInfoUtils;
import com.tencent.tbs.common.wifi.WifiBusinessUtils;
import com.tencent.tbs.common.wup.WUPRequest;
import com.tencent.tbs.common.wup.WUPTaskProxy;

/**
 * Runs the bottom-bar text ad shown during video playback. It sends a recommendation request over
 * WUP and shows the returned link text through the bottom-bar controller. Screen-mode changes,
 * player start and request failures post message 100 to a main-thread handler. A click on the ad
 * either opens the link, opens a dialog, or starts a browser download; in the download case the
 * controller then listens for package installs so it can show the open-or-install text again.
 * Flags shared across these callbacks keep the request and the statistics from repeating within
 * one playback; onReset clears them.
 */
public class QbDownloadAdvController implements IWUPRequestCallBack, IBottomBarAdvProvider, BroadcastListener {
    PlayerController playerContext;
    // 响应消息
    private String linkUrl = "";
    private boolean advReady = false;
    // 消息打点后缀
    private String statSuffix = "";
    // 广告回调
    AdvStateListener advCallback;
    private IBottomBarAdvController bottomBarController;

    /**
     * Bound to the main looper, so message 100 and the runnable posted from the WUP response run
     * on the main thread.
     */
    private Handler messageHandler = new AdvMessageHandler(this, Looper.getMainLooper());

    /**
     * Set once a recommendation response arrives or the request statistic is reported; it stops
     * later triggers from repeating the request.
     */
    private boolean recommendReceived = false;
    /**
     * Set when the player starts; onScreenModeChanged reads it to decide whether to report the
     * request statistic.
     */
    private boolean advRequested = false;
    /**
     * True while the player is in a full-screen mode after the first entry into full screen;
     * leaving full screen clears it.
     */
    private boolean mediaPlaying = false;
    /**
     * Last target screen mode, used to pick the suffix of the impression and click statistics.
     */
    private int playState;
    private boolean adShown = false;

    public QbDownloadAdvController(PlayerController playerContext) {
        this.playerContext = playerContext;
    }

    /**
     * Returns null for empty content, and an unstyled span when the keyword is empty or absent.
     * Otherwise only the first match gets the given color; the text before and after it gets the
     * fixed color parsed below, and the whole text gets the size from the dimension resource. For
     * example, "abcXYZdef" with "XYZ" gives startPos 3 and endPos 6, so ranges 0 to 3 and 6 to 9
     * take the fixed color.
     */
    public static SpannableString highlightKeyword(String content, String keyword, int color) {
        if (TextUtils.isEmpty(content))
            return null;
        SpannableString span = new SpannableString(content);
        if (!TextUtils.isEmpty(keyword) && content.contains(keyword)) {
            int startPos = content.indexOf(keyword);
            int endPos = startPos + keyword.length();
            span.setSpan(new ForegroundColorSpan(color), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#7fffffff")), 0, startPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#7fffffff")), endPos, content.length(), 
                         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimen("video_dp_12")), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Builds the dialog message from the base resource text plus either the install or the
     * download button text, followed by a full-width question mark.
     */
    private String buildAdText(int type, boolean isInstalledFloatBubble) {
        String text = "";
        text += ResourceUtils.getText("video_ability_load_adv_text");
        if (isInstalledFloatBubble) {
            text += ResourceUtils.getText("video_install_btn_text") + "？";
        } else
            text += ResourceUtils.getText("video_download_btn_text") + "？";
        return text;
    }

    /**
     * Posts message 100 only on target pages that are not restricted; any queued 100 is removed
     * first, so at most one is pending.
     */
    private void scheduleAdvRequest(WUPRequestBase request) {
        if (UrlChecker.isTargetPage(playerContext.getWebUrl())) {
            if (!UrlChecker.isRestrictedPage(playerContext.getWebUrl())) {
                messageHandler.removeMessages(100);
                Message msg = messageHandler.obtainMessage(100);
                messageHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Sets recommendReceived, shows the link content as the ad text and sets advReady; the parsed
     * fields other than linkUrl and the content stay local.
     */
    private void handleRecommendResponse(WUPResponseBase response) {
        Object obj = response.get("rsp");
        // A null response object, or one of another type, leaves every field unchanged.
        if (obj == null) {
        } else if (obj instanceof GetRecommendDataRsp) {
            GetRecommendDataRsp rsp = (GetRecommendDataRsp) obj;
            recommendReceived = true;
            RecommendData rdata = rsp.stRecommendData;
            String linkContent = rdata.sTextLinkContent;
            // linkUrl is replaced even when the link content is empty, and onAdvOnClick later
            // opens this value.
            linkUrl = rdata.sTextLinkUrl;
            int type = rdata.iPosition;
            String tag = rdata.sWebUrl;
            if (!TextUtils.isEmpty(linkContent)) {
                // The response comes on the WUP thread; the ad text is shown on the main thread.
                messageHandler.post(() -> {
                    setAdText(new SpannableString(linkContent), true);
                    // Set after setAdText, which always clears advReady on entry; reversing the
                    // two lines would leave it false.
                    advReady = true;
                });
            }
        }
    }

    /**
     * Marking the recommendation as received stops onPlayerStarted and onScreenModeChanged from
     * reporting this event a second time.
     */
    private void reportRequestStat() {
        playerContext.dispatchEvent("requestCharacterStatistics", null);
        recommendReceived = true;
    }

    private SpannableString buildInstallSpan() {
        return highlightKeyword("安装QQ浏览器观看热门视频", ResourceUtils.getString("video_download_qb_hint"), 
                                ResourceUtils.getColor("video_qb_highlight_color"));
    }

    private SpannableString buildOpenSpan() {
        return highlightKeyword("打开QQ浏览器观看热门视频", ResourceUtils.getString("video_download_qb_hint"), 
                                ResourceUtils.getColor("video_qb_highlight_color"));
    }

    /**
     * 仅用作是否文字广告的展示文案
     */
    final void checkInstallAndShow() {
        if (isWifiQbAvailable()) {

        }
        showAdvText();
    }

    /**
     * Shows the "open" text when the version check on the installed browser passes, and the
     * "install" text otherwise.
     */
    void showAdvText() {
        if (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext())) {
            setAdText(buildOpenSpan(), true);
        } else
            setAdText(buildInstallSpan(), true);
    }

    /**
     * Despite its name, this reports whether the bubble download for this player has completed;
     * that result picks the install or the download wording.
     */
    private boolean isFloatElementShown() {
        return BubbleDownloadManager.getInstance().isDownloadCompleted(playerContext);
    }

    /**
     * Records a statistic on every call, then is true only on a wifi ad page with wifi ads enabled
     * and the wifi helper installed.
     */
    private boolean isWifiQbAvailable() {
        TBSStatManager.getInstance().userBehaviorStatistics("AWTWF065");
        return UrlChecker.isWifiAdvPage(playerContext.getWebUrl()) && EngineConfig.getInstance().isWifiAdvEnabled() && 
            WifiBusinessUtils.isWifiQbInstalled(VideoManager.getInstance().getApplicationContext());
    }

    public void release() {
        // Stops the package-install listening that a download click may have started.
        BroadcastReceiverManager.getInstance().removeListener(this);
        advTypeKey = "";
        advItemKey = "";
    }

    public void requestAdv(int webBodyLength, int webContentLength) {
        // The first matching check wins, in this order: net type 3 maps to 2, Wi-Fi to 3, 4G to 4,
        // 3G to 1, and anything else stays 0.
        int netType = 0;
        if (EngineConfig.getInstance().getNetType() == 3)
            netType = 2;
        else if (EngineConfig.getInstance().isWifi())
            netType = 3;
        else if (EngineConfig.getInstance().is4G())
            netType = 4;
        else if (EngineConfig.getInstance().is3G())
            netType = 1;

        GetRecommendDataReq req = new GetRecommendDataReq();
        req.iApnType = netType;
        req.iWebBodyLength = webBodyLength;
        req.iWebContentLength = webContentLength;
        req.sGuid = GUIDFactory.getInstance().getStrGuid();
        req.sQua = TbsInfoUtils.getQUA2();

        req.sVideoTitle = playerContext.getVideoTitle();
        req.sVideoUrl = playerContext.getVideoUrl();
        req.sWebUrl = playerContext.getWebUrl();
        req.sWebTitle = playerContext.getPageInfo().mWebTitle;
        WUPRequest wupRequest = new WUPRequest("AccurateRecommend", "getRecommendData");
        wupRequest.setRequestCallBack(this);
        // Type 1 is what onWUPTaskSuccess matches to route the response to
        // handleRecommendResponse.
        wupRequest.setType((byte) 1);
        wupRequest.put("req", req);
        wupRequest.setClassLoader(this.getClass().getClassLoader());
        WUPTaskProxy.send(wupRequest);
        LogUtils.d("VideoAdv", "requestAdv, webBodyLength:" + webBodyLength + "webContentLength:" + webContentLength);
    }

    /**
     * Shows nothing unless the host context is an Activity; the three listeners are given this
     * controller along with the type and the url.
     */
    void showJumpDialog(int type, final String url) {
        Context context = playerContext.getHostContext();
        if (context instanceof Activity) {
            boolean isInstalledFloatBubble = isFloatElementShown();

            TBSDefaultDialogBuilder builder = new TBSDefaultDialogBuilder(context);
            builder.setOnCancelListener(new AdvDialogCancelListener(this));
            builder.setMessage(buildAdText(type, isInstalledFloatBubble));
            builder.setNegativeButton("" + ResourceUtils.getText("video_cancel"), new AdvDialogNegativeListener(this));
            builder.setPositiveButton("" + ResourceUtils.getText("video_ok"), new AdvDialogPositiveListener(this, type, url));

            builder.create().show();
        }

    }

    /**
     * 设置文字广告文案并显示
     * @param spanString
     * @param ready
     */
    public void setAdText(SpannableString spanString, boolean ready) {
        // Returns with nothing changed in the main video process or on a restricted page.
        // Otherwise bottomBarController must already be set through setBottomBarAdvController.
        // advReady is cleared, so callers that want it true set it afterwards.
        if (VideoUtils.isMainProcessForVideo() || UrlChecker.isRestrictedPage(playerContext.getWebUrl()))
            return;
        advReady = false;
        bottomBarController.setBottomBarAdv(spanString);
        adShown = ready;
        // An impression is recorded only when the text is marked as ready.
        if (adShown)
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT135" + VideoUtils.getSuffixByType(playState));
    }

    public void setAdvCallback(AdvStateListener listener) {
        advCallback = listener;
    }

    /**
     * Requests are posted here only when the player is already in full screen and no
     * recommendation has arrived yet, on a target page. A restricted page reports the request
     * statistic first; other pages only post.
     */
    public void onPlayerStarted() {
        advRequested = true;
        if (mediaPlaying && !recommendReceived && UrlChecker.isTargetPage(playerContext.getWebUrl())) {
            if (!UrlChecker.isRestrictedPage(playerContext.getWebUrl())) {
                messageHandler.removeMessages(100);
                Message msg = messageHandler.obtainMessage(100);
                messageHandler.sendMessage(msg);
            } else {
                reportRequestStat();
                messageHandler.removeMessages(100);
                Message msg = messageHandler.obtainMessage(100);
                messageHandler.sendMessage(msg);
            }
        }
    }

    /**
     * First entry into full screen records the statistics, sets mediaPlaying and posts message 100
     * on target pages. A later change from full screen to full screen returns early, and any
     * non-full-screen target clears mediaPlaying. So normal to full screen posts once, and a
     * further full-screen switch posts nothing.
     */
    public void onScreenModeChanged(int from, int to) {
        playState = to;
        // While the ad is shown, each change into full screen records another impression with the
        // new suffix.
        if (adShown) {
            if (H5VideoPlayer.isFullscreenMode(to)) {
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT135" + VideoUtils.getSuffixByType(playState));
            }
        }

        if (mediaPlaying && H5VideoPlayer.isFullscreenMode(to)) {
            return;
        }

        if (!H5VideoPlayer.isFullscreenMode(to)) {
            mediaPlaying = false;
            return;
        }

        //QB下载统计逻辑
        TBSStatManager.getInstance().userBehaviorStatistics("AWTWF061");
        if (QBDownloadManager.getInstance().isQBDownloaded()) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT75");
        }
        if (EngineConfig.getInstance().isWifiAdvEnabled()) {
            TBSStatManager.getInstance().userBehaviorStatistics("AWTWF062");
        }
        if (WifiBusinessUtils.isWifiQbInstalled(VideoManager.getInstance().getApplicationContext())) {
            TBSStatManager.getInstance().userBehaviorStatistics("AWTWF063");
        }
        if (EngineConfig.getInstance().isWifiAdvEnabled() && WifiBusinessUtils.isWifiQbInstalled(VideoManager.getInstance().getApplicationContext())) {
            TBSStatManager.getInstance().userBehaviorStatistics("AWTWF064");
        }

        mediaPlaying = true;

        if (UrlChecker.isTargetPage(playerContext.getWebUrl())) {
            if (UrlChecker.isRestrictedPage(playerContext.getWebUrl())) {
                // On restricted pages the statistic is reported only after the player has started
                // and before any recommendation arrives.
                if (advRequested && !recommendReceived)
                    reportRequestStat();
                messageHandler.removeMessages(100);
                Message msg = messageHandler.obtainMessage(100);
                messageHandler.sendMessage(msg);
            } else {
                messageHandler.removeMessages(100);
                Message msg = messageHandler.obtainMessage(100);
                messageHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Clears the request and ready flags so the next playback can request again; mediaPlaying and
     * adShown are kept. The callback fires only while in full-screen playback.
     */
    public void onReset() {
        LogUtils.d("VideoAdv", "QbDownloadAdvController onReset");
        recommendReceived = false;
        advRequested = false;
        advReady = false;
        if (mediaPlaying)
            if (advCallback != null)
                advCallback.onAdvReset();
    }

    @Override
    public void onAdvOnClick() {
        if (adShown)
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT136" + VideoUtils.getSuffixByType(playState));

        if (advReady) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT52");
            // Links with this prefix go to the wifi helper when it is installed, with an app id
            // picked by host type and left at -1 for other hosts; otherwise a type 9 dialog is
            // shown.
            if (linkUrl != null && linkUrl.startsWith("qb://freewifi")) {// 点击wifi广告
                if (WifiBusinessUtils.isWifiQbInstalled(VideoManager.getInstance().getApplicationContext())) {// 打开免费wifi
                    int appid = -1;
                    if (BrowserPackageUtils.isWeChatHost(VideoManager.getInstance().getApplicationContext()))
                        appid = 24;
                    else if (BrowserPackageUtils.isQqHost())
                        appid = 13;
                    WifiBusinessUtils.jump2QbWifiHelper(appid, "3002", 4);
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT54_" + statSuffix);
                    onReset();
                } else {
                    showJumpDialog(9, linkUrl);
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT57_" + statSuffix);
                }
            } else {
                // 打开手机QB或者用MiniQB打开
                if (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext())) {
                    boolean startSuccess =
                        BrowserPackageUtils.startMttMainActivity(linkUrl, VideoManager.getInstance().getApplicationContext(), 
                                                                 "3002");
                    if (startSuccess) {
                        TBSStatManager.getInstance().userBehaviorStatistics("ADNT54_" + statSuffix);
                        onReset();
                    }
                } else {
                    // 打开指定网页
                    boolean succeed = VideoManager.getInstance().openAdvUrlByMiniQb(playerContext.getHostContext(), linkUrl);
                    if (succeed) {
                        playerContext.doExitPlay(false);
                        onReset();
                        TBSStatManager.getInstance().userBehaviorStatistics("ADNT53_" + statSuffix);
                    } else {// 弹框提示
                        showJumpDialog(9, linkUrl);
                        TBSStatManager.getInstance().userBehaviorStatistics("ADNT57_" + statSuffix);
                    }
                }
            }
        } else {
            // 如果手QB，拉起手QB
            if (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext())) {
                if (isWifiQbAvailable()) {
                }
                String tabUrl = "http://video.example";
                // Newer browser versions open the feeds tab URL instead of the default page.
                if (BrowserPackageUtils.isMttVersionAtLeast(VideoManager.getInstance().getApplicationContext(), 7012775))
                    tabUrl = "qb://home/feeds?tabId=6";
                boolean succeed = BrowserPackageUtils.startMttMainActivity(tabUrl, VideoManager.getInstance().getApplicationContext(), 
                                                                           "3002");
                if (succeed)
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT51");
                if (playerContext.getPlayerScreenMode() == 104) {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT81");
                }
            } else {
                String text = "" + ResourceUtils.getText("video_download_qb_hint");
                String postData = "";
                String refer = "qb://home/feeds?tabId=6&from=1";
                // Starts the direct download and registers for broadcasts, so a later package
                // install reaches onBroadcastReceived.
                BubbleDownloadManager.getInstance().addDownloadTask(playerContext,
                                                                    "http://download.example/d/directdown.jsp?channel_id=10972", 
                                                                    text, postData, 11, refer);
                BroadcastReceiverManager.getInstance().addListener(this);
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT49");
            }
        }
    }

    private String advTypeKey, advItemKey;

    @Override
    public void onBroadcastReceived(Intent intent) {
        // Reacts only to package-added broadcasts whose data string contains the checked package
        // name, and only while no recommendation is ready, so it does not replace a shown
        // recommendation.
        String action = intent.getAction();
        if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
            String packageName = intent.getDataString();
            if (!TextUtils.isEmpty(packageName) && packageName.contains("com.tencent.mtt")) {
                if (!advReady) {
                    checkInstallAndShow();
                }
            }
        }
    }

    // WUP请求失败回调
    @Override
    public void onWUPTaskFail(WUPRequestBase request) {
        // A failed request posts message 100 again, subject to the same page checks as
        // scheduleAdvRequest.
        if (request != null)
            scheduleAdvRequest(request);
    }

    // WUP请求成功回调
    @Override
    public void onWUPTaskSuccess(WUPRequestBase request, WUPResponseBase response) {
        if (request == null || response == null)
            return;
        // A response with no return code is handled like a failure; request types other than 1 are
        // ignored.
        if (response.getReturnCode() == null) {
            scheduleAdvRequest(request);
        } else {
            switch (request.getType()) {
            case 1:
                handleRecommendResponse(response);
                break;
            }
        }
    }

    @Override
    public void setBottomBarAdvController(IBottomBarAdvController controller) {
        bottomBarController = controller;
    }
}
