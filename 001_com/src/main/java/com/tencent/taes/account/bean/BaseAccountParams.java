/*
 * Gathers the device, vehicle, session and app details that account requests carry and turns them
 * into a JSON request body. The constructor takes most values at once from the account manager,
 * privacy and framework services, so time and carRunTime reflect when the object was created, not
 * when it is sent. Subclasses call buildJSONObject here and add their own keys, and callers may
 * change values through the setters before building. The app version and name derived from the
 * package name are looked up only at build time.
 */
package com.tencent.taes.account.bean;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.taes.account.AccountManager;
import com.tencent.taes.account.AccountUtils2;
import com.tencent.taes.account.AccountLog;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.taes.util.WeCarAppInfoUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAccountParams {
    private static final String TAG = "BaseAccountParams";
    protected Context mContext;
    protected static final String KEY_NAME_macAddress = "macAddress";
    protected static final String KEY_NAME_serviceVersion = "serviceVersion";
    protected static final String KEY_NAME_systemVersion = "systemVersion";
    protected static final String KEY_NAME_linkStatus = "linkStatus";
    protected static final String KEY_NAME_carRunTime = "carRunTime";
    protected static final String KEY_NAME_time = "time";
    protected static final String KEY_NAME_channel = "channel";
    protected static final String KEY_NAME_defaultChannel = "defaultChannel";
    protected static final String KEY_NAME_tuuid = "tuuid";
    protected static final String KEY_NAME_vehicleId = "vehicleId";
    protected static final String KEY_NAME_deviceId = "deviceId";
    protected static final String KEY_NAME_wecarId = "wecarid";
    protected static final String KEY_NAME_sKey = "sKey";
    protected static final String KEY_NAME_nonce = "nonce";
    protected static final String KEY_NAME_packageName = "packageName";
    protected static final String KEY_NAME_appVersion = "packageVersion";
    protected static final String KEY_NAME_appInfo = "appInfo";
    protected static final String KEY_NAME_indepTaes = "indepTaes";
    protected static final String KEY_NAME_taesVersion = "taesVersion";
    String mSystemVersion;
    String mMacAddress;
    int mLinkStatus;
    long mCarRunTime;
    String mTUUID;
    long mTime;
    String mVehicleId;
    String mDeviceId;
    String mWecarId;
    String mChannel;
    String mDefaultChannel;
    String mSKey;
    long mNonce;
    String mPackageName;
    String mAppVersion;
    String mAppInfo;
    String mTaesVersion;
    boolean mIndepTaes;

    /**
     * Optional extra id pairs written after every standard key, so a pair whose key matches a
     * standard key replaces that value; null means none are added.
     */
    Map<String,String> mOtherDeviceIds;
    public BaseAccountParams(Context context) {
        mContext = context;
        // Runs during construction, before any subclass field is set, so it relies only on the
        // shared managers.
        fillData();
    }


    private void fillData(){
        // Reading the Wi-Fi MAC may throw; the failure is only logged, macAddress stays null, and
        // the remaining fields are still filled.
        try {
            setMacAddress(PrivacyAttrManager.getInstance().getWifiMacAddress(mContext));
        }catch (Exception e){
            AccountLog.errorWithThrowable(TAG,"getWifiMacAddress",e);
        }
        // For example, API level 29 gives "Android 29".
        setSystemVersion("Android " + android.os.Build.VERSION.SDK_INT);
        // Written straight to the field here; setLinkStatus can replace it later.
        mLinkStatus = AccountManager.getInstance().getLinkStatus();
        // Seconds since boot including sleep: 125,400 ms of elapsed realtime gives 125.
        setCarRunTime(SystemClock.elapsedRealtime()/1000);
        // Wall-clock epoch milliseconds at construction; it is sent as time here and as timestamp
        // by RegistCarParams.
        setTime(System.currentTimeMillis());
        setVehicleId(AccountManager.getInstance().getVin());
        setDeviceId(AccountManager.getInstance().getDeviceId());
        setChannel(AccountManager.getInstance().getChannel());
        setDefaultChannel(AccountManager.getInstance().getDefaultChannel());
        setTUUID(AccountManager.getInstance().getTUUID());
        setWecarId(AccountManager.getInstance().getWecarId());
        setSKey(AccountManager.getInstance().getSessionKey());
        setNonce(AccountManager.getInstance().getNonce());
        mTaesVersion = TAESFrameworkManager.getInstance().getTAESVersion();
        // Derived once here from the TAES version; later changes to mTaesVersion do not update it.
        mIndepTaes = isIndepTaes(mTaesVersion);
    }

    /**
     * Reads the major version from mTaesVersion as the text before the first dot: "2.1.0" gives 2
     * and true, "1.9" gives false. An empty version returns false, and a head that is not a
     * number, such as "v2", is logged and returns false.
     */
    private boolean isIndepTaes(String taesVersion){
        if(TextUtils.isEmpty(mTaesVersion)){
            return false;
        }
        try{
            String[] version = mTaesVersion.split("\\.");
            if(Integer.parseInt(version[0]) >= 2){
                return true;
            }
        }catch (Exception e){
            AccountLog.errorWithThrowable(TAG,"isIndepTaes ",e);
        }
        return false;
    }

    /**
     * Builds a new object on each call from the current field values; a JSONException stops adding
     * keys at that point and the partly filled object is returned.
     */
    public JSONObject buildJSONObject() {
        JSONObject obj = new JSONObject();
        // When a package name is set, app version and display name are looked up fresh, replacing
        // anything given to setAppVersion or setAppInfo; without one, both keep their earlier
        // values.
        if(!TextUtils.isEmpty(mPackageName)){
            mAppVersion = AccountUtils2.getAppVersion(mContext, mPackageName);
            mAppInfo = AccountUtils2.getAppName(mContext, mPackageName);
            AccountLog.debug(TAG,"mPackageName="+mPackageName+", mAppVersion="+mAppVersion+", mAppInfo="+mAppInfo);
        }
        else {
            AccountLog.debug(TAG,"mPackageName="+mPackageName);
        }
        try {
            obj.put(KEY_NAME_time, getTime());
            // The service version is fixed at "12" for these requests; RegistCarParams sends its
            // own value instead.
            obj.put(KEY_NAME_serviceVersion, "12");
            obj.put(KEY_NAME_macAddress, getMacAddress());
            obj.put(KEY_NAME_systemVersion, getSystemVersion());
            obj.put(KEY_NAME_linkStatus, getLinkStatus());
            obj.put(KEY_NAME_carRunTime, getCarRunTime());
            // A null value leaves its key out of the object, so a missing channel or id is simply
            // absent rather than sent as null.
            obj.put(KEY_NAME_channel, mChannel);
            obj.put(KEY_NAME_defaultChannel, mDefaultChannel);
            obj.put(KEY_NAME_tuuid, mTUUID);
            obj.put(KEY_NAME_deviceId, mDeviceId);
            obj.put(KEY_NAME_vehicleId, mVehicleId);
            obj.put(KEY_NAME_wecarId, mWecarId);
            obj.put(KEY_NAME_sKey,mSKey);
            obj.put(KEY_NAME_nonce,mNonce);
            // In SDK mode the virtual package name and version are sent in place of the caller's
            // package and looked-up version, while appInfo still comes from the caller's package.
            if(WeCarAppInfoUtils.getIsSdk()){
                obj.put(KEY_NAME_packageName,WeCarAppInfoUtils.getVirtualPackageName());
                obj.put(KEY_NAME_appVersion,WeCarAppInfoUtils.getVirtualVersionName());
            }
            else {
                obj.put(KEY_NAME_packageName,mPackageName);
                obj.put(KEY_NAME_appVersion, mAppVersion);
            }
            obj.put(KEY_NAME_appInfo, mAppInfo);
            obj.put(KEY_NAME_taesVersion, mTaesVersion);
            obj.put(KEY_NAME_indepTaes, mIndepTaes);

            if(mOtherDeviceIds != null){
                for (Map.Entry<String,String> entry : mOtherDeviceIds.entrySet()){
                    obj.put(entry.getKey(),entry.getValue());
                }
            }
        } catch (JSONException e) {
            AccountLog.errorWithThrowable(TAG, "buildJSONObject", e);
        }

        return obj;
    }

    public String getAppInfo() {
        return mAppInfo;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public long getCarRunTime() {
        return mCarRunTime;
    }

    public String getChannel() {
        return mChannel;
    }

    public Context getContext() {
        return mContext;
    }

    public String getDefaultChannel() {
        return mDefaultChannel;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public int getLinkStatus() {
        return mLinkStatus;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public long getNonce() {
        return mNonce;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSKey() {
        return mSKey;
    }

    public String getSystemVersion() {
        return mSystemVersion;
    }

    public String getTUUID() {
        return mTUUID;
    }

    public long getTime() {
        return mTime;
    }

    public String getVehicleId() {
        return mVehicleId;
    }

    public String getWecarId() {
        return mWecarId;
    }

    public void setAppInfo(String appInfo) {
        mAppInfo = appInfo;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setCarRunTime(long carRunTime) {
        mCarRunTime = carRunTime;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setDefaultChannel(String defaultChannel) {
        mDefaultChannel = defaultChannel;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setLinkStatus(int linkStatus) {
        mLinkStatus = linkStatus;
    }

    public void setMacAddress(String macAddress) {
        mMacAddress = macAddress;
    }

    public void setNonce(long nonce) {
        mNonce = nonce;
    }

    public void setOtherDeviceIds(Map<String, String> otherDeviceIds) {
        mOtherDeviceIds = otherDeviceIds;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setSKey(String sKey) {
        mSKey = sKey;
    }

    public void setSystemVersion(String systemVersion) {
        mSystemVersion = systemVersion;
    }

    public void setTUUID(String TUUID) {
        mTUUID = TUUID;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setVehicleId(String vehicleId) {
        mVehicleId = vehicleId;
    }

    public void setWecarId(String wecarId) {
        mWecarId = wecarId;
    }
}
