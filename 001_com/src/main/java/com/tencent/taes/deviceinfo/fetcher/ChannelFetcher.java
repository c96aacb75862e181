/*
 * Resolves a device channel and returns it in a Bundle as an encrypted value, its plaintext and an
 * encryption key, plus a default channel triple that is always filled in. fetchData tries, in
 * order, the bundled "channel" asset, a PreferenceStore cache keyed by the PAL vehicle model and
 * channel, and then the PAL channel or a server lookup by vehicle model. Every encrypted value
 * goes through decodeChannel, which must yield JSON with "channel" and "encry" fields. When the
 * cache or the PAL channel supplies the value, mRefreshTask later asks the server again and
 * overwrites the cache. A server license is kept in a static field, so later network lookups reuse
 * it.
 */
package com.tencent.taes.deviceinfo.fetcher;

import app.gateway.GatewayHttpClient;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.sceneengine.PreferenceStore;
import com.tencent.taes.Log;
import com.tencent.taes.deviceinfo.exception.IllegalPalAdaptationException;
import com.tencent.taes.deviceinfo.exception.PalReturnNullIdException;
import com.tencent.taes.deviceinfo.exception.ServerReturnException;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.FileUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.helper.SignHelper;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetcher subclass whose base class supplies the context, the plain success and timeout bundles,
 * and the executor and looper wiring passed through the constructor.
 */
@Keep
public class ChannelFetcher extends Fetcher {

    private static final String TAG = "DeviceInfo_ChannelFetcher";
    /**
     * Name of the PreferenceStore file that holds encrypted channels, one entry per cache key from
     * getCacheKey.
     */
    private static final String SP_FILE_NAME = "device_info";
    /**
     * Relative path that getChannelFromNet posts its JSON body to through GatewayHttpClient.
     */
    private static final String REQUEST_CHANNEL_URL = "/accountsvc3/palindex";
    /**
     * Static, so it is shared by every instance. Once a server license is stored here,
     * getChannelFromNet returns it without sending another request.
     */
    private static String mLicense = "";

    /**
     * Base64 text comes in groups of 4 characters, so getEncryptedChannel requires the channel's
     * byte length to be a multiple of this.
     */
    private static final int CHANNEL_BYTE_LENGTH = 4;
    /**
     * Created lazily by getHttpClient on the first network lookup.
     */
    private GatewayHttpClient mHttpClient;


    /**
     * Built from ContextHolder's context rather than the constructor's context, because the field
     * is initialised before the constructor body runs.
     */
    private final PreferenceStore deviceInfoSP =
            PreferenceStore.create(ContextHolder.getContext(), SP_FILE_NAME);

    public ChannelFetcher(Context context,
            ExecutorService executorService,
            Looper looper,
            OnDataFetchedListener onDataFetchedListener) {
        super(context, executorService, looper, onDataFetchedListener);
    }

    /**
     * The fallback path of fetchData queries PALServiceManager, so this answers true
     * unconditionally.
     */
    @Override
    public boolean isDependPAL() {
        return true;
    }

    /**
     * withAlert decides what a failure returns: a timeout Bundle that still carries the default
     * channel, or null. bNeedRefresh starts true, so a cache hit also schedules mRefreshTask.
     */
    @Override
    public Bundle fetchData(boolean withAlert) {
        boolean bNeedRefresh = true;
        // Reads the bundled channel first. If it decodes, it wins outright and PAL is never
        // consulted.
        String assetEncryptedChannel =
                FileUtils.readAssets(getContext(), "channel");
        String assetPlaintextChannel = null;
        String assetEncryptKey = null;
        if (!TextUtils.isEmpty(assetEncryptedChannel)) {
            // A decode failure here is only printed. The plaintext stays null, so control falls
            // through to the PAL path.
            try {
                String[] decodeArr = decodeChannel(assetEncryptedChannel);
                assetPlaintextChannel = decodeArr[0];
                assetEncryptKey = decodeArr[1];
            } catch (IllegalPalAdaptationException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "assetEncryptedChannel:" + assetEncryptedChannel);
        Log.d(TAG, "assetPlaintextChannel:" + assetPlaintextChannel);
        Log.d(TAG, "assetEncryptKey:" + assetEncryptKey);

        // The default channel is resolved before any branch, because both the success and failure
        // bundles include it.
        String assetDefaultEncryptedChannel =
                FileUtils.readAssets(getContext(), "default_channel");
        String assetDefaultPlaintextChannel = null;
        String assetDefaultEncryptKey = null;
        if (!TextUtils.isEmpty(assetDefaultEncryptedChannel)) {
            try {
                String[] decodeArr = decodeChannel(assetDefaultEncryptedChannel);
                assetDefaultPlaintextChannel = decodeArr[0];
                assetDefaultEncryptKey = decodeArr[1];
            } catch (IllegalPalAdaptationException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "assetDefaultEncryptedChannel:" + assetDefaultEncryptedChannel);
        Log.d(TAG, "assetDefaultPlaintextChannel:" + assetDefaultPlaintextChannel);
        Log.d(TAG, "assetDefaultEncryptKey:" + assetDefaultEncryptKey);
        // Triggers when the asset is missing or fails decodeChannel. The built-in triple is then
        // used as it stands and is not passed through decodeChannel.
        if (TextUtils.isEmpty(assetDefaultPlaintextChannel)) {
            //兜底channel需要能工作，此处假定内置值不会出现加密、加签验证失败的情况
            String lastestChannel = "40025612304";
            assetDefaultEncryptedChannel =
                    "GQCKFxYftRedwFFqmlqhPbQxzsnEplYWLeYD8XeY2/weyVUXXn4"
                            + "xa7JzlgmG7XpmTSyPCC+ahaYozC0vc6+dMf7ECOkXXSXl7uHlE"
                            + "cjMExg=";
            assetDefaultPlaintextChannel = lastestChannel;
            assetDefaultEncryptKey = "YOUR_DEFAULT_CHANNEL_ENCRYPT_KEY";
            Log.e(TAG,
                    "default channel read from asset is empty, use built-in default channel: " + lastestChannel);
        }
        // Early return for the asset path. No cache write and no refresh happen here.
        if (!TextUtils.isEmpty(assetPlaintextChannel)) {
            Log.e(TAG, "fetchData return channel=" + assetPlaintextChannel
                    + " defaultChannel=" + assetDefaultPlaintextChannel);
            return getSuccessBundle(assetEncryptedChannel, assetPlaintextChannel, assetEncryptKey,
                    assetDefaultEncryptedChannel, assetDefaultPlaintextChannel,
                    assetDefaultEncryptKey);
        }

        try {
            PlatformSupportInfo platformSupportInfo = PALServiceManager.getPlatformSupportInfo();
            // Throws 102 before any cache or network work if the PAL adaptation offers neither
            // getChannel nor getVehicleModel.
            checkSupportInfo(platformSupportInfo);
            PALVehicleBasicInfoManager vehicleBasicInfoManager =
                    PALServiceManager.getService(PALVehicleBasicInfoManager.class);

            String encryptedChannel = null;
            String plaintextChannel;//实际明文channel
            String encryptKey;//加密密钥
            String plaintextDefaultChannel;//默认明文channel
            String encryptedDefaultChannel;//默认加密channel
            String defaultEncryptKey;//默认加密密钥

            // The cache is looked up under the key built from the current PAL model and channel. A
            // change in either reported value therefore misses the old entry.
            String encryptedChannelCache = getChannelByCache(vehicleBasicInfoManager, platformSupportInfo);
            Log.i(TAG, "getChannelByCache:" + encryptedChannelCache);
            if (!TextUtils.isEmpty(encryptedChannelCache)) {
                Log.e(TAG, "encryptedChannel form cache:" + encryptedChannelCache);
                encryptedChannel = encryptedChannelCache;
                // A cached value that no longer decodes throws out of the try block. The result is
                // then a timeout Bundle or null, and the stale entry stays in the store.
                String[] decodeArr = decodeChannel(encryptedChannelCache);
                plaintextChannel = decodeArr[0];
                encryptKey = decodeArr[1];
            } else {
                String channelFromNet = null;
                // getChannel is preferred over getVehicleModel. The PAL channel is only
                // format-checked locally, so bNeedRefresh stays true and the server is asked
                // later.
                if (platformSupportInfo.vehicleBasicInfo_getChannel_supported) {
                    channelFromNet = getEncryptedChannel(vehicleBasicInfoManager);
                    encryptedChannel = channelFromNet;
                    Log.i(TAG, "vehicleBasicInfo_getChannel_supported getEncryptedChannel:" + channelFromNet);
                    bNeedRefresh = true;
                } else if (platformSupportInfo.vehicleBasicInfo_getVehicleModel_supported) {
                    String vehicleModel = getVehicleModel(vehicleBasicInfoManager);
                    String deviceId = null;
                    String vehicleId = null;
                    try {
                        deviceId = platformSupportInfo.vehicleBasicInfo_getDeviceId_supported
                                ? vehicleBasicInfoManager.getDeviceId()
                                : null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        vehicleId = platformSupportInfo.vehicleBasicInfo_getVehicleId_supported
                                ? vehicleBasicInfoManager.getVehicleId()
                                : null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "vehicleBasicInfo_getVehicleModel_supported getVehicleModel:" + vehicleModel);
                    encryptedChannel =
                            getChannelFromNet(vehicleModel, deviceId, vehicleId, null, vehicleModel);
                    bNeedRefresh = false;
                } else {
                    throw new IllegalPalAdaptationException(
                            101,
                            "illegal pal adaptation. getChannel() and getVehicleModel() not supported.");
                }
                // Decoding before the put below means a value that fails decodeChannel is never
                // cached.
                String[] decodeArr = decodeChannel(encryptedChannel);
                plaintextChannel = decodeArr[0];
                encryptKey = decodeArr[1];
                if (deviceInfoSP != null) {
                    Log.e(TAG, "save encryptedChannel to cache. encryptedChannel:" + encryptedChannel);
                    deviceInfoSP.put(getCacheKey(vehicleBasicInfoManager, platformSupportInfo), encryptedChannel);
                }
            }
            plaintextDefaultChannel = assetDefaultPlaintextChannel;
            encryptedDefaultChannel = assetDefaultEncryptedChannel;
            defaultEncryptKey = assetDefaultEncryptKey;
            // True after a cache hit or the getChannel path. The refresh runs on ThreadPool, and
            // this call returns without waiting for it.
            if (bNeedRefresh) {
                ThreadPool.execute(mRefreshTask);
            }

            Log.e(TAG, "fetchData return channel=" + plaintextChannel
                    + " defaultChannel=" + plaintextDefaultChannel);
            return getSuccessBundle(encryptedChannel, plaintextChannel, encryptKey,
                    encryptedDefaultChannel, plaintextDefaultChannel, defaultEncryptKey);
        } catch (Exception e) {
            Log.e(TAG, "Exception caught while fetching channel." + e.getMessage());
            if (withAlert) {
                return getTimeoutBundle(e.getMessage(), assetDefaultEncryptedChannel,
                        assetDefaultPlaintextChannel, assetDefaultEncryptKey);
            } else {
                return null;
            }
        }
    }

    /**
     * Adds all six channel strings to the base success Bundle under fixed keys. The default triple
     * comes from the asset or the built-in values, never from PAL.
     */
    private Bundle getSuccessBundle(String encryptedChannel, String plaintextChannel,
            String encryptKey,
            String defaultEncryptedChannel, String defaultPlaintextChannel,
            String defaultEncryptKey) {
        Bundle channelBundle = getSuccessBundle();
        channelBundle.putString("KEY_CHANNEL_ENCRYPT_KEY", encryptKey);
        channelBundle.putString("KEY_CHANNEL_PLAINTEXT", plaintextChannel);
        channelBundle.putString("KEY_CHANNEL_ENCRYPTED", encryptedChannel);
        channelBundle.putString("KEY_CHANNEL_ENCRYPT_KEY_DEFAULT",
                defaultEncryptKey);
        channelBundle.putString("KEY_CHANNEL_PLAINTEXT_DEFAULT",
                defaultPlaintextChannel);
        channelBundle.putString("KEY_CHANNEL_ENCRYPTED_DEFAULT",
                defaultEncryptedChannel);
        Log.d(TAG, "getSuccessBundle channelBundle:" + channelBundle);
        return channelBundle;
    }

    /**
     * Failure Bundle: the base timeout Bundle with the error message, plus only the three
     * default-channel keys, so callers can still fall back to the default.
     */
    private Bundle getTimeoutBundle(String errMessage, String defaultEncryptedChannel,
            String defaultPlaintextChannel, String defaultEncryptKey) {
        Bundle channelBundle = getTimeoutBundle(errMessage);
        channelBundle.putString("KEY_CHANNEL_ENCRYPT_KEY_DEFAULT", defaultEncryptKey);
        channelBundle.putString("KEY_CHANNEL_PLAINTEXT_DEFAULT",
                defaultPlaintextChannel);
        channelBundle.putString("KEY_CHANNEL_ENCRYPTED_DEFAULT",
                defaultEncryptedChannel);
        Log.e(TAG, "getTimeoutBundle channelBundle:" + channelBundle);
        return channelBundle;
    }

    /**
     * Lazy creation on first use. fetchData and mRefreshTask both reach it through
     * getChannelFromNet.
     */
    private GatewayHttpClient getHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = new GatewayHttpClient();
        }
        return mHttpClient;
    }

    /**
     * Requires vehicle basic info to be supported, and at least one of getChannel or
     * getVehicleModel, which are the two lookup paths fetchData can take.
     */
    private void checkSupportInfo(PlatformSupportInfo platformSupportInfo)
            throws IllegalPalAdaptationException {
        if (!platformSupportInfo.vehicleBasicInfo_supported || (
                !platformSupportInfo.vehicleBasicInfo_getChannel_supported
                        && !platformSupportInfo.vehicleBasicInfo_getVehicleModel_supported)) {
            throw new IllegalPalAdaptationException(
                    102,
                    "illegal pal adaptation. getChannel() not supported and getVehicleModel() not supported");
        }
    }

    /**
     * Rejects empty values and placeholder words through PalReturnNullIdException. It then
     * requires Base64-shaped text whose length is a multiple of 4 and at least 20 bytes, otherwise
     * it throws 103. For example, a 24-character Base64 value passes the length checks, while a
     * 16-character one fails the minimum.
     */
    private String getEncryptedChannel(PALVehicleBasicInfoManager vehicleBasicInfoManager)
            throws PalReturnNullIdException, IllegalPalAdaptationException {
        String encryptedChannel = vehicleBasicInfoManager.getChannel();
        if (TextUtils.isEmpty(encryptedChannel)) {
            throw new PalReturnNullIdException(
                    "illegal channel. pal vehicleBasicInfoManager.getChannel() supported, but return null");
        } else if(isIllegalChannel(encryptedChannel)) {
            throw new PalReturnNullIdException(
                "illegal channel. pal vehicleBasicInfoManager.getChannel() supported, but return \"" + encryptedChannel + "\"");
        }

        // Base64 characters are single-byte ASCII, so this byte count equals the string length for
        // any value the pattern accepts.
        byte[] decorrupted = encryptedChannel.getBytes();
        if (!Pattern.matches(
                "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$*",
                encryptedChannel)
                || decorrupted.length % CHANNEL_BYTE_LENGTH != 0
                || decorrupted.length < 20) {
            throw new IllegalPalAdaptationException(
                    103,
                    "illegal pal adaptation. encryptedChannel byte length: " + decorrupted.length
                            + " encryptedChannel:" + encryptedChannel);
        }

        return encryptedChannel;
    }

    /**
     * Background refresh run on ThreadPool after fetchData returns. It asks the server again,
     * sending the PAL channel as input when present and the vehicle model otherwise, and
     * overwrites the cache entry. Because getChannelFromNet returns the static license once one is
     * set, a refresh after a successful lookup writes that same value back.
     */
    private final Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                PlatformSupportInfo platformSupportInfo = PALServiceManager.getPlatformSupportInfo();
                PALVehicleBasicInfoManager vehicleBasicInfoManager =
                        PALServiceManager.getService(PALVehicleBasicInfoManager.class);
                String channel = null;
                String vehicleModel = null;
                channel = platformSupportInfo.vehicleBasicInfo_getChannel_supported
                        ? vehicleBasicInfoManager.getChannel()
                        : null;
                vehicleModel = platformSupportInfo.vehicleBasicInfo_getVehicleModel_supported
                        ? vehicleBasicInfoManager.getVehicleModel()
                        : null;
                String deviceId = null;
                String vehicleId = null;
                try {
                    deviceId = platformSupportInfo.vehicleBasicInfo_getDeviceId_supported
                            ? vehicleBasicInfoManager.getDeviceId()
                            : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    vehicleId = platformSupportInfo.vehicleBasicInfo_getVehicleId_supported
                            ? vehicleBasicInfoManager.getVehicleId()
                            : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The PAL channel goes into the request twice, as input and as encryptedChannel.
                // Both the channel and the model are null when their getters are unsupported.
                String newChannel = getChannelFromNet(
                        !TextUtils.isEmpty(channel) ? channel : vehicleModel, deviceId, vehicleId, channel,
                        vehicleModel);
                Log.e(TAG, "mRefreshTask encryptedChannel:" + newChannel);
                // The result is discarded. The call only validates newChannel, so a value that
                // fails to decode throws before the put and leaves the old cache entry in place.
                decodeChannel(newChannel);
                if (deviceInfoSP != null) {
                    deviceInfoSP.put(getCacheKey(vehicleBasicInfoManager, platformSupportInfo),
                            newChannel);
                }
            } catch (IllegalStateException e) {
                Log.e(TAG,
                        "RefreshTask IllegalStateException caught while fetching device info. PALServiceManager.isServiceConnected():"
                                + PALServiceManager.isServiceConnected(), e);
            } catch (IllegalPalAdaptationException e) {
                Log.e(TAG, "RefreshTask IllegalPalAdaptationException ", e);
            } catch (ServerReturnException e) {
                Log.e(TAG, "RefreshTask ServerReturnException ", e);
            }

        }
    };

    /**
     * Fills a fixed JSON template with String.format. A null argument is rendered as the text null
     * inside quotes, for example "deviceId":"null". IMEI, Android ID and CID come from
     * PrivacyAttrManager.
     */
    private String getRequestBody(String input, String deviceId, String vehicleId,
            String encryptChannel, String vehicleModel) {
        String requestBody = "{\"input\":\"%s\",\"deviceId\":\"%s\",\"vehicleId\":\"%s\",\"encryptedChannel\":\"%s\",\"vehicleModel\":\"%s\",\"imei\":\"%s\",\"android_id\":\"%s\",\"cid\":\"%s\"}";
        requestBody = String.format(requestBody, input, deviceId, vehicleId, encryptChannel,
                vehicleModel, PrivacyAttrManager.getInstance().getImeiNum(
                        ContextHolder.getContext()),
                PrivacyAttrManager.getInstance().getAndroidId(ContextHolder.getContext()),
                PrivacyAttrManager.getInstance().getCID());
        Log.d(TAG, "getRequestBody:" + requestBody);
        return requestBody;
    }

    /**
     * Error codes: -1001 when the POST throws, -1002 for a non-2xx response or a missing body,
     * -1004 when reading or parsing the body fails, and -1003 for any failure signalled by the
     * server's JSON. err 1057 becomes IllegalPalAdaptationException 104, because the server does
     * not know the input.
     */
    private String getChannelFromNet(String input, String deviceId, String vehicleId,
            String encryptChannel, String vehicleModel) throws ServerReturnException, IllegalPalAdaptationException {
        // Short-circuits before building the request, so the arguments are ignored once a license
        // exists.
        if (!TextUtils.isEmpty(mLicense)) {
            return mLicense;
        }

        Response response;
        String requestBody =
                getRequestBody(input, deviceId, vehicleId, encryptChannel, vehicleModel);
        try {
            response = getHttpClient().postJson(REQUEST_CHANNEL_URL, null, requestBody);
        } catch (IOException connectExec) {
            throw new ServerReturnException(-1001, connectExec);
        }

        if (!response.isSuccessful() || response.body() == null) {
            Log.e(TAG, "onResponse failed :" + response.code());
            response.close();
            throw new ServerReturnException(-1002,
                    "http code:" + response.code());
        }
        String responseString = null;
        try {
            responseString = response.body().string();
        } catch (IOException e) {
            throw new ServerReturnException(
                    -1004,
                    e);
        }
        Log.d(TAG, "onResponse:" + responseString);
        JSONObject responseJson = null;
        try {
            responseJson = new JSONObject(responseString);
        } catch (JSONException e) {
            throw new ServerReturnException(
                -1004,
                e);
        }
        // A missing status defaults to -1 and is treated as a failure. Only an explicit 0
        // continues.
        int status = responseJson.optInt("status", -1);
        if (status != 0) {
            String msg = responseJson.optString("message");
            throw new ServerReturnException(-1003,
                    "server return status:" + status + " msg:" + msg);
        }
        JSONObject data = responseJson.optJSONObject("data");
        if (data == null) {
            throw new ServerReturnException(-1003,
                    "server return json missing data field");
        }
        // -1000 is a sentinel for a missing err field. An err of 0 with an empty license is also
        // rejected.
        int err = data.optInt("err", -1000);
        String info = data.optString("info");
        if (err == -1000) {
            throw new ServerReturnException(-1003,
                    "server return json missing err field,info:" + info);
        } else if (err == 0) {
            String license = data.optString("license");
            if (TextUtils.isEmpty(license)) {
                throw new ServerReturnException(-1003,
                        "server return json missing license field,info:" + info);
            }
            // Stored in the static field before returning, so every later call on any instance
            // returns this value.
            mLicense = license;
            Log.e(TAG, "getChannelFromNet license:" + mLicense);
            return mLicense;
        } else if (err == 1057) {
            throw new IllegalPalAdaptationException(
                    104,
                    "input:" + input + ", server unknown channel or vehicleModel,info:" + info);
        } else {
            throw new ServerReturnException(-1003,
                    "server return err:" + err + ",info:" + info);
        }
    }

    /**
     * Throws PalReturnNullIdException on an empty model, so an empty value never reaches the
     * server lookup as input.
     */
    private String getVehicleModel(PALVehicleBasicInfoManager vehicleBasicInfoManager)
            throws PalReturnNullIdException {
        String vehicleModel = vehicleBasicInfoManager.getVehicleModel();
        if (TextUtils.isEmpty(vehicleModel)) {
            throw new PalReturnNullIdException(
                    "illegal vehicleModel. pal vehicleBasicInfoManager.getVehicleModel() supported, but return null");
        }
        return vehicleModel;
    }

    /**
     * The key records whether each getter is supported and, when it is, the value it reports. For
     * example, a model M1 with getChannel unsupported gives "VehicleModel_true_M1_Channel_false",
     * and with channel C supported gives "VehicleModel_true_M1_Channel_true_C".
     */
    private String getCacheKey(PALVehicleBasicInfoManager vehicleBasicInfoManager,
            PlatformSupportInfo platformSupportInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("VehicleModel_").append(
                platformSupportInfo.vehicleBasicInfo_getVehicleModel_supported).append("_");
            if (platformSupportInfo.vehicleBasicInfo_getVehicleModel_supported) {
                sb.append(vehicleBasicInfoManager.getVehicleModel()).append("_");
            }
         sb.append("Channel_").append(platformSupportInfo.vehicleBasicInfo_getChannel_supported);
         if (platformSupportInfo.vehicleBasicInfo_getChannel_supported) {
            sb.append("_").append(vehicleBasicInfoManager.getChannel());
         }
        String cacheKey = sb.toString();
        Log.d(TAG, "getCacheKey key:" + cacheKey);
        return cacheKey;
    }

    /**
     * Reads with "" as the default, so a missing entry comes back as an empty string, and
     * fetchData's isEmpty check treats that as a cache miss.
     */
    private String getChannelByCache(PALVehicleBasicInfoManager vehicleBasicInfoManager,
            PlatformSupportInfo platformSupportInfo) {
        String key = getCacheKey(vehicleBasicInfoManager, platformSupportInfo);
        if (TextUtils.isEmpty(key) || deviceInfoSP == null) {
            return null;
        }
        Object value = deviceInfoSP.get(key, "");
        Log.d(TAG, "getChannelByCache value:" + value);
        return value == null ? null : (String) value;
    }

    /**
     * The encrypted value is turned into text by SignHelper.decodeString, and that text must be a
     * JSON object with non-empty "channel" and "encry" fields. Any failure throws 103. On success
     * it returns the channel at index 0 and the key at index 1, which is the order every caller
     * reads.
     */
    private String[] decodeChannel(String encryptedChannel) throws IllegalPalAdaptationException {
        String decodeResult = SignHelper.decodeString(encryptedChannel);
        if (TextUtils.isEmpty(decodeResult)) {
            throw new IllegalPalAdaptationException(
                    103,
                    "illegal pal adaptation. encryptedChannel: " + encryptedChannel
                            + " decodeResult:" + decodeResult);
        }
        JSONObject channelJson;
        try {
            channelJson = new JSONObject(decodeResult);
        } catch (JSONException e) {
            Log.e(TAG, "", e);
            throw new IllegalPalAdaptationException(
                    103,
                    "illegal pal adaptation. encryptedChannel: " + encryptedChannel
                            + " decodeResult:" + decodeResult);
        }
        String plaintextChannel = channelJson.optString("channel");
        String encryptKey = channelJson.optString("encry");
        if (TextUtils.isEmpty(plaintextChannel) || TextUtils.isEmpty(encryptKey)) {
            throw new IllegalPalAdaptationException(
                    103,
                    "illegal pal adaptation. encryptedChannel: " + encryptedChannel
                            + " decodeResult:" + decodeResult + " plaintextChannel:"
                            + plaintextChannel + " encryptKey:" + encryptKey);
        }
        return new String[]{plaintextChannel, encryptKey};
    }

    /**
     * Case-insensitive match against placeholder words that PAL adaptations may return instead of
     * a real channel. For example, "NULL" or "Unknown" are rejected before the Base64 format
     * check.
     */
    private boolean isIllegalChannel(String str) {
        return "unknown".equalsIgnoreCase(str) || "null".equalsIgnoreCase(str)
                || "default".equalsIgnoreCase(str) || "none".equalsIgnoreCase(str)
                || "no".equalsIgnoreCase(str) || "empty".equalsIgnoreCase(str);
    }


}
