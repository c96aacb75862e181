/*
 * Exposes player operations to page JavaScript: reporting statistic events, showing toasts,
 * opening URLs, replaying, hiding the panel, dismissing a dialog, starting downloads, and fetching
 * recommendation or live data. Bridge calls arrive on the WebView's JavaScript thread. Requests
 * for toasts, URLs, replay, the panel, the dialog and downloads are packed into Messages and sent
 * to mMainHandler, an OperationHandler bound to the main looper, which acts on them later. Most
 * calls first require checkEnvironment, which here only checks that the PlayerController is
 * non-null. Queries such as getQbVersion, getPositionId and getDownloadStatus answer directly on
 * the calling thread.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.engine.VideoRecommendManager;
import com.tencent.mtt.video.internal.player.downloadbubble.QBDownloadButtonManager;
import com.tencent.tbs.common.stat.TBSStatManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoProductOperationObject {

    private static final String TAG = "VideoProductOperationObject";
    /**
     * What codes handled by OperationHandler.
     */
    private static final int MSG_OPEN_URL = 0;
    private static final int MSG_SHOW_TOAST = 1;
    private static final int MSG_REPLAY = 2;
    private static final int MSG_HIDE_PANEL = 3;
    private static final int MSG_DISMISS_DIALOG = 4;
    private static final int MSG_START_DOWNLOAD = 5;

    // QB与本地化之间openUrl的参数
    private static final String KEY_OPEN_URL = "openUrl";
    /**
     * Keys that openUrl reads and removes; every other key in its JSON becomes a Bundle string
     * extra.
     */
    private static final String OPENURL_PARAMS_URL = "url";
    private static final String OPENURL_PARAMS_OPENTYPE = "openType";

    /**
     * Keys in the JSON that statUserBehavior and startDownload parse.
     */
    private static final String KEY_STAT_EVENT_ID = "event_id";
    private static final String KEY_STAT_EVENT_NAME = "event_name";
    private static final String KEY_ABILITY_TYPE = "abilityType";


    /**
     * Each event id selects the fixed statistic keys that statUserBehavior reports. An id not
     * listed here reports nothing beyond the event name.
     */
    private static final int EVENT_ID_COMPLETION_RECOMMEND_MORE_CLICK = 1;
    private static final int EVENT_ID_COMPLETION_RECOMMEND_CONTENT_CLICK = 2;
    private static final int EVENT_ID_COMPLETION_RECOMMEND_DOWNLOAD_CLICK = 3;
    private static final int EVENT_ID_COMPLETION_RECOMMEND_PAUSE_CLICK = 4;
    private static final int EVENT_ID_COMPLETION_RECOMMEND_CONTINUE_CLICK = 5;
    public static final int EVENT_ID_STATIC_RECOMMEND_SLIDE = 11;
    public static final int EVENT_ID_STATIC_RECOMMEND_PIC_CLICK = 12;
    public static final int EVENT_ID_STATIC_RECOMMEND_BTN_CLICK = 13;
    public static final int EVENT_ID_PAUSE_RECOMMEND_PAUSE_CLICK = 22;
    public static final int EVENT_ID_PAUSE_RECOMMEND_CONTINUE_CLICK = 23;
    public static final int EVENT_ID_STATIC_RECOMMEND_DOWNLOAD_CLICK = 14;
    public static final int EVENT_ID_STATIC_RECOMMEND_PAUSE_CLICK = 15;
    public static final int EVENT_ID_STATIC_RECOMMEND_CONTINUE_CLICK = 16;
    public static final int EVENT_ID_PAUSE_RECOMMEND_DOWNLOAD_CLICK = 21;
    public static final int EVENT_ID_DOWNLOAD_RECOMMEND_DOWNLOAD_CLICK = 32;
    public static final int EVENT_ID_DOWNLOAD_RECOMMEND_CONTINUE_CLICK = 34;
    public static final int EVENT_ID_DOWNLOAD_RECOMMEND_PAUSE_CLICK = 33;
    public static final int EVENT_ID_DOWNLOAD_RECOMMEND_CONTENT_CLICK = 31;


    /**
     * Package-private collaborators; checkEnvironment consists only of a non-null check on
     * mMyMediaController.
     */
    PlayerController mMyMediaController;
    IVideoWebViewProxy mWebView;
    Handler mMainHandler;
    AdvController mMyOpController;

    public VideoProductOperationObject(PlayerController mediactroller, AdvController opController, IVideoWebViewProxy platDependentCommon) {
        mMyMediaController = mediactroller;
        mMyOpController = opController;
        mWebView = platDependentCommon;

        // Bound to the main looper, so messages sent from JavaScript-thread calls are handled on
        // the UI thread.
        mMainHandler = new OperationHandler(this, Looper.getMainLooper());
    }

    private boolean checkEnvironment() {
        boolean flag = false;
        if (mMyMediaController != null) {
            flag = true;
        }
        return flag;
    }


    /**
     * 播放器上报打点
     *
     * @param params
     */
    @JavascriptInterface
    public void statUserBehavior(String params) {
        // Makes two independent reports. A non-empty event_name is sent as it is, then event_id
        // picks fixed keys, each with the screen-mode suffix appended. If the JSON does not parse,
        // the id stays -1 and the name stays empty, so nothing is reported. Example:
        // {"event_id":3} with suffix S reports ADTP49S and ADNT181S.
        LogUtils.d(TAG, "statUserBehavior" + " jsonParams = " + params);

        String eventName = "";
        int eventId = -1;

        try {
            JSONObject jsonObj = new JSONObject(params);
            eventId = VideoUtils.getJsonInt(jsonObj, KEY_STAT_EVENT_ID);
            eventName = VideoUtils.getJsonString(jsonObj, KEY_STAT_EVENT_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(eventName)) {
            TBSStatManager.getInstance().userBehaviorStatistics(eventName);
            LogUtils.d("Bubble", "BuryingPoint" + " " + eventName);
        }

        // 按不同的分屏态添加统计的后缀
        String screenStatKey = VideoUtils.getSuffixByType(mMyMediaController.getPlayerScreenMode());
        switch (eventId) {
            case EVENT_ID_COMPLETION_RECOMMEND_MORE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT109" + screenStatKey);
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT140" + screenStatKey);
                LogUtils.d("Bubble", "BuryingPoint: ADNT109" + screenStatKey);
                LogUtils.d("Bubble", "BuryingPoint: ADNT140" + screenStatKey);
                break;
            case EVENT_ID_COMPLETION_RECOMMEND_CONTENT_CLICK:
                // A version check chooses between two keys; ids 11, 12 and 13 use the same split.
                if (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext())) {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT111" + screenStatKey);
                    LogUtils.d("Bubble", "BuryingPoint: ADNT111" + screenStatKey);
                } else {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT110" + screenStatKey);
                    LogUtils.d("Bubble", "BuryingPoint: ADNT110" + screenStatKey);
                }
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT140" + screenStatKey);
                LogUtils.d("Bubble", "BuryingPoint: ADNT140" + screenStatKey);

                break;
            case EVENT_ID_COMPLETION_RECOMMEND_DOWNLOAD_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADTP49" + screenStatKey);
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT181" + screenStatKey);
                LogUtils.d("Bubble", "BuryingPoint: ADTP49" + screenStatKey);
                LogUtils.d("Bubble", "BuryingPoint: ADNT181" + screenStatKey);

                break;
            case EVENT_ID_COMPLETION_RECOMMEND_PAUSE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT182" + screenStatKey);
                LogUtils.d("Bubble", "BuryingPoint: ADNT182" + screenStatKey);
                break;
            case EVENT_ID_COMPLETION_RECOMMEND_CONTINUE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT183" + screenStatKey);
                LogUtils.d("Bubble", "BuryingPoint: ADNT183" + screenStatKey);
                break;
            case EVENT_ID_STATIC_RECOMMEND_DOWNLOAD_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADTP40" + screenStatKey);
                break;
            case EVENT_ID_STATIC_RECOMMEND_PAUSE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT166" + screenStatKey);
                break;
            case EVENT_ID_STATIC_RECOMMEND_CONTINUE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT167" + screenStatKey);
                break;
            case EVENT_ID_PAUSE_RECOMMEND_PAUSE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT162" + screenStatKey);
                break;
            case EVENT_ID_PAUSE_RECOMMEND_CONTINUE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT163" + screenStatKey);
                break;
            case EVENT_ID_PAUSE_RECOMMEND_DOWNLOAD_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT159" + screenStatKey);
                TBSStatManager.getInstance().userBehaviorStatistics("ADTP52" + screenStatKey);
                break;
            case EVENT_ID_STATIC_RECOMMEND_SLIDE:
                if (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext())) {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT156" + screenStatKey);
                } else {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT148" + screenStatKey);
                }
                break;
            case EVENT_ID_STATIC_RECOMMEND_BTN_CLICK:
                if (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext())) {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT157" + screenStatKey);
                } else {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT149" + screenStatKey);
                }
                break;
            case EVENT_ID_STATIC_RECOMMEND_PIC_CLICK:
                if (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext())) {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT187" + screenStatKey);
                } else {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT188" + screenStatKey);
                }
                break;
            case EVENT_ID_DOWNLOAD_RECOMMEND_DOWNLOAD_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADTP46" + screenStatKey);
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT175" + screenStatKey);
                break;
            case EVENT_ID_DOWNLOAD_RECOMMEND_PAUSE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT176" + screenStatKey);
                break;
            case EVENT_ID_DOWNLOAD_RECOMMEND_CONTINUE_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT177" + screenStatKey);
                break;
            case EVENT_ID_DOWNLOAD_RECOMMEND_CONTENT_CLICK:
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT174" + screenStatKey);
                break;
            default:
                break;
        }
    }

    /**
     * 显示Toast
     *
     * @param params
     */
    @JavascriptInterface
    public void showToast(String params) {
        // The raw params string goes to the main thread as the message object; it is not parsed
        // here.
        if (checkEnvironment()) {
            Message msg = mMainHandler.obtainMessage(MSG_SHOW_TOAST);
            msg.obj = params;

            mMainHandler.sendMessage(msg);
            LogUtils.d(TAG, "showToast" + ":" + params);
        }
    }

    @JavascriptInterface
    public void log(String message) {
        // Writes page log lines to the debug log under this class's tag.
        if (checkEnvironment()) {
            LogUtils.d(TAG, "[WebView log] " + message);
        }
    }

    /**
     * Parses {url, openType, ...}: url and openType are removed, and every remaining key is copied
     * into a Bundle as a string. getString throws when a key is missing, and the catch keeps
     * whatever was read before it. With url but no openType, the request still goes out with
     * openType 0 and a null Bundle. A non-numeric openType also falls back to 0, and nothing is
     * sent when url is empty. Example: {"url":"u","openType":"2","from":"x"} sends url u, openType
     * 2 and a Bundle holding from=x.
     */
    @JavascriptInterface
    public void openUrl(String params) {
        LogUtils.d(TAG, "openUrl" + " " + params + " thread " + Thread.currentThread());
        if (checkEnvironment()) {
            String url = "";
            String sOpenType = "";
            int openType = 0;

            Bundle bunlde = null;
            try {
                JSONObject jsonObj = new JSONObject(params);

                url = jsonObj.getString(OPENURL_PARAMS_URL);
                jsonObj.remove(OPENURL_PARAMS_URL);

                sOpenType = jsonObj.getString(OPENURL_PARAMS_OPENTYPE);
                jsonObj.remove(OPENURL_PARAMS_OPENTYPE);

                bunlde = new Bundle();
                Iterator<String> iterable = jsonObj.keys();

                while (iterable.hasNext()) {
                    String str = iterable.next();
                    bunlde.putString(str, jsonObj.getString(str));
                    LogUtils.d(TAG,"putBundle:" +str+" values:"+jsonObj.getString(str) );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(url)) {
                try {
                    openType = Integer.parseInt(sOpenType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // obtainMessage() sets the target to mMainHandler, so sendToTarget delivers the
                // message there.
                Message msg = mMainHandler.obtainMessage();
                OpenUrlRequest openUrlR = new OpenUrlRequest();
                openUrlR.url = url;
                openUrlR.openType = openType;
                openUrlR.params = bunlde;
                msg.obj = openUrlR;
                msg.what = MSG_OPEN_URL;
                msg.sendToTarget();
            }
        }
    }

    /**
     * Carries one openUrl call to the main thread as the message object.
     */
    class OpenUrlRequest {
        String url;
        int openType;
        Bundle params;

        private OpenUrlRequest() {}
    }

    @JavascriptInterface
    public void replay() {
        LogUtils.d(TAG, "replay");
        if (checkEnvironment()) {
            // Posts MSG_REPLAY with no payload.
            mMainHandler.obtainMessage(MSG_REPLAY).sendToTarget();
        }
    }

    /**
     * Returns the version code from BrowserPackageUtils.getMttVersionCode, or -1 when
     * checkEnvironment fails.
     */
    @JavascriptInterface
    public int getQbVersion() {

        LogUtils.d(TAG, "getQbVersion");
        int version = -1;

        if (checkEnvironment()) {
            version = BrowserPackageUtils.getMttVersionCode(VideoManager.getInstance().getApplicationContext());
        }
        return version;
    }

    /**
     * Returns the same screen-mode suffix that statUserBehavior appends, or null when
     * checkEnvironment fails.
     */
    @JavascriptInterface
    public String getScreenStatKey() {
        LogUtils.d(TAG, "getScreenStatKey");
        String statKey = null;

        if (checkEnvironment()) {
            statKey = VideoUtils.getSuffixByType(mMyMediaController.getPlayerScreenMode());
        }
        return statKey;
    }

    /**
     * Asks VideoRecommendManager for feeds for the current video title and page URL. params is not
     * read, and the result goes to a RecommendedVideoListener that holds this object.
     */
    @JavascriptInterface
    public void getStaticRecommendList(String params) {
        LogUtils.d(TAG, "getQbVersion");
        if (checkEnvironment()) {
            VideoRecommendManager.getInstance().requestFeedsWithParams(mMyMediaController.getVideoTitle(), mMyMediaController.getWebUrl(), null, new RecommendedVideoListener(this));
        }
    }

    @JavascriptInterface
    public void hidePanel() {
        LogUtils.d(TAG, "hidePanel");
        if (checkEnvironment()) {
            // Posts MSG_HIDE_PANEL with no payload.
            mMainHandler.sendEmptyMessage(MSG_HIDE_PANEL);
        }
    }

    /**
     * Sends MSG_DISMISS_DIALOG without the checkEnvironment gate.
     */
    @JavascriptInterface
    public void dismiss() {
        LogUtils.d(TAG, "dismiss: ");
        mMainHandler.sendEmptyMessage(MSG_DISMISS_DIALOG);
    }

    /**
     * Returns the shared download button state widened from byte, so a negative byte stays
     * negative. It returns 0 when checkEnvironment fails.
     */
    @JavascriptInterface
    public int getDownloadStatus(){
        int status = 0;
        if(!checkEnvironment())
        {
            return  0;
        }

        byte state = QBDownloadButtonManager.getInstance().getState();
        status = state;

        return status;
    }

    /**
     * Reads openUrl and abilityType from the JSON, then adds the player's screen mode and position
     * id. The object returned by QBDownloadButtonManager.buildBundle becomes the message payload
     * for the main thread. The message is obtained before parsing, so if the JSON fails to parse
     * it is never sent.
     */
    @JavascriptInterface
    public void startDownload(String params) {
        if (checkEnvironment()) {
            try {
                Message msg = Message.obtain(mMainHandler, MSG_START_DOWNLOAD);

                JSONObject jsonObj = new JSONObject(params);

                msg.obj = QBDownloadButtonManager.buildBundle(VideoUtils.getJsonString(jsonObj, KEY_OPEN_URL)
                        , VideoUtils.getJsonInt(jsonObj, KEY_ABILITY_TYPE)
                        , mMyMediaController.getPlayerScreenMode()
                        , mMyMediaController.hasPositionId()
                        , mMyMediaController.getPositionId());

                mMainHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the player's position id when one is set; otherwise it returns 0, which also covers
     * a failed checkEnvironment.
     */
    @JavascriptInterface
    public int getPositionId() {
        LogUtils.d(TAG, "getPositionId");
        if (checkEnvironment() && mMyMediaController.hasPositionId()) {
            return mMyMediaController.getPositionId();
        } else {

            return 0;
        }


    }

    /**
     * Skips the request when callback is empty; otherwise it asks LiveDataProvider for the tab's
     * data with a LiveDataListener that holds this object. The callback string itself is not
     * passed on here, and checkEnvironment is not consulted.
     */
    @JavascriptInterface
    public void getMoreLiveData(String tabId, String callback) {
        LogUtils.d(TAG, "VideoProductOperationObject.getMoreLiveData: tag = " + tabId + ", callbackFunction=" + callback);
        if (!TextUtils.isEmpty(callback))
            LiveDataProvider.requestLiveData(tabId, new LiveDataListener(this));
    }
}
