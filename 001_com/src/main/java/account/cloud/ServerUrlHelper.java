/*
 * Keeps the list of MQTT broker URLs a push client connects to, and refreshes that list from a
 * dispatch HTTP endpoint. The constructor fills serverUrls from built-in lists chosen by the
 * environment and SSL flags. initServerUrls then posts a signed request; a non-empty reply
 * replaces serverUrls, is persisted in MMKV, and reports false to the callback. Each failure path
 * it handles falls back to loadSavedIpList, which uses the persisted list when online and
 * otherwise keeps the current one. resetServerUrls moves a chosen URL to the front so that
 * getFirstServerUrl returns it.
 */
package account.cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import kit.network.NetworkUtils;
import network.interceptor.RetryInterceptor;

import com.tencent.mmkv.MMKV;
import com.tencent.taes.push.PushLog;
import com.tencent.taiutils.StringUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：服务器Url辅助
 */
public class ServerUrlHelper {

    /**
     * Built lazily by getHttpClient and then reused for later dispatch requests.
     */
    public OkHttpClient httpClient = null;

    public boolean useSsl = false; // 是否使用 ssl
    /**
     * Set from the constructor's first argument. When false, saveIpList writes nothing and
     * loadSavedIpList ignores any stored list.
     */
    public boolean online = true;  // 是否上线环境 离线测试环境
    /**
     * Volatile because requestServerIpList replaces the array from the OkHttp callback thread
     * while other threads read it. Readers see either the old or the new array reference.
     */
    public volatile String[] serverUrls = null;
    public String halleyUrl;
    public String mqttHost;


    /**
     * Receives true when serverUrls still holds the list it had before the call. Receives false
     * when that list was replaced by a fetched or a saved list.
     */
    public interface ServerUrlCallback{

        /**
         * 初始化服务器Url完成回调
         * @param usePresetMqttIpList 是否使用的是presetMqttIpList
         */
        void onResult(boolean usePresetMqttIpList);
    }

    // 离线测试环境地址
    public static final String[] testSslUrls = new String[] {"ssl://203.0.113.1:9000"};
    public static final String[] testTcpUrls = new String[] {"tcp://203.0.113.2:9000"};

    // 线上环境地址
    public static final String[] sslUrls = new String[] {"ssl://203.0.113.11:9000", "ssl://203.0.113.12:9000", "ssl://203.0.113.13:9000", "ssl://203.0.113.14:9000", "ssl://203.0.113.15:9000", "ssl://203.0.113.16:9000","ssl://203.0.113.17:9000","ssl://203.0.113.18:9000","ssl://203.0.113.19:9000","ssl://203.0.113.20:9000","ssl://203.0.113.21:9000"};
    public static final String[] tcpUrls = new String[] {"tcp://203.0.113.31:9000", "tcp://203.0.113.32:9000", "tcp://203.0.113.33:9000", "tcp://203.0.113.34:9000", "tcp://203.0.113.35:9000", "tcp://203.0.113.36:9000","tcp://203.0.113.37:9000","tcp://203.0.113.38:9000","tcp://203.0.113.39:9000","tcp://203.0.113.40:9000","tcp://203.0.113.41:9000","tcp://203.0.113.42:9000"};


    /**
     * MQTT服务器地址 构造函数，线上和测试环境地址不同
     *
     * @param useDebug true为线上环境 false为测试环境
     * @param useSsl   是否使用SSL
     */
    public ServerUrlHelper(boolean useDebug, boolean useSsl) {
        boolean debug = useDebug;
        this.useSsl = useSsl;
        this.online = debug;
        String[] testUrl = debug ? sslUrls : testSslUrls;
        String[] productionUrl = debug ? tcpUrls : testTcpUrls;
        this.serverUrls = useSsl ? testUrl : productionUrl;
        this.halleyUrl = debug ? "https://dispatch.example/" : "https://dispatch-test.example/";
        this.mqttHost = debug ? "mqtt.example" : "mqtt-test.example";
    }


    /**
     * Exceptions raised while building or queuing the request fall back to the saved list, so the
     * callback still runs, on the calling thread in that case.
     */
    public void initServerUrls(Context context, String wecarid, String channel, @NonNull ServerUrlCallback callback) {
        try {
            requestServerIpList(context, wecarid, channel, callback);
        } catch(Exception e){
            PushLog.logErrorWithThrowable("ServerUrlHelper","#init",e);
            loadSavedIpList(callback);
        }
    }

    public final void loadSavedIpList(ServerUrlCallback callback){
        // The MMKV instance id and key must match the ones used by saveIpList for the stored list
        // to be found.
        Set<String> savedIpList = MMKV.mmkvWithID("taes_push", 2).decodeStringSet("mqtt_url", null);
        boolean usePresetMqttIpList = true;
        // Offline mode, a missing key or an empty set leaves serverUrls untouched and reports
        // true.
        if(!online || savedIpList == null || savedIpList.isEmpty()){
            PushLog.logInfo("ServerUrlHelper","tryLoadSavedIpList fail, offline or no saved ip list.");
        }else{
            usePresetMqttIpList = false;
            // Copies the set into a fresh array, replacing serverUrls rather than editing the
            // previous array.
            serverUrls = new String[savedIpList.size()];
            savedIpList.toArray(serverUrls);
            PushLog.logInfo("ServerUrlHelper","tryLoadSavedIpList success: "+ Arrays.toString(serverUrls));
        }
        callback.onResult(usePresetMqttIpList);
    }

    public final void saveIpList(String[] ipList){
        if(online) {
            // A HashSet drops duplicate URLs and does not keep the server's order, so a later
            // loadSavedIpList may return fewer entries in a different order.
            MMKV.mmkvWithID("taes_push", 2).encode("mqtt_url", new HashSet<>(Arrays.asList(ipList)));
            PushLog.logInfo("ServerUrlHelper","saveIpList success: "+ Arrays.toString(ipList));
        }
    }

    public String[] getServerUrls() {
        return serverUrls;
    }

    /**
     * Moves url to index 0 by swapping it with the current first entry, in place in the array
     * serverUrls references. Example: [A, B, C] with url C finds index 2 and becomes [C, B, A]. If
     * url is absent or already first, index stays 0 and nothing changes.
     */
    public String[] resetServerUrls(String url) {
        int index = 0;
        for (int i = 0; i < serverUrls.length; i++) {
            if (TextUtils.equals(url, serverUrls[i])) {
                index = i;
                break;
            }
        }
        if (index != 0) {
            String temp = serverUrls[0];
            serverUrls[0] = url;
            serverUrls[index] = temp;
        }
        PushLog.logDebug("ServerUrlHelper", "#resetServerUrls url=" + url + " new urls=" + Arrays.toString(serverUrls));
        return serverUrls;
    }

    /**
     * Throws if serverUrls is empty; the assignments in this class never store an empty array.
     */
    public String getFirstServerUrl() {
        return this.serverUrls[0];
    }


    public final void requestServerIpList(Context context, final String wecarid, final String channel, final @NonNull ServerUrlCallback callback) throws JSONException, NoSuchAlgorithmException {
        final String mobileIp = NetworkUtils.getLocalIpAddress();
        // The timestamp is in whole seconds, and the same value is both sent and signed: the
        // signature is StringUtils.digest of "MQTTHttp_" followed by that number.
        long current = System.currentTimeMillis()/1000;
        String plan = "MQTTHttp_" + current;
        String signature = StringUtils.digest(plan);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("qt", "halleydisp");
        jsonObject.put("timestamp", current);
        jsonObject.put("signature", signature);
        jsonObject.put("ip", mobileIp);
        jsonObject.put("url", mqttHost);
        // A null wecarid or channel is sent as an empty string, so both keys are always present in
        // the body.
        jsonObject.put("wecarid", (null == wecarid ? "" : wecarid));
        jsonObject.put("channel", (null == channel ? "" : channel));
        MediaType contentType = MediaType.parse("application/json; charset=utf-8");
        String json = jsonObject.toString();
        PushLog.logError("ServerUrlHelper", "http requestBody  = " + json + " getHalleyHost  = " + halleyUrl);
        RequestBody body = RequestBody.create(contentType, json);
        Request request = new Request.Builder()
                .url(halleyUrl)
                .post(body)
                .build();

        // enqueue returns at once. The callback runs later on an OkHttp dispatcher thread, so
        // serverUrls, MMKV and the ServerUrlCallback are touched from that thread.
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PushLog.logErrorWithThrowable("ServerUrlHelper", "http request fail: ", e);
                loadSavedIpList(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A successful response with an empty iplist does not replace the urls; the saved
                // list is loaded instead, which still calls the callback.
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        PushLog.logDebug("ServerUrlHelper", "http success result " + result);
                        JSONObject responseJSON = new JSONObject(result);
                        // A missing or non-array iplist throws JSONException, which falls back to
                        // the saved list below.
                        JSONArray iplist = responseJSON.getJSONArray("iplist");
                        String[] urls = new String[iplist.length()];
                        for (int i = 0; i < iplist.length(); i++) {
                            urls[i] = "tcp://" + (iplist.get(i));
                        }
                        if (urls.length > 0) {
                            // Replaces the in-memory list before persisting it and notifying the
                            // callback, so the callback already sees the new list.
                            serverUrls = urls;
                            saveIpList(urls);
                            callback.onResult(false);
                        } else {
                            loadSavedIpList(callback);
                        }

                    } catch (JSONException e) {
                        PushLog.logError("ServerUrlHelper", "http request fail");
                        loadSavedIpList(callback);
                    }
                } else {
                    // Closes the unread body so the connection is released.
                    response.close();
                    PushLog.logError("ServerUrlHelper", "http request fail");
                    loadSavedIpList(callback);
                }

            }
        });
    }


    public boolean isSsl() {
        return useSsl;
    }

    /**
     * Creates the client on first use, with a six-second connect timeout and RetryInterceptor(3)
     * added as an application interceptor.
     */
    public final OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new RetryInterceptor(3))
                    .connectTimeout(6, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }
}
