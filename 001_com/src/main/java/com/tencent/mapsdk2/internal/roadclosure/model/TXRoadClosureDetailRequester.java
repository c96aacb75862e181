/*
 * Builds and sends HTTP requests for the details of one road-closure event, and assembles the user
 * block that goes with closure-data calls. requestDetail rebuilds a GET URL from the host given by
 * MapHolder.getUrl(6). It appends the event id, the device id, and an optional channel and
 * language, then hands the URL with the caller's HttpCallback to the shared client from
 * TencentMapInitializer. postRequest sends a prebuilt byte body by POST, with HTTPS headers for
 * that URL. describeDetail turns a decoded CRDetailResponse into one log line.
 */
package com.tencent.mapsdk2.internal.roadclosure.model;

import android.content.Context;

import com.tencent.mapsdk2.api.TencentMapInitializer;
import com.tencent.mapsdk2.api.listeners.provider.IDeviceInfoProvider;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap.CRDetailResponse;
import com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap.OperInfo;
import com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap.UserInfo;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.HttpCallback;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.txmapsdk.AppKeyConfig;
import com.tencent.txmapsdk.SdkInfoHelper;
import com.tencent.txmapsdk.TxHttpClient;
import com.tencent.txmapsdk.ProviderRegistry;
import com.tencent.txmapsdk.HostUrlManager;
import com.tencent.txmapsdk.MapHolder;

import java.util.HashMap;

public class TXRoadClosureDetailRequester {

    public static final String ENCODING = "UTF-8";
    public static final String FALLBACK_API_KEY = "YOUR_FALLBACK_API_KEY";
    public static final OperInfo DEFAULT_OPER_INFO = new OperInfo((short) 1);
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String SERVICE_NAME = "Basemap";
    public static final String PLATFORM_NAME = "QQ Map Mobile";
    /**
     * Holds the last URL built by requestDetail; the value set here is replaced at the start of
     * every call.
     */
    public String requestUrl = MapHolder.getUrl(6);

    /**
     * Simple holder whose res stays null until a caller assigns a decoded detail response.
     */
    public static class Result {
        public CRDetailResponse res;

        public Result() {
            this.res = null;
        }
    }

    public TXRoadClosureDetailRequester(Context context) {
    }

    /**
     * Returns nothing: the response, or a failure, reaches the caller only through onFinish.
     * locKey must be non-null because isEmpty is called on it, and the same holds for the
     * configured channel.
     */
    public void requestDetail(long eventId, MercatorCoordinate point, String locKey, HttpCallback onFinish) {
        // Starting again from the base URL keeps the query parameters of an earlier call from
        // piling up on this one.
        requestUrl = MapHolder.getUrl(6);
        // For eventId 42 this gives the base followed by "/cr_detail?id=42&pf=Android&device_id="
        // and then the QIMEI value.
        requestUrl = requestUrl + "/cr_detail" + "?id=" + eventId + "&pf=Android" + "&device_id=" + SdkInfoHelper.getQImei();
        String channel = ServiceConfig.getInstance().getAppConfig().getChannel();
        // An empty channel leaves the parameter out rather than sending "channel=" with no value.
        if (!channel.isEmpty()) {
            requestUrl += "&channel=" + channel;
        }
        // With locKey "en" the URL gains "&lang=en"; an empty key sends no lang parameter.
        if (!locKey.isEmpty()) {
            requestUrl += "&lang=" + locKey;
        }
        TXLogUtil.a("[TXRCData] url:" + requestUrl);

        // Passed as an empty map, so this GET carries no extra headers.
        HashMap<String, String> header = new HashMap<>();

        // Each request gets a fresh id from TxHttpClient.nextRequestId().
        TencentMapInitializer.getHttpClient().requestHttpGet(TxHttpClient.nextRequestId(), requestUrl, header, onFinish, 3000);
    }

    public final void postRequest(String url, byte[] data, HttpCallback callback) {
        HostUrlManager.getInstance().isQuicSupported(6);

        // Headers come from HostUrlManager for this exact URL, unlike the empty map used by
        // requestDetail.
        HashMap<String, String> headers = HostUrlManager.getInstance().getHttpsHeader(url);

        TencentMapInitializer.getHttpClient().requestHttpPost(TxHttpClient.nextRequestId(), url, headers, data, callback, 3000);
    }

    /**
     * Fills a new UserInfo on every call. Each device field falls back to an empty string when no
     * provider is registered or the provider returns null, so none of them is null when written.
     */
    public final UserInfo buildUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.platform = "Android";
        // The key is chosen on each call, so a change of the app key applies to the next build.
        userInfo.apikey = !AppKeyConfig.getAppKey().isEmpty() ? API_KEY : FALLBACK_API_KEY;
        IDeviceInfoProvider deviceInfoProvider = ProviderRegistry.getInstance().getDeviceInfoProvider();
        if (deviceInfoProvider != null) {
            String imei = deviceInfoProvider.getImei();
            if (imei == null) {
                imei = "";
            }
            userInfo.imei = imei;
            String nettype = deviceInfoProvider.getNetType();
            if (nettype == null) {
                nettype = "";
            }
            userInfo.nettype = nettype;
            String version = deviceInfoProvider.getVersion();
            if (version == null) {
                version = "";
            }
            userInfo.clientVersion = version;
        } else {
            userInfo.imei = "";
            userInfo.nettype = "";
            userInfo.clientVersion = "";
        }
        return userInfo;
    }

    /**
     * Returns null for a null detail. Otherwise it returns one pipe-separated line; for example,
     * eventid 7 and title "A" start it as "eventId:7|title:A|msg:".
     */
    public static String describeDetail(CRDetailResponse detail) {
        if (detail == null) {
            return null;
        } else {
            return "eventId:" + detail.eventid + "|title:" + detail.title + "|msg:" + detail.message + "|supplier:" + detail.supplier + "|url:" + detail.url;
        }
    }
}
