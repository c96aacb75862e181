/*
 * Stamps every outgoing request with identification and signing headers. Device, channel and app
 * identifiers live in static fields shared by all instances. They are set through setters that
 * ignore null or empty values, so a value once set can be replaced but never cleared. For each
 * request, intercept builds a fresh sequence id, nonce and timestamp and signs them with the
 * channel and client id through SignUtils. It then adds each header only if its value is non-empty
 * printable ASCII, attaches the cached qimei36 from a multi-process MMKV store, and proceeds.
 */
package network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.tencent.taes.okhttp.utils.RealtimeTimestampUtils;

import java.io.IOException;
import java.util.UUID;

import app.units.ContextHolder2;
import common.SignUtils;
import logging2.Logger2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * header参数拦截器
 */
public class HeaderParamsInterceptor implements Interceptor {

    public static String channel = "";
    public static String deviceId = "";
    public static String vehicleId = "";
    public static String wecarId = "";
    public static String clientId = "";
    /**
     * It defaults to "0", so X-TAI-AppType is sent even before setAppType is called.
     */
    public static String appType = "0";
    public String qimei36Cache;
    public MMKV kvStore = null;

    /**
     * ContextHolder2 must already hold a context. The MMKV store id is the app's package name,
     * opened in multi-process mode.
     */
    public HeaderParamsInterceptor() {
        kvStore = MMKV.mmkvWithID(ContextHolder2.getContext().getPackageName(),
                MMKV.MULTI_PROCESS_MODE);
    }

    public final void addHeaderIfValid(Request.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            int size = value.length();
            for (int i = 0; i < size; i++) {
                char c = value.charAt(i);
                // Any control character (0x00–0x1F), or any char from DEL (0x7F) upward, drops the
                // whole header silently; that range includes all non-ASCII text. For example, a
                // value ending in a newline is never sent.
                if (c <= '\u001f' || c >= '\u007f') {
                    return;
                }
            }
            builder.addHeader(key, value);
        }
    }

    public final String getQimei36() {
        String currentQimei36 = qimei36Cache;
        if (!TextUtils.isEmpty(currentQimei36)) {
            return currentQimei36;
        }
        // Only a non-empty value stays cached. While the store holds nothing, each call reads the
        // store again and returns the empty default.
        if (null != kvStore) {
            qimei36Cache = kvStore.decodeString("qimei36", "");
        }
        return qimei36Cache;
    }

    public final void warnIfIncomplete() {
        // This only logs, and the request is still sent with the missing headers left out.
        // clientId is not checked here.
        if (TextUtils.isEmpty(wecarId) || TextUtils.isEmpty(channel)
                || TextUtils.isEmpty(vehicleId) || TextUtils.isEmpty(deviceId)) {
            Logger2.debug("HeaderParamsInterceptor", "It is better to ensure data integrity!"
                    + " wecarId:" + wecarId
                    + " channel:" + channel
                    + " vehicleId:" + vehicleId
                    + " deviceId:" + deviceId);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long timestamp = RealtimeTimestampUtils.getInstance().getTimestamp();
        String timestamp_str = String.valueOf(timestamp);

        String seq = UUID.randomUUID().toString();

        // These are the first 8 characters of a random UUID string, which are hex digits.
        String nonce = UUID.randomUUID().toString().substring(0, 8);

        String protocolVersion = String.valueOf(4);
        String textPattern = String.valueOf(1);

        // The signed string uses the literal 4, so it must stay equal to protocolVersion. channel
        // and clientId are signed even when empty, although their headers are then left out.
        String sign_data = String.format("X-TAI-Version=%s;X-TAI-SeqId=%s;X-TAI-ChannelId=%s;X-TAI-ClientId=%s;X-TAI-Timestamp=%s;X-TAI-Nonce=%s",
                4, seq, channel, clientId, timestamp_str, nonce);
        String sign = SignUtils.sign(sign_data);

        Request.Builder builder = chain.request().newBuilder();

        // Each value is checked on its own, so an invalid value drops only its own header and the
        // signature is still sent.
        addHeaderIfValid(builder, "X-TAI-ChannelId", channel);
        addHeaderIfValid(builder, "X-TAI-WecarId", wecarId);
        addHeaderIfValid(builder, "X-TAI-VehicleId", vehicleId);
        addHeaderIfValid(builder, "X-TAI-ClientId", clientId);
        addHeaderIfValid(builder, "X-TAI-Version", protocolVersion);
        addHeaderIfValid(builder, "X-TAI-TextPattern", textPattern);
        addHeaderIfValid(builder, "X-TAI-Timestamp", timestamp_str);
        addHeaderIfValid(builder, "X-TAI-SeqId", seq);
        addHeaderIfValid(builder, "X-TAI-Nonce", nonce);
        addHeaderIfValid(builder, "X-TAI-AppType", appType);
        addHeaderIfValid(builder, "X-TAI-ValidSign", sign);
        addHeaderIfValid(builder, "qimei36", getQimei36());

        Request request = builder.build();

        warnIfIncomplete();

        return chain.proceed(request);
    }

    public void setAppType(String appType) {
        Log.i("HeaderParamsInterceptor", "mAppType=" + HeaderParamsInterceptor.appType + ", "
                + "appType=" + appType);

        // A null or equal value is ignored: "0".equals(null) is false, but TextUtils.isEmpty(null)
        // is true, so nothing is assigned. The other setters follow the same pattern.
        if (!HeaderParamsInterceptor.appType.equals(appType)) {
            if (!TextUtils.isEmpty(appType)) {
                HeaderParamsInterceptor.appType = appType;
            }
        }
    }

    public void setChannel(String channel) {
        Logger2.info("HeaderParamsInterceptor", "mChannel=" + HeaderParamsInterceptor.channel + ", "
                + "channel=" + channel);
        if (!HeaderParamsInterceptor.channel.equals(channel)) {

            if (!TextUtils.isEmpty(channel)) {
                HeaderParamsInterceptor.channel = channel;
            }
        }
    }

    public void setDeviceId(String deviceId) {
        Logger2.info("HeaderParamsInterceptor", "mDeviceId=" + HeaderParamsInterceptor.deviceId + ", "
                + "deviceId=" + deviceId);

        if (!HeaderParamsInterceptor.deviceId.equals(deviceId)) {

            if (!TextUtils.isEmpty(deviceId)) {
                HeaderParamsInterceptor.deviceId = deviceId;
            }
        }
    }

    public void setVehicleId(String vehicleId) {
        Logger2.info("HeaderParamsInterceptor", "mVehicleId=" + HeaderParamsInterceptor.vehicleId + ", "
                + "vehicleId=" + vehicleId);

        if (!HeaderParamsInterceptor.vehicleId.equals(vehicleId)) {
            if (!TextUtils.isEmpty(vehicleId)) {
                HeaderParamsInterceptor.vehicleId = vehicleId;
            }
        }
    }

    public void setWecarId(String wecarId) {
        Logger2.info("HeaderParamsInterceptor", "mWeCarId=" + HeaderParamsInterceptor.wecarId + ", "
                + "wecarId=" + wecarId);

        if (!HeaderParamsInterceptor.wecarId.equals(wecarId)) {
            if (!TextUtils.isEmpty(wecarId)) {
                HeaderParamsInterceptor.wecarId = wecarId;
            }
        }
    }
}
