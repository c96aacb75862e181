/*
 * Keeps a track-report token and an enabled flag current by posting JSON requests to an account
 * server, and reschedules itself on one Handler bound to the logic looper. The constructor posts
 * acquireToken. A granted token starts a refreshTask chain that calls refreshToken at the server's
 * interval, while a refused or failed acquisition retries acquisition itself. Both request methods
 * and stop are synchronized on the instance, and the request methods return early once stop has
 * cleared the handler, so no new work is scheduled afterwards. Changes reach the caller through
 * TrackReportListener, and other threads read the volatile flag through isTrackReportEnabled.
 */
package com.tencent.taes.tracereport.trace;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.tracereport.TraceReportLog;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.WeCarAppInfoUtils;
import com.tencent.taes.util.task.TaskManager;

import okhttp3.Response;

import org.json.JSONObject;

// 获取轨迹上传鉴权
public class AcquireTrackReport {
    public Context context;

    public AccountInfoProvider accountProvider;

    public TaaHttpRequest httpRequest;

    /**
     * One hour in milliseconds (60 * 60 * 1000 = 3,600,000), used when the server sends a refresh
     * interval of 0 and whenever refresh gets no usable answer.
     */
    public long defaultRefreshInterval = 60*60*1000;

    /**
     * Volatile because it is written inside the synchronized request methods but read by
     * isTrackReportEnabled without the lock.
     */
    public volatile boolean trackReportEnabled = false;

    public TrackReportListener listener;

    /**
     * Set to null by stop; both request methods treat a null handler as stopped and schedule
     * nothing.
     */
    public Handler handler;

    public String trackToken;

    public AcquireTrackReport(Context context, AccountInfoProvider accountInfoProvider, TrackReportListener listener) {
        this.context = context;
        this.accountProvider = accountInfoProvider;
        TaaHttpRequest.init();
        httpRequest = new TaaHttpRequest();
        handler = new Handler(TaskManager.getInstance().getLogicLooper());
        this.listener = listener;
        // The first acquisition is posted rather than called, so its network request runs on the
        // logic looper thread instead of the constructor's caller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                acquireToken();
            }
        });
    }

    public boolean isTrackReportEnabled() {
        return trackReportEnabled;
    }

    /**
     * Removes every pending retry and refresh and drops the handler. Being synchronized, it waits
     * for a request that is in flight, so anything that request posted is already queued and is
     * removed here too.
     */
    public synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Asks the server for a token and permission, then schedules the next step: the refresh chain
     * on a grant, a re-acquire after regetInterval on a refusal, or a retry in 4000 ms on any
     * failure.
     */
    public final synchronized void acquireToken() {
        if (handler == null) {
            return;
        }
        String wecarId = accountProvider.getWecarId();
        String channel = accountProvider.getChannel();
        String userId = accountProvider.getUserId();
        // userId is not checked, so an empty user id is still sent; only a missing wecarId or
        // channel delays the request by 4 s.
        if (TextUtils.isEmpty(wecarId) || TextUtils.isEmpty(channel)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    acquireToken();
                }
            }, 4000);
            return;
        }
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/TrackReportShedServer/acquiretoken";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wecarid", wecarId);
            jsonObject.put("appname", WeCarAppInfoUtils.getVirtualPackageName());
            jsonObject.put("channel", channel);
            jsonObject.put("userid",userId);
            jsonObject.put("term","");
            String params = jsonObject.toString();
            Response response = httpRequest.getPostResponse(url,params);
            // The body is read before the status check, so its length is logged for failed
            // responses too.
            String body = response.body().string();
            TraceReportLog.error("AcquireTrackReport", "body length:" + body.length());
            if (response.isSuccessful()) {
                JSONObject resultJson = new JSONObject(body);
                String data = resultJson.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    AcquireInfo acquireInfo = GsonUtils.fromJson(data, AcquireInfo.class);
                    TraceReportLog.debugFlagged("AcquireTrackReport", "acquireInfo:" + acquireInfo, "TAES_TRACE_REPORT",true);
                    if (acquireInfo != null) {
                        // Token and flag are overwritten on every parsed response, including a
                        // refusal, where authority is false.
                        trackToken = acquireInfo.token;
                        trackReportEnabled = acquireInfo.authority;
                        boolean isHideTrack = false;
                        if (acquireInfo.settings != null) {
                            isHideTrack = acquireInfo.settings.hide;
                        }
                        // A refusal calls onStopTraceReport every time. It re-acquires only when
                        // regetInterval is positive; with 0 or less nothing is posted and
                        // acquisition stops until acquireToken is called again.
                        if (!trackReportEnabled) {
                            if (acquireInfo.regetInterval > 0) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        acquireToken();
                                    }
                                }, acquireInfo.regetInterval);
                            }
                            if (listener != null) {
                                listener.onStopTraceReport();
                            }
                            return;
                        }
                        long interval = 0;
                        // The server interval is in seconds: 1800 becomes 1,800,000 ms, and 0
                        // falls back to the one-hour default.
                        if (acquireInfo.refreshInterval == 0) {
                            interval = defaultRefreshInterval;
                        } else {
                            interval = acquireInfo.refreshInterval * 1000;
                        }
                        // A grant hands over to the refresh chain and does not call the listener;
                        // onSwitchTrackReport comes only from refreshToken when the flag changes.
                        handler.postDelayed(refreshTask,interval);
                        return;
                    }
                }
                // Empty data or a null parse scheduled nothing, so it falls through to the
                // 4000 ms retry below.
            }
        } catch (Exception e) {
            // Any exception, such as a network failure or malformed JSON, is logged and falls
            // through to the same 4000 ms retry as a failed HTTP status.
            TraceReportLog.error("AcquireTrackReport"," url:"+url+"  e:"+e.getMessage());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                acquireToken();
            }
        }, 4000);
    }

    /**
     * Renews the token on the refreshTask chain. Unless it hands over to acquireToken, it posts
     * refreshTask again: after 4 s if wecarId is missing, at the server's interval on a good
     * answer, and otherwise after the default.
     */
    public final synchronized void refreshToken() {
        if (handler == null) {
            return;
        }
        String wecarId = accountProvider.getWecarId();
        if (TextUtils.isEmpty(wecarId)) {
            handler.postDelayed(refreshTask, 4000);
            return;
        }
        // Starts at the default, so an empty token, a failed status, empty data or an exception
        // all reschedule after one hour instead of re-acquiring.
        long interval = defaultRefreshInterval;
        // With no token there is nothing to renew, so the request is skipped and only the next
        // check is scheduled.
        if (!TextUtils.isEmpty(trackToken)) {
            String url =  CommonAccountRequest.getAccountRequestBaseURL() + "/TrackReportShedServer/refreshtoken";
            try {
                JSONObject jsonparams = new JSONObject();
                jsonparams.put("wecarid", wecarId);
                jsonparams.put("appname", context.getPackageName());
                jsonparams.put("token", trackToken);
                String params = jsonparams.toString();// 拼接参数

                Response response = httpRequest.getPostResponse(url,params);
                String body = response.body().string();

                if (response.isSuccessful()) {
                    JSONObject resultJson = new JSONObject(body);
                    String data = resultJson.optString("data");

                    TraceReportLog.errorFlagged("refreshTrackReportToken", "body length:" + body.length(), "TAES_TRACE_REPORT",true);

                    if (!TextUtils.isEmpty(data)) {
                        AcquireInfo acquireInfo = GsonUtils.fromJson(data, AcquireInfo.class);
                        if (acquireInfo != null && acquireInfo.err == 0) {
                            boolean isReportEnabled = acquireInfo.authority;
                            boolean isHideTrack = false;
                            if (acquireInfo.settings != null) {
                                isHideTrack = acquireInfo.settings.hide;
                            }
                            // The listener hears only changes, and hears them before the field is
                            // updated, so during the callback isTrackReportEnabled still returns
                            // the old value. A switch to false keeps the refresh chain running and
                            // does not call onStopTraceReport.
                            if (isReportEnabled != trackReportEnabled) {
                                if (listener != null) {
                                    listener.onSwitchTrackReport(isReportEnabled);
                                }
                                trackReportEnabled = isReportEnabled;
                            }
                            if (acquireInfo.refreshInterval == 0) {
                                interval = defaultRefreshInterval;
                            } else {
                                interval = acquireInfo.refreshInterval * 1000;
                            }
                        } else {
                            // The nested acquireToken call re-enters this object's lock on the
                            // same thread, which Java monitors allow.
                            if(acquireInfo != null){
                                TraceReportLog.error("AcquireTrackReport","Error code is not 0, re-acquiring track report. Error code: " + acquireInfo.err);
                            }else {
                                TraceReportLog.error("AcquireTrackReport","acquireInfo is null, re-acquiring track report.");
                            }
                            // Missing info or error code is not 0, call acquireToken again
                            acquireToken();
                            return; // Exit early as acquireToken() handles scheduling
                        }
                    }
                }
            } catch (Exception e) {
                TraceReportLog.error("refreshTrackReportToken", "Request Fail :" + e);
            }
        }
        handler.postDelayed(refreshTask,interval);
    }

    /**
     * Callbacks run inside the synchronized request methods, so they run while this object's lock
     * is held, and on the logic looper thread when reached through the handler.
     */
    public interface TrackReportListener {
        void onSwitchTrackReport(boolean isReportEnabled);
        void onStopTraceReport();
    }

    /**
     * A single shared Runnable, so stop's removeCallbacksAndMessages(null) cancels it along with
     * the anonymous retries. Field initializers run before the constructor body, so it is already
     * set when the first acquisition can post it.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshToken();
        }
    };

    @Keep
    public class AcquireInfo {
        /**
         * Checked for 0 only by refreshToken; acquireToken does not look at it.
         */
        private int err;
        private String errmsg;
        private boolean authority;
        private String token;
        /**
         * Seconds; multiplied by 1000 before use, and 0 means the one-hour default.
         */
        private int refreshInterval;
        /**
         * Used as the postDelayed delay after a refusal; zero or negative means no re-acquisition
         * is scheduled.
         */
        private int regetInterval;
        private TrackSettings settings;

        @Override
        public String toString() {
            // The token is printed as *** or null, so the debug log of acquireInfo never contains
            // the token itself.
            return "AcquireInfo{" +
                    "err=" + err +
                    ", errmsg='" + errmsg + '\'' +
                    ", autority=" + authority +
                    ", token='" + (token == null ? null : "***") + '\'' +
                    ", refreshInterval=" + refreshInterval +
                    ", regetInterval=" + regetInterval +
                    ", settings="+settings +
                    '}';
        }

        public void setErr(int err) {
            this.err = err;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }

        public void setAuthority(boolean authority) {
            this.authority = authority;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        public void setRegetInterval(int regetInterval) {
            this.regetInterval = regetInterval;
        }

        public void setSettings(TrackSettings settings) {
            this.settings = settings;
        }

        public int getErr() {
            return err;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public boolean isAuthority() {
            return authority;
        }

        public String getToken() {
            return token;
        }

        public int getRefreshInterval() {
            return refreshInterval;
        }

        public int getRegetInterval() {
            return regetInterval;
        }

        public TrackSettings getSettings() {
            return settings;
        }
    }

    /**
     * Parsed from the settings object in data; when that object is missing, both request methods
     * keep hide as false.
     */
    @Keep
    public class TrackSettings {
        private boolean hide;

        public boolean isHide() {
            return hide;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }
    }
}
