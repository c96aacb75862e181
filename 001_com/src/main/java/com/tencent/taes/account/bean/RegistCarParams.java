/*
 * Builds the signed body for registering the car: a fixed set of device, channel, app and
 * encryption fields, then a SHA-256 signature over all of them. Unlike the other request types it
 * starts from an empty object instead of the base class's full field set, and sends its own
 * service version. The signature is computed last, after every other key, so any key added
 * afterwards would not be covered by it.
 */
package com.tencent.taes.account.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.taes.account.AccountLog;
import com.tencent.taes.util.EncryptUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.WeCarAppInfoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册车包含的参数实体
 */
public class RegistCarParams extends BaseAccountParams {
    private static final String TAG = "RegistCarParams";
    /**
     * Sent as serviceVersion in place of the base class's "12".
     */
    private static final String SERVICE_VERSION = "16";
    private static final String KEY_NAME_timestamp = "timestamp";
    private static final String KEY_NAME_clientType = "clientType";
    private static final String KEY_NAME_isEncry = "isEncry";
    private static final String KEY_NAME_encryptString = "encryptString";
    private static final String KEY_NAME_extraMap = "extraMap";
    private static final String KEY_NAME_triggerPoint = "triggerPoint";
    private static final String KEY_NAME_signature = "signature";
    boolean mIsEncry;
    JSONObject mExtraMap;
    String mEncryptString;
    String mTriggerPoint;
    String oldDeviceId;
    String oldChannel;

    public RegistCarParams(Context context) {

        super(context);
    }

    /**
     * Gson turns the object into a String-to-String map, the keys are sorted, and each pair is
     * joined as key:value with & between: {"b":"2","a":"1"} gives "a:1&b:2", since deleteCharAt
     * drops the final &. The result of EncryptUtils.SHA256 over that text is lowercased before it
     * is returned.
     */
    private static String generateSignature(JSONObject json) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> treeMap = GsonUtils.fromJson(json.toString(), type);
        List<String> keys = new ArrayList<>(treeMap.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key);
            builder.append(":");
            builder.append(treeMap.get(key));
            builder.append("&");
        }
        builder.deleteCharAt(builder.length() - 1);
        return EncryptUtils.SHA256(builder.toString()).toLowerCase();
    }

    @Override
    public JSONObject buildJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(KEY_NAME_deviceId, mDeviceId);
            obj.put(KEY_NAME_vehicleId, mVehicleId);
            obj.put(KEY_NAME_channel, mChannel);
            obj.put(KEY_NAME_defaultChannel, mDefaultChannel);
            obj.put(KEY_NAME_serviceVersion, SERVICE_VERSION);
            obj.put(KEY_NAME_timestamp, getTime());
            // An empty or null tuuid is logged and replaced by a fixed placeholder, so the key is
            // always present and signed.
            if (mTUUID == null || TextUtils.isEmpty(mTUUID)) {
                AccountLog.error(TAG, "tuuid is empty!");
                obj.put(KEY_NAME_tuuid, "TUUID2-NULL");
            } else {
                obj.put(KEY_NAME_tuuid, mTUUID);
            }
            obj.put(KEY_NAME_nonce, mNonce);
            //公版应用 SDK渠道都传sdk应用包名
            obj.put(KEY_NAME_packageName, WeCarAppInfoUtils.getVirtualPackageName());
            obj.put(KEY_NAME_appVersion, WeCarAppInfoUtils.getVirtualVersionName());
            if(WeCarAppInfoUtils.getIsSdk()){
                obj.put(KEY_NAME_clientType,"1");
            }
            else {
                obj.put(KEY_NAME_clientType,"0");
            }
            // The encryption flag follows the string: it becomes true only when encryptString is
            // non-empty, overriding any earlier setIsEncry call.
            if(TextUtils.isEmpty(mEncryptString)){
                setIsEncry(false);
                setEncryptString(mEncryptString);
            }
            else {
                setEncryptString(mEncryptString);
                setIsEncry(true);
            }
            // A null encryptString leaves the key out, so it is also absent from the signed text.
            obj.put(KEY_NAME_encryptString, mEncryptString);
            // Signing happens before the signature key is added, so the signature never covers
            // itself.
            String signature = generateSignature(obj);
            obj.put(KEY_NAME_signature, signature);
        } catch (JSONException e) {
            AccountLog.errorWithThrowable(TAG, "buildJSONObject", e);
        }
        return obj;
    }

    public String getEncryptString() {
        return mEncryptString;
    }


    public JSONObject getExtraMap() {
        return mExtraMap;
    }


    public String getOldChannel() {
        return oldChannel;
    }

    public String getOldDeviceId() {
        return oldDeviceId;
    }

    public String getTriggerPoint() {
        return mTriggerPoint;
    }


    public boolean isEncry() {
        return mIsEncry;
    }


    public void setEncryptString(String encryptString) {
        mEncryptString = encryptString;
    }

    public void setExtraMap(JSONObject extraMap) {
        mExtraMap = extraMap;
    }

    public void setIsEncry(boolean isEncry) {
        mIsEncry = isEncry;
    }

    public void setOldChannel(String oldChannel) {
        this.oldChannel = oldChannel;
    }

    public void setOldDeviceId(String oldDeviceId) {
        this.oldDeviceId = oldDeviceId;
    }

    /**
     * triggerSource must not be null; only its value string is kept.
     */
    public void setTriggerPoint(RequestTriggerSource triggerSource) {
        mTriggerPoint = triggerSource.getValue();
    }
}
