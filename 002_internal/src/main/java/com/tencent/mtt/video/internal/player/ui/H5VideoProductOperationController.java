/*
 * Manages the player's recommendation and ad features by fanning player events out to a set of
 * sub-controllers, all built in the constructor around one PlayerController. Once the video is
 * showing, one WUP recommendation request is sent per video. A successful reply enables the pause
 * and stop features and may replace the base URL that buildRecommUrl extends. getWebViewProxy
 * registers JavaScript bridges and installs this object as the web view client, so
 * shouldOverrideUrlLoading can pass mttvideo ready URLs to every sub-controller. Page info
 * reported by the page is cached for the panel recommendations, and setAdvController keeps at most
 * one ad dialog open.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.common.wup.IWUPRequestCallBack;
import com.tencent.common.wup.WUPRequestBase;
import com.tencent.common.wup.WUPResponseBase;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewClient;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.browser.export.player.ui.VideoMediaAbilityControllerBase;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.BubbleBuryingPoint;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.bubble.UrlChecker;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.PlayerHost;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.jce.MTT.PlayerRecomData;
import com.tencent.mtt.video.internal.jce.MTT.PlayerRecomDataReq;
import com.tencent.mtt.video.internal.jce.MTT.PlayerRecommDataRsp;
import com.tencent.mtt.video.internal.player.ui.floatelement.RecommendWebDialog;
import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;
import com.tencent.tbs.common.baseinfo.GUIDFactory;
import com.tencent.tbs.common.stat.TBSStatManager;
import com.tencent.tbs.common.utils.TbsInfoUtils;
import com.tencent.tbs.common.wup.WUPRequest;
import com.tencent.tbs.common.wup.WUPTaskProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class H5VideoProductOperationController extends VideoMediaAbilityControllerBase implements IWUPRequestCallBack,IVideoWebViewClient
{
    
    /**
     * Refers to the same PlayerController as the controller field, typed as PlayerHost; several
     * methods cast it back to PlayerController.
     */
    private PlayerHost player = null;
    /**
     * Prefix to which buildRecommUrl appends the encoded JSON. onWUPTaskSuccess may replace it
     * with a server URL, and resetState restores it.
     */
    private String recomUrl="http://vp.portal.example/#p=preco&param=";
    
    /**
     * Gate for checkRecommend. It is set by onVideoStartShowing and cleared by resetState.
     */
    private boolean videoShowing = false;
    private PlayerController controller = null;
    BottomBarRecomController advController = null;
    StopController stopController = null;
    RecommController recommController = null;
    VideoPauseAdvController pauseController = null;
    StaticRecommendDialogController staticController = null;
    StaticRecommendController panelController = null;
    DownloadDialogController urlController = null;
    /**
     * Limits recommendation requests to one per video until resetState clears it.
     */
    private boolean recomRequested;
    VideoLiveAdvController floatController = null;
    /**
     * Pause ad listeners; addListener keeps only the newest one shown.
     */
    private ArrayList<PauseAdvListener> listeners = null;
    /**
     * For custom web URLs, panel recommendations wait until onGetPageInfo has run once; this flag
     * lets onVideoStartShowing know they may start at once.
     */
    private boolean pageInfoLoaded = false;
    
    public H5VideoProductOperationController(Context ctx, PlayerController controller)
    {
        super(ctx);
        this.controller = controller;
        this.player =controller;
        advController = new BottomBarRecomController(this.controller,ctx, this);
        stopController = new StopController(this.controller,ctx, this);
        recommController = new RecommController(this.controller,ctx, this);
        pauseController = new VideoPauseAdvController(this.controller,ctx, this);
        staticController = new StaticRecommendDialogController(this.controller, this);
        urlController = new DownloadDialogController(this.controller, this);
        panelController = new StaticRecommendController(this.controller, this);
        listeners = new ArrayList<PauseAdvListener>();
        floatController = new VideoLiveAdvController(this.controller, ctx, this);
        advController.setFloatAdvController(new FloatAdvController(this.controller));
        // Must be created here, because buildRecommUrl and onGetPageInfo call isEmpty on it and
        // fail if it is null.
        pageInfo = new HashMap<>();
    }
    
    
    /**
     * Returns true only when the schema, host and path all match, and the path is either of the
     * two ready signals.
     */
    public static boolean isPrecoUrl(String url)
    {
        return "mttvideo://".equals(UrlUtils.getSchema(url))
                && "video".equals(UrlUtils.getHost(url))
                && ("precoReady".equals(UrlUtils.getPath(url))
                || "precoBarReady".equals(UrlUtils.getPath(url)));
    }
    
    private void showNetworkError()
    {
        Toast.makeText(this.mContext, "请连通网络后再试", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Restores the URL prefix and both flags, so the next video can send its own request. It also
     * resets every sub-controller.
     */
    private void resetState()
    {
        this.recomUrl = "http://vp.portal.example/#p=preco&param=";
        this.videoShowing = false;
        this.recomRequested = false;
        advController.reset();
        stopController.reset();
        recommController.reset();
        pauseController.onVideoReset();
        staticController.reset();
        urlController.onPause();
        panelController.reportAndReset();
    }
    
    /**
     * Returns early unless the video is showing and is neither local, previewing nor live, and
     * when running in the main video process. It is called from several events, so duplicate calls
     * are absorbed by the recomRequested check in sendRecommRequest.
     */
    private void checkRecommend()
    {
        if (!videoShowing
                || player.isLocalVideo()
                || controller.isPreviewing()
                || player.isLiveStreaming()
                || VideoUtils.isMainProcessForVideo())
            return;
        sendRecommRequest();
    }
    
    /**
     * Sends the request only when recommendations are enabled and none was sent yet. The type byte
     * 1 is what onWUPTaskSuccess checks before reading the reply.
     */
    private void sendRecommRequest()
    {
        if (controller.isRecommEnabled() && !recomRequested)
        {
            // Set before the send, so a second call during the round trip does nothing.
            // onWUPTaskFail leaves it set, so no retry happens until reset.
            recomRequested = true;
            PlayerRecomDataReq req = new PlayerRecomDataReq();
            req.lTotalTime = player.getDuration();
            req.lVideoId = ((PlayerController)player).getVideoId();
            req.sTitle = player.getVideoTitle();
            req.sWebUrl = player.getWebUrl();
            req.sPackageName = BrowserPackageUtils.getCurrentProcessName();
            WUPRequest request = new WUPRequest("videorecom", "getPlayerRecomData");
            request.setRequestCallBack(this);
            request.setType((byte)1);
            request.put("req", req);
            request.setClassLoader(getClass().getClassLoader());
            LogUtils.d("H5VideoProductOperationController", "sendVideoRecommReq");
            WUPTaskProxy.send(request);
        }
    }
    
    /**
     * Returns null when the player has no web view proxy. Otherwise it makes base the client and,
     * when injectApi is true, adds the "mttadrvideo" bridge. The download bridge is added only
     * when VideoConfig enables the JS API, and a long-click listener is always attached.
     */
    public IVideoWebViewProxy getWebViewProxy(boolean injectApi,
            IVideoWebViewClient base, AdvController controller)
    {
        IVideoWebViewProxy webProxy = ((PlayerController)this.player).getWebViewProxy();
        if (webProxy != null)
        {
            webProxy.setVideoWebViewClient(base);
            if (injectApi)
            {
                webProxy.addJavascriptInterface(new VideoProductOperationObject(
                        (PlayerController)this.player, controller, webProxy), "mttadrvideo");
            }
            LogUtils.d("getWebViewProxy", "jsApi = " + VideoConfig.getInstance().isJsApiEnabled());
            if (VideoConfig.getInstance().isJsApiEnabled())
            {
                VideoProductDownloadObject videoDownloadObj = new VideoProductDownloadObject(
                        (PlayerController)this.player, webProxy, false);
                videoDownloadObj.setVideoOpController(controller);
                webProxy.addJavascriptInterface(videoDownloadObj, "mttadrvideodownload");
            }
            webProxy.getView().setOnLongClickListener(new LongClickListener(this));
        }
        
        return webProxy;
    }
    
    /**
     * Builds a dialog only when videoUrl is empty or equals the current video URL; otherwise it
     * logs and returns null. The web view gets this object as client with the JS API injected, and
     * the page URL comes from buildRecommUrl in SHOW mode.
     */
    RecommendWebDialog showProductOpDialog(String webUrl, String videoUrl, String dialogEvent,
            View.OnClickListener clickListener, AdvController advController)
    {
        LogUtils.d("H5VideoProductOperationController", "showProductOpDialog passed video url "
                + videoUrl + " cur video url " + this.player.getVideoUrl());
        RecommendWebDialog dlg = null;
        if (TextUtils.isEmpty(videoUrl) || (videoUrl.equals(this.player.getVideoUrl())))
        {
            IVideoWebViewProxy wv = getWebViewProxy(true, this, advController);
            wv.getView().setVerticalScrollBarEnabled(false);
            String url = buildRecommUrl(dialogEvent, webUrl, false);
            Context ctx = this.player.getContext();
            // Falls back to the application context when the player has no view context.
            if (ctx == null)
            {
                ctx = this.player.getAppContext();
            }
            dlg = DialogFactory.createDialog(dialogEvent, controller, ctx, this, wv, url);
            // DialogFactory may return null for an event it does not handle, so the click listener
            // is set only on a real dialog.
            if (dlg != null)
            {
                dlg.setClickListener(clickListener);
            }
            LogUtils.d("H5VideoProductOperationController", "load recomm url " + url);
        } else
        {
            LogUtils.d("H5VideoProductOperationController", "showProductOpDialog video url not same");
        }
        return dlg;
    }
    
    /**
     * Page key/value pairs filled by onGetPageInfo and sent as the pageInfo object in every
     * recommendation URL.
     */
    private HashMap<String,String> pageInfo;
    /**
     * Collects player state into JSON, URL-encodes it as UTF-8 and appends it to recomUrl. If JSON
     * building or encoding fails, the fixed prefix is returned with no parameter. cacheKey is the
     * hashCode of webUrl + title + video URL, so the same page, title and video always give the
     * same key. showType is PRELOAD or SHOW according to preload.
     */
    public String buildRecommUrl(String dialogEvent,String webUrl,boolean preload)
    {
        String result = "error";
        JSONObject json = new JSONObject();
        try
        {
            String title = player.getVideoTitle();
            String key = webUrl+title+ player.getVideoUrl();
            json.put("qua",TbsInfoUtils.getQUA2());
            json.put("guid",GUIDFactory.getInstance().getStrGuid());
            json.put("webUrl",webUrl);
            json.put("packageName",BrowserPackageUtils.getCurrentProcessName());
            json.put("type",dialogEvent);
            json.put("time",player.getCurrentPosition());
            json.put("title",title);
            json.put("showType",preload?"PRELOAD":"SHOW");
            json.put("videoVersion", VideoConfig.getInstance().getVideoVersion());
            json.put("cacheKey", key.hashCode());
            json.put("videoUrl",controller.getCurrentVideoUrl());
            json.put("videoSize",controller.getCurrentVideoSize());
            JSONObject pageInfoObject = new JSONObject();
            if(!pageInfo.isEmpty()) {
                for (String k : pageInfo.keySet()) {
                    pageInfoObject.put(k, pageInfo.get(k));
                }
            }
            json.put("pageInfo",pageInfoObject);
            // Any value other than "error" marks success; the next block replaces this value with
            // recomUrl plus the encoded JSON.
            result = "http://vp.portal.example/#p=preco&param=";
        }catch (JSONException e)
        {
            result = "error";
            e.printStackTrace();
        }
        if(!result.equals("error"))
        {
            try
            {
                // URLEncoder turns spaces into '+', so {"title":"a b"} is appended as
                // %7B%22title%22%3A%22a+b%22%7D.
                result = recomUrl+ URLEncoder.encode(json.toString(),"utf-8");
            }catch (UnsupportedEncodingException e)
            {
                result = "error";
                e.printStackTrace();
            }
            
        }
        if(result.equals("error"))
        {
            return  "http://vp.portal.example/#p=preco&param=";
        }
        return  result;
    }
    void onPlayClicked()
    {
        pauseController.cancelDialog();
    }
    /**
     * Only records the position type on the download dialog controller; nothing is shown here.
     */
    void showRecommendBubble(int posType)
    {
        urlController.setPosType(posType);
    }
    public boolean isPlayerBarVisible()
    {
        return recommController.isVisible();
    }
    public boolean isRecommendShown()
    {
        return panelController.hasRecommendations();
    }
    public void onLocked()
    {
        panelController.onSeekStart();
    }
    public void onUnlocked()
    {
        panelController.onVideoComplete();
    }
  
    /**
     * Re-runs checkRecommend, which sends only if no request went out yet. Then both modes are
     * passed to each sub-controller.
     */
    public void onScreenModeChanged(int fromScreenMode, int toScreenMode)
    {
        checkRecommend();
        pauseController.onSizeChanged(fromScreenMode, toScreenMode);
        stopController.onProgressChanged(fromScreenMode, toScreenMode);
        recommController.onProgressChanged(fromScreenMode, toScreenMode);
        advController.onPlayerStateChanged(fromScreenMode, toScreenMode);
        floatController.onScreenModeChanged(fromScreenMode, toScreenMode);
        staticController.onScreenModeChange(fromScreenMode, toScreenMode);
        urlController.onStateChanged(fromScreenMode, toScreenMode);
        panelController.onPanelEvent(fromScreenMode, toScreenMode);
    }
    
    public void onLayoutChanged(int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom, boolean changed)
    {
        floatController.updateLiveAdvLayout(left, top, right, bottom, oldLeft, oldTop, oldRight,
                oldBottom, changed);
    }
    
    /**
     * videoShowing must be set first, or checkRecommend returns early. Panel recommendations start
     * at once unless the web URL is custom and page info has not arrived; in that case
     * onGetPageInfo starts them.
     */
    public void onVideoStartShowing()
    {
        videoShowing = true;
        checkRecommend();
        floatController.onVideoStart();
        if(pageInfoLoaded || !UrlChecker.isCustomUrl(controller.getWebUrl())) {
            panelController.startRecommend(pageInfo);
        }
    }
    
    
    /**
     * Shows a short toast instead of the dialog when no network is available.
     */
    void onStaticRecommendClicked()
    {
        LogUtils.startTiming("StaticDialog");
        Log.d("DialogCostTime", "onStaticRecommendClicked");
        if (EngineConfig.getInstance().isNetAvailable())
        {
            staticController.onShow();
        } else
        {
            showNetworkError();
        }
    }
    
    void onPauseClicked()
    {
        LogUtils.startTiming("PauseDialog");
        Log.d("DialogCostTime", "onPauseClicked");
        pauseController.tryCreateDialog();
    }
    
    /**
     * Ignored for live and local videos. A stop in full screen also records a statistic before the
     * sub-controllers are notified.
     */
    void onStopAction(String event, String url, int position)
    {
        LogUtils.d("H5VideoProductOperationController", "onStopAction ");
        if (!this.player.isLiveStreaming() && !this.player.isLocalVideo())
        {
            if (controller.isFullScreen())
            {
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT17");
            }
            stopController.onStopAction(event, url, position);
            recommController.onStopAction(event, url, position);
            advController.onVideoChanged(event, url, position);
            staticController.dismissDialog2();
            urlController.hide();
            panelController.reportAndReset();
        }
    }
    
    
    @Override
    public void cancel()
    {
        pauseController.cancelDialog();
    }
    
    @Override
    public void request(Object obj)
    {
    
    }
    
    public void reset()
    {
        resetState();
    }
    
    /**
     * Releases every sub-controller first, then calls reset(), which runs their reset methods and
     * clears the shared flags.
     */
    @Override
    public void destory()
    {
        advController.release();
        stopController.release();
        recommController.release();
        pauseController.release();
        staticController.release();
        urlController.onRelease();
        floatController.release();
        panelController.onStop();
        reset();
    }
    
    public boolean canShowRecomm()
    {
        return false;
    }
    
    public void onReset()
    {
        LogUtils.d("H5VideoProductOperationController", "onReset");
        reset();
    }
    
    public String getRecommUrl()
    {
        return this.recomUrl;
    }
    
    /**
     * Enters full screen only when the player already reports full screen and VideoManager height
     * exceeds width. Every other combination exits full screen.
     */
    void toggleFullScreen()
    {
        boolean isPortrait = VideoManager.getInstance().getHeight() > VideoManager.getInstance().getWidth();
        if (player.isFullScreen() && isPortrait)
        {
            player.enterFullScreen();
        } else
        {
            player.exitFullScreen();
        }
    }
    
    public void onHide()
    {
        advController.requestHide();
        panelController.onPlayStart();
    }
    
    public void onShow()
    {
        advController.cancelScheduledShow();
        pauseController.resetAndDismiss();
        urlController.onTimeout();
        staticController.dismissDialogAlt();
        panelController.onPlayPause();
    }
    
    public void onStop()
    {
        advController.clearHideRequest();
        stopController.onStopped();
        recommController.onStop();
        pauseController.cancelPreload();
    }
    
    public void onPause()
    {
        advController.requestHide();
    }
    
    public void openRecommPage()
    {
        openUrl2("http://v.portal.example", 0, null, -1);
    }
    
    /**
     * Does nothing without a context. Non-HTTP(S) URLs are parsed as intent URIs and pinned to one
     * package. HTTP(S) URLs in mini mode open in that browser package when it is installed,
     * downloads are enabled and serviceId is 0; otherwise the mini browser is tried, with the
     * player as a fallback. Outside mini mode, the video host opens the URL, playback exits and
     * state is reset.
     */
    public void openUrl2(String url, int serviceId, Bundle extras, int posType)
    {
        if(this.mContext == null)
            return;
        String type = VideoUtils.getSuffixByType(controller.getPlayerScreenMode());
        if(!(UrlUtils.isHttpUrl(url)|| UrlUtils.isHttpsUrl(url)))
        {
            Intent i = null;
            try
            {
                i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Clears the component and, below, the selector, so that only the set package
                // chooses the target.
                i.setComponent(null);
                i.setPackage("com.tencent.mtt");
                // Intent.setSelector exists only from API 15, hence the version check.
                if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                {
                    i.setSelector(null);
                }
                if(extras != null)
                {
                    i.putExtras(extras);                
                }
                try
                {
                    this.mContext.startActivity(i);
                    // Reported only after startActivity returns without throwing.
                    BubbleBuryingPoint.reportAdAction(posType,type);
                } catch (Exception e1)
                {
                    
                    e1.printStackTrace();
                }
            } catch (Throwable e)
            {
                Log.w("H5VideoProductOperationController", "Bad URI " + url + ": " + e.getMessage());
            }
        }else
        {
            if(((PlayerController)this.player).isMiniQbMode())
            {
                boolean qbInstalled = BrowserPackageUtils.getPackageInfoOrNull("com.tencent.mtt",this.mContext,
                                              PackageManager.GET_META_DATA) != null;
                  if(qbInstalled && this.mContext != null 
                          && VideoConfig.getInstance().isDownloadEnabled() && serviceId == 0)
                  {
                      if(BrowserPackageUtils.openMttBrowser(this.mContext, url,"videoProduct", extras))
                      {
                          BubbleBuryingPoint.reportAdAction(posType,type);
                      }
                  }else
                  {
                      // If the mini browser accepts the URL, playback exits; otherwise the player
                      // itself loads it.
                      boolean isAccessByMiniQb = VideoManager.getInstance().oPenUrlByMiniQb(
                              this.player.getContext(), url);
                      if (isAccessByMiniQb)
                      {
                          this.player.doExitPlay(false);
                      } else
                      {
                          ((PlayerController)this.player).openUrlByPlayer( url);
                      }
                      LogUtils.d("OpenUrlByMiniQb", "OpenUrlByMiniQb by MiniQb");
                  }
            }else
            {
                VideoManager.getInstance().getVideoHost().openUrl(url, false);
                this.player.doExitPlay(false);
                this.reset();
            }
        }
        
    }
    
    public void onPageFinished(String url)
    {
        LogUtils.d("H5VideoProductOperationController", "onPageFinished url " + url);
        Log.d("DialogCostTime", "onPageFinished");
    }
    
    @Override
    public void onPageStarted(String url, Bitmap arg1)
    {
        LogUtils.d("H5VideoProductOperationController", "onPageStarted url " + url);
        Log.d("DialogCostTime", "onPageStarted");
        
    }
    
    /**
     * A page load error cancels or notifies the dialog sub-controllers and records a statistic.
     */
    @Override
    public void onReceivedError(int arg0, String arg1, String url)
    {
        LogUtils.d("H5VideoProductOperationController", "onReceivedError url " + url);
        stopController.onPageError(url);
        recommController.onPageError(url);
        pauseController.cancelDialog();
        staticController.onPageFinished(url);
        TBSStatManager.getInstance().userBehaviorStatistics("ZZNV2");
        
    }
    
    /**
     * Ignores null arguments, nonzero return codes and requests whose type is not 1, and needs
     * "rsp" to be a PlayerRecommDataRsp. A non-empty sVideoRecomUrl replaces recomUrl. Item type 0
     * enables the pause controller with its show limit; type 1 allows the stop and recommendation
     * controllers; types 2 and 4 are only logged.
     */
    public void onWUPTaskSuccess(WUPRequestBase req, WUPResponseBase resp)
    {
        if (req == null || resp == null)
            return;
        // A null return code is treated as success.
        if (resp.getReturnCode() != null && resp.getReturnCode().intValue() != 0)
            return;
        if (req.getType() == (byte)1)
        {
            Object obj = resp.get("rsp");
            PlayerRecommDataRsp data = null;
            if (obj != null && (obj instanceof PlayerRecommDataRsp))
            {
                data = (PlayerRecommDataRsp)obj;
            }
            if (data != null)
            {
                LogUtils.d("H5VideoProductOperationController", "onRecommedReceive");
                ArrayList<PlayerRecomData> recomDataList = data.vPlayerRecomData;
                if(!TextUtils.isEmpty(data.sVideoRecomUrl)){
                    recomUrl = data.sVideoRecomUrl;
                }
                if (recomDataList != null)
                {
                    for (PlayerRecomData item : recomDataList)
                    {
                        if (item != null)
                        {
                            switch (item.ePlayerType)
                            {
                                case 0:
                                    pauseController.setEnabled(true);
                                    pauseController.setMaxDialogShows(item.nShowTimes);
                                    LogUtils.d("H5VideoProductOperationController",
                                            "PlayerType._PLAYER_PAUSE" + item.nShowTimes);
                                    break;
                                case 1:
                                    stopController.setAllowed(true);
                                    recommController.setAllowed(true);
                                    LogUtils.d("H5VideoProductOperationController",
                                            "PlayerType._PLAYER_STOP" + item.nShowTimes);
                                    break;
                                case 2:
                                    LogUtils.d("H5VideoProductOperationController",
                                            "PlayerType._PLAYER_RECOMM" + item.nShowTimes);
                                    break;
                                case 4:
                                    LogUtils.d("H5VideoProductOperationController",
                                            "PLAYER_BAR onRecommedReceive");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    
                }
                staticController.onPlayerState(controller.getStaticRecommState());
                // Runs RecommPostRunnable on the main thread's looper.
                new Handler(Looper.getMainLooper()).post(new RecommPostRunnable(this));
            }
        }
    }
    
    public void onWUPTaskFail(WUPRequestBase arg0)
    {
        
    }
    
    public void onBubbleVideoClicked(long vid)
    {
        panelController.recordClick(vid);
    }
    
    public void onVideoEnd()
    {
        stopController.onPlayerEnded();
        recommController.onPlayerEnded();
        pauseController.onVideoEnd();
        staticController.dismissDialog2();
        urlController.hide();
        floatController.dismissDialog();
    }
    
    public void onPlayStart()
    {
        pauseController.onVideoEnd();
    }
    
    public void onResume() {
        pauseController.onPlayerStart();
        advController.onResume();
    }
    
    public void onPlayerPrepared()
    {
        advController.refreshFloatAdv();
    }
    
    /**
     * Forwards the new state to each sub-controller; the pause controller acts only on the two
     * states noted below.
     */
    public void onStateChanged(int state)
    {
        stopController.onStateChanged(state);
        recommController.onStateChanged(state);
        advController.onProgress(state);
        // A pause lets the pause ad show; playing again takes it away.
        if (state == 4)
            pauseController.onShowRequested();
        else if (state == 3)
            pauseController.onHide();
        staticController.onPlayerState(state);
        panelController.onVideoStatusChanged(state);
    }
    
    public void onRecommendVideoClicked(long vid)
    {
        panelController.recordExposure(vid);
    }
    
    /**
     * Adds the listener once, then hides every other listener and asks this one to show. For
     * example, with A shown, addListener(B) hides A and shows B; calling addListener(A) again
     * hides B.
     */
    public void addListener(PauseAdvListener listener)
    {
        
        if (!this.listeners.contains(listener))
        {
            this.listeners.add(listener);
        }
        for (PauseAdvListener l : this.listeners)
        {
            if (l != listener)
            {
                l.onHide();
            }
        }
        listener.onShowRequested();
    }
    
    public void removeListener(PauseAdvListener listener)
    {
        if (this.listeners != null)
        {
            this.listeners.remove(listener);
        }
    }
    
    /**
     * Ready URLs are consumed, returning true, and passed to each sub-controller. The bottom-bar
     * controller is skipped when ads are blocked or playback has completed. Any other URL returns
     * false, so the web view loads it normally.
     */
    public boolean shouldOverrideUrlLoading(IVideoWebViewProxy proxy, String url)
    {
        
        LogUtils.d("H5VideoProductOperationController", "out shouldOverrideUrlLoading url " + url);
        LogUtils.d("H5VideoProductOperationController", "webview w " + proxy.getView().getWidth()
                + " h " + proxy.getView().getHeight());
        if(isPrecoUrl(url))
        {
            if(controller.isAdBlocked() || player.getIsCompletioned()){
            }else
            {
                advController.onWebViewReady(proxy,url);
            }
            pauseController.onUrlOverride(proxy,url);
            stopController.onUrlOverride(proxy,url);
            recommController.onUrlOverride(proxy,url);
            staticController.onUrlOverride(proxy,url);
            urlController.onWebViewReady(proxy,url);
            return true;
        }
        return false;
    }
    /**
     * The ad controller whose dialog is open now, or null.
     */
    private AdvController activeAdv = null;

    /**
     * One ad dialog at a time: the one shown before is dismissed.
     */
    public void setAdvController(AdvController adv)
    {
        if (activeAdv != null && activeAdv != adv)
            activeAdv.dismissDialog();
        activeAdv = adv;
    }

    /**
     * Clears only when adv is the current one, so an older controller cannot clear a newer one.
     */
    public void removeAdvController(AdvController adv)
    {
        if (activeAdv == adv)
            activeAdv = null;
    }
    public void setPanelListener(VideoMediaControllerView controllerView)
    {
        this.panelController.setPanel(controllerView);
    }
    /**
     * Always returns true for every over-scroll.
     */
    @Override
    public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
    {
        return true;
    }
    /**
     * Marks page info as loaded, but parses data only while pageInfo is empty, so the first batch
     * of entries is kept. The text is URL-decoded, its outer characters are trimmed, and each key
     * is stored with optString, so numbers become strings. A parse error is caught and may leave
     * earlier keys in place. Panel recommendations then restart with whatever pageInfo holds.
     */
    public void onGetPageInfo(String data)
    {
        pageInfoLoaded = true;
        LogUtils.d("H5VideoProductOperationController", "onGetPageInfo pageInfo = " + data);
        if(pageInfo.isEmpty()){
            try
            {
                if(data != null)
                data = URLDecoder.decode(data,"UTF-8");
                // Strings of one or two characters are not trimmed and go to JSONObject as they
                // are; any failure is caught below.
                if(!TextUtils.isEmpty(data))
                {
                    // drop the first and last character around the JSON body
                    if(data.length()>2)
                    {
                        // For example, '{"a":1}' becomes {"a":1} and is stored as a → "1".
                        data = data.substring(1,data.length()-1);
                    }
                    LogUtils.d("H5VideoProductOperationController", "onGetPageInfo decode = " + data);
                    JSONObject json = new JSONObject(data);
                    Iterator<String> stringIterator = json.keys();
                    while (stringIterator.hasNext()){
                        String key = stringIterator.next();
                        pageInfo.put(key,json.optString(key));
                        LogUtils.i("H5VideoProductOperationController", String.format("onGetPageInfo key = %s, value = %s", key, json.optString(key)));
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        panelController.startRecommend(pageInfo);
    }
    
}
