/*
 * Holds one SDK configuration object, built only through the nested Builder, plus shared intent,
 * broadcast and extra-key string constants. Its main job is to work out the channel and the
 * device-ID map from layered sources, in this order: values set by the caller, temporary values
 * set at runtime, a store on the sdcard read through AccountCleaner.readFromSdcard, and other
 * installed packages queried through a content-provider call. getDeviceId and getVin run the whole
 * device-ID lookup again on every call. Two environment fields, mOnlineEnv and mRequestEnv,
 * together choose the account request base URL and request type.
 */
package com.tencent.wecarbase.config;

import android.content.ContentResolver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.wecarbase.account.AccountCleaner;
import com.tencent.wecarbase.common.VersionProvider;
import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarbase.config.impl.DefaultDeviceConfig;
import com.tencent.wecarbase.config.impl.DefaultServiceConfig;
import com.tencent.wecarbase.model.SerializableMap;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.PackageUtils;
import com.tencent.wecarbase.utils.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK配置
 */
public class SDKConfig
{
	public final static String INTENT_EXTRA_KEY_TYPE = "KEY_TYPE";
	public final static String INTENT_EXTRA_ACTION_ID = "actionId";
	public final static String INTENT_EXTRA_ACTION_ARGS = "actionArgs";
	public final static String INTENT_EXTRA_ACTION_PACKAGENAME = "actionPackageName";
	public final static String INTENT_EXTRA_UI_DATA = "UI_DATA";
	public final static String INTENT_EXTRA_UI_TYPE = "UI_TYPE";
	public final static String INTENT_EXTRA_UI_OP_ACTION = "UI_OP_ACTION";
	public final static String INTENT_EXTRA_UI_OP_TYPE = "UI_OP_TYPE";

	public static final int ROM_COMMON_UI = 1001;
	
	public static final int APP_PLAY_MUSIC = 2001;
	
	public static final String ACTION_WWBCENTER_SERVICE = "com.tencent.wecarbase.account.WEBCENTER_SERVICE";
	public static final String ACTION_CLOUD_SERVICE = "com.tencent.wecarbase.account.CLOUD_SERVICE";
	public static final String ACTION_ACCOUNT_SERVICE = "com.tencent.wecarbase.account.ACCOUNT_SERVICE";
	public static final String ACTION_TAI_UPDATE_SERVICE = "com.tencent.wecarbase.account.TAI_UPDATE";
	
	//提供给VUI/语音的action
	public static final String ACTION_VUI_POLICY_SERVICE = "com.tencent.wecarbase.policy.VUI_POLICY_SERVICE";
	public static final String ACTION_GUI_POLICY_SERVICE = "com.tencent.wecarbase.policy.GUI_POLICY_SERVICE";
	public static final String ACTION_SPEECH_SERVICE = "com.tencent.wecarspeech.SPEECH_SERVICE";
	
	//wecarbase消息广播
	public static final String ACTION_WX_PAGE_OPEN_OR_CLOSE = "com.tencent.wecarbase.ACTION_WX_PAGE_OPEN_OR_CLOSE";
	public static final String ACTION_FEED_BACK_CENT_OPEN_OR_CLOSE = "com.tencent.wecarbase.ACTION_FEED_BACK_CENT_OPEN_OR_CLOSE";
	public static final String ACTION_QQ_BIND = "com.tencent.wecarbase.ACTION_QQ_BIND";
	public static final String ACTION_QQ_UNBIND = "com.tencent.wecarbase.ACTION_QQ_UNBIND";
	public static final String ACTION_QQ_UPDATE = "com.tencent.wecarbase.ACTION_QQ_UPDATE";
	public static final String ACTION_WX_BIND = "com.tencent.wecarbase.ACTION_WX_BIND";
	public static final String ACTION_WX_UNBIND = "com.tencent.wecarbase.ACTION_WX_UNBIND";
	public static final String ACTION_WX_UPDATE = "com.tencent.wecarbase.ACTION_WX_UPDATE";
	public static final String ACTION_WX_BIND_PUSH = "com.tencent.wecarbase.ACTION_WX_BIND_PUSH";
	public static final String ACTION_ACCOUNT_CHECK_LOGIN_STATUS_PUSH = "com.tencent.wecarbase.ACTION_ACCOUNT_CHECK_LOGIN_STATUS_PUSH";
	public static final String ACTION_AUTH_RESULT = "com.tencent.wecarbase.ACTION_AUTH_RESULT";
	public static final String ACTION_FORCE_VALIDATE = "com.tencent.wecarbase.ACTION_FORCE_VALIDATE";
	public static final String ACTION_SDK_RESET = "com.tencent.wecarbase.ACTION_SDK_RESET";
	public static final String ACTION_UPDATE_CHANNEL = "com.tencent.wecarbase.ACTION_UPDATE_CHANNEL";
	public static final String ACTION_UPDATE_DEVICE_IDS = "com.tencent.wecarbase.ACTION_UPDATE_DEVICE_IDS";

	//标准广播接受者
	public static final String ACTION_ROM_STANDARD_BROADCAST_RECV = "com.tencent.taiservice.ACTION_ROM_STANDARD_BROADCAST_RECV";
	public static final String ACTION_APP_STANDARD_BROADCAST_RECV = "com.tencent.taiservice.ACTION_APP_STANDARD_BROADCAST_RECV";
	
	//标准广播发送者
	public static final String ACTION_ROM_STANDARD_BROADCAST_SEND = "com.tencent.taiservice.ACTION_ROM_STANDARD_BROADCAST_SEND";
	public static final String ACTION_APP_STANDARD_BROADCAST_SEND = "com.tencent.taiservice.ACTION_APP_STANDARD_BROADCAST_SEND";
	
	//对外可用的action
	public static final String ACTION_OPEN_BIND = "com.tencent.taiservice.wecarbase.open_bind";
	public static final String ACTION_QUERY_BIND = "com.tencent.taiservice.wecarbase.query_bind";
	public static final String ACTION_POI_QUERY = "com.tencent.taiservice.wecarbase.poi_query";
	public static final String ACTION_POI_RESULT = "com.tencent.taiservice.wecarbase.poi_result";
	public static final String PUBLIC_ACTION_WX_BIND = "com.tencent.taiservice.wecarbase.wx_bind";
	public static final String PUBLIC_ACTION_WX_UNBIND = "com.tencent.taiservice.wecarbase.wx_unbind";
	public static final String ACTION_WECAR_ID_REGISTERED = "com.tencent.wecarbase.ACTION_WECAR_ID_REGISTERED";
	public static final String ACTION_WECAR_ID_CHANGED = "com.tencent.wecarbase.ACTION_WECAR_ID_CHANGED";
	//退出wecarBase进程
	public static final String ACTION_QUIT_WECARBASE_PROCESS = "com.tencent.wecarbase.ACTION_QUIT_WECARBASE_PROCESS";
	
	//广播参数
	public static final String EXTRA_HAS_AUTH = "extra_has_auth";
	public static final String EXTRA_OLD_WECAR_ACCOUNT = "extra_old_wecar_account";
    public static final String EXTRA_NEW_WECAR_ACCOUNT = "extra_new_wecar_account";
	public static final String EXTRA_OLD_WX_ACCOUNT = "extra_old_wx_account";
	public static final String EXTRA_NEW_WX_ACCOUNT = "extra_new_wx_account";
	public static final String EXTRA_OLD_QQ_ACCOUNT = "extra_old_qq_account";
	public static final String EXTRA_NEW_QQ_ACCOUNT = "extra_new_qq_account";
	public static final String EXTRA_WECAR_ACCOUNT = "extra_wecar_account";
	public static final String EXTRA_CHANNEL = "extra_channel";
    public static final String EXTRA_DEVICE_IDS = "extra_device_ids";
	public static final String EXTRA_OPEN_OR_CLOSE = "extra_open_or_close";
	public static final String EXTRA_TX_ACCOUNT = "extra_tx_account";
	public static final String EXTRA_CLEAR_ACCOUNT = "extra_clear_account";
	public static final String EXTRA_INCLUDE_SELF = "extra_include_self";
	public static final String EXTRA_BROADCAST_SENDER = "extra_broadcast_sender";
	
	
	/**
	 * Default channel that the no-argument Builder constructor assigns.
	 */
	public static final String UNINIT_CHANNEL = "";
	
	//来源
	public static final String FROM_AUTH = "auth";
	public static final String FROM_MUSIC = "music";
	public static final String FROM_NAV = "nav";
	public static final String FROM_PUSH = "push";
	public static final String FROM_NEWS = "news";
	public static final String FROM_SETTINGS = "settings";
	public static final String FROM_APPLET = "applet";
	public static final String FROM_TIMER = "timer";
	public static final String FROM_FEEDBACK = "feedback";
	public static final String FROM_FD_AFTER_SEND = "feedback_after_send";
	public static final String FROM_FD_AFTER_RECEIVE = "feedback_after_receive";
	public static final String FROM_VUI = "com.tencent.vui";
	public static final String FROM_SPEECH = "com.tencent.wecarspeech";
	
	//其它
	public static final String FROM_OTHERS = "others";

    //事件广播接收器类
    public static final String EVENT_RECEIVER_CLASS = "com.tencent.wecarbase.messagecenter.EventReceiver";
	
	private static final String TAG = SDKConfig.class.getSimpleName();
	
	//是否保持服务在后台唤醒
	private static boolean sKeepAliveFlag = true;
	
	private String mAPPChannel;//产品渠道号
	private String mTempChannel;
	private String mProduct;//产品名称
	private ServiceConfig mServiceCfg;
	private DeviceConfig mDeviceCfg;
	private CloudConfig mCloudConfig;
	/**
	 * A value of -1 means unset. In that case the environment comes from mOnlineEnv. The values 0,
	 * 1 and 2 each select a domain in getAccountRequestBaseURL.
	 */
	private int mRequestEnv = -1;//请求的服务器环境
	private boolean mShowLog = false;
	private boolean mOnlineEnv = true;
	private boolean mOpenCrowdsourcing = true;
	
	/** true 从调用方获取渠道号，false从wecarBase获取渠道号 */
	private boolean mUseLocalChannel = false;//是否来自调用方的渠道号，默认从wecarBase获取渠道号
	/** true 从调用方传的值获取deviceIds，false从wecarBase获取deviceIds */
	private boolean mUseLocalDeviceIds = false;//是否来自调用方的deviceIds值，默认从wecarBase获取deviceIds值
	/**
	 * Filled by build and added to by addDeviceIds. getGlobalDeviceIds returns this map itself
	 * when mUseLocalDeviceIds is true.
	 */
	private Map<String, String> mDeviceIds = null;
	private IUniqueIdCallback mUniqueIdCallback = null;
	private boolean mUseBuiltInTTS = false;
	private String mTTSResDir;
	private int mTTSStreamType = AudioManager.STREAM_MUSIC;
	private boolean mTTSOnlyMainProcess = true;
	/** GPS时间偏移 */
	private long mGpstimeOffset = 0;
	private boolean mUseNmea = true;
	/**
	 * When this is not null it short-circuits getGlobalDeviceIds, even if the map is empty.
	 */
	private Map<String, String> mTempDeviceIds;

	public static boolean isKeepAliveFlag() {
		return sKeepAliveFlag;
	}

	public static void setKeepAliveFlag(boolean sKeepAliveFlag) {
		SDKConfig.sKeepAliveFlag = sKeepAliveFlag;
	}
	
	public long getGpstimeOffset() {
		return mGpstimeOffset;
	}

	public boolean shouldUseNmea() {
		return mUseNmea;
	}

	/**
	 * Private, so instances come only from Builder.build.
	 */
	private SDKConfig()
	{

	}
	
	/**
	 * Calls the provider method "getAPPChannel" on the Uri that VersionProvider builds for pkgName
	 * and reads "product_channel" from the returned Bundle. The result is null when the Bundle is
	 * null or when any exception is thrown during the lookup.
	 */
	public String getChannelInAPP(String pkgName) {
		String channel = null;
		try {
			ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
			Uri uri = VersionProvider.getProviderUri(pkgName);
			String method = "getAPPChannel";
			Bundle result = resolver.call(uri, method, null, null);
			LogUtils.d(TAG, "result = " + result);
			if (result != null) {
				channel = result.getString("product_channel");
				LogUtils.d(TAG, "channel = " + channel);
			}
		} catch (Exception e) {
			channel = null;
		}
		LogUtils.d(TAG, "getChannelInAPP " + pkgName + " return " + channel);
		return channel;
	}
	
	/**
	 * Same provider route as getChannelInAPP, but calls "getDeviceIds" and reads "device_ids". A
	 * map is returned only when that value is a SerializableMap; any other type, a null Bundle or
	 * an exception gives null.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> getDeviceIdsInAPP(String pkgName) {
		Map<String, String> deviceIds = null;
		try {
			ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
			Uri uri = VersionProvider.getProviderUri(pkgName);
			String method = "getDeviceIds";
			Bundle result = resolver.call(uri, method, null, null);
			if (result != null) {
				Serializable obj = result.getSerializable("device_ids");
				if (obj != null && obj instanceof SerializableMap) {
					deviceIds = ((SerializableMap) obj).getMap();
				}
			}
		} catch (Exception e) {
			// silence
		}
		LogUtils.d(TAG, "getDeviceIdsInAPP " + pkgName + " return " + deviceIds);
		return deviceIds;
	}

	/**
	 * 获取渠道号，优先级：App自身内置的 > 临时设置的 > 我们在SD卡上存的 > WeCarNavi的 > WeCarFlow的
	 */
	public String getGlobalAPPChannel()
	{
		// This flag bypasses every other source and returns mAPPChannel as set by the Builder or
		// setChannel, even when it is null or empty.
		if (mUseLocalChannel)
		{
			LogUtils.w(TAG, "从APP自身获取渠道号，在上线时，务必将这个设置项关闭, 当前渠道号为 " + mAPPChannel);
			return mAPPChannel;
		}
		
		String channel = null;
		
		// 如果临时设置了渠道号，直接返回
		if (!TextUtils.isEmpty(mTempChannel))
		{
			LogUtils.d(TAG, "get channel from mTempChannelId.");
			return mTempChannel;
		}
		// 优先从SD卡上获取
		channel = AccountCleaner.readFromSdcard("channel");
		LogUtils.d(TAG, "get channel from sdcard is " + channel);
		
		// SD卡未初始化，则Fallback到使用Provider的方式获取
		if (TextUtils.isEmpty(channel)) {
			// The two provider lookups run only when the sdcard value is empty. The second package
			// is asked only if the first gives nothing, so the result can still be null when every
			// source is empty.
			channel = getChannelInAPP("com.tencent.wecarnavi");
			if (!TextUtils.isEmpty(channel)) {
				LogUtils.ff(TAG, "get channel from wecarNavi is " + channel);
			}
			LogUtils.d(TAG, "get channel from wecarNavi is " + channel);

			if (TextUtils.isEmpty(channel)) {
				channel = getChannelInAPP("com.tencent.wecarflow");
				if (!TextUtils.isEmpty(channel)) {
					LogUtils.ff(TAG, "get channel from wecarFlow is " + channel);
				}
				LogUtils.d(TAG, "get channel from wecarFlow is " + channel);
			}
		}
		
		return channel;
	}
	
	/**
	 * Reads the system config file first; SystemChannelReader.load must run before getChannel. The
	 * value is trimmed, and an empty value or the literal text "null" counts as absent. For
	 * example, " null " trims to "null" and becomes null, which sends the lookup on to the
	 * "tas_channel_id" entry in Settings.System, normalized the same way.
	 */
	private String getAPPChannelFromSys() {
		String channelId = null;
		// 先从系统配置文件获取，再从系统数据库获取
		try {
			SystemChannelReader.load();
			String tmp = SystemChannelReader.getChannel();
			channelId = (tmp == null) ? null : tmp.trim();
			LogUtils.fd(TAG, "channel in system config file is " + channelId);
			if (TextUtils.isEmpty(channelId) 
				|| TextUtils.equals(channelId, "null") 
				|| "".equals(channelId)) {
				channelId = null;
			}
		} catch (Exception e) {
			LogUtils.fe(TAG, "get channel from system config file error, e = " + e.toString());
			// An exception clears channelId, so the Settings.System fallback below always runs
			// after a failed file read.
			channelId = null;
		}
		if (TextUtils.isEmpty(channelId) || "".equals(channelId)) {
			try {
				String tmp = Settings.System.getString(AppContextHolder.getContext().getContentResolver(), "tas_channel_id");
				channelId = (tmp == null) ? null : tmp.trim();
				LogUtils.fd(TAG, "channel in system database is " + channelId);
				if (TextUtils.isEmpty(channelId) 
					|| TextUtils.equals(channelId, "null") 
					|| "".equals(channelId)) {
					channelId = null;
				}
			} catch (Exception e) {
				LogUtils.fe(TAG, "get channel from system databases error, e = " + e.toString());
			}
		}
		return channelId;
	}
	
	/** 获取调用方APP内置的渠道号 */
	public String getLocalAPPChannel()
	{
		return mAPPChannel;
	}

	public String getProduct()
	{
		return mProduct;
	}

	public ServiceConfig getServiceConfig()
	{
		return mServiceCfg;
	}
	
	public CloudConfig getCloudConfig() {
		return mCloudConfig;
	}

	public DeviceConfig getDeviceConfig()
	{
		return mDeviceCfg;
	}

	public boolean isOpenCrowdsourcing()
	{
		return mOpenCrowdsourcing;
	}
	
	public boolean isShowLog() {
		return mShowLog;
	}
	
	public boolean isOnlineEnv() {
		return mOnlineEnv;
	}
	
	/**
	 * mOnlineEnv picks the default domain first. Then a mRequestEnv of 0, 1 or 2 overrides it,
	 * while -1 or any other value keeps the default. For example, mOnlineEnv true with mRequestEnv
	 * 1 yields the test domain.
	 */
	public String getAccountRequestBaseURL() {
		String domain;
		LogUtils.d(TAG, " reqEnv="+mRequestEnv+", onlineEnv="+mOnlineEnv);
		if (mOnlineEnv) {
			domain = "https://api.example";
		} else {
			domain = "https://test-api.example";
		}

        switch (mRequestEnv) {
            case 0:
                domain = "https://api.example";
                break;

            case 1:
                domain = "https://test-api.example";
                break;

            case 2:
                domain = "https://test-api.example/predist";
                break;

        }
		return domain;
	}

    /**
     * Returns mRequestEnv unchanged unless it is -1. In that case the type is derived from
     * mOnlineEnv: 0 when online, 1 when not. For example, mRequestEnv 2 returns 2 whatever
     * mOnlineEnv is.
     */
    public int getAccountRequestType() {
        int type = mRequestEnv;

        if (-1 == mRequestEnv) {
            if (mOnlineEnv) {
                type = 0;
            } else {
                type = 1;
            }
        }
        return type;
    }
	
	/**
	 * Creates the map lazily and merges ids into it, so a key already present is overwritten by
	 * the new value. ids must not be null.
	 */
	public void addDeviceIds(Map<String, String> ids)
	{
		if (mDeviceIds == null)
		{
			mDeviceIds = new HashMap<String, String>();
		}
		mDeviceIds.putAll(ids);
	}
	
	/**
	 * A non-empty value makes getGlobalAPPChannel return it ahead of the sdcard and provider
	 * lookups. Null or empty restores the normal lookup.
	 */
	public void setTempChannelId(String channelId)
	{
		this.mTempChannel = channelId;
	}
	
	public String getTempChannelId()
	{
		return this.mTempChannel;
	}
	
	/**
	 * Any map that is not null, including an empty one, is returned as-is by getGlobalDeviceIds,
	 * unless mUseLocalDeviceIds is set. Passing null restores the normal lookup.
	 */
	public void setTempDeviceIds(Map<String, String> ids)
	{
		this.mTempDeviceIds = ids;
	}
	
	public Map<String, String> getTempDeviceIds()
	{
		return this.mTempDeviceIds;
	}
	
	/**
	 * Resolution order: the caller's map when mUseLocalDeviceIds is true, then the temporary map,
	 * then provider lookups in three packages. Whatever those give is always passed through
	 * getSdcardDeviceIds before it is returned.
	 */
	public Map<String, String> getGlobalDeviceIds() {
		if (mUseLocalDeviceIds) {
			LogUtils.w(TAG, "从APP自身获取设备id，在上线时，务必将这个设置项关闭, 当前id为 " + mDeviceIds);
			LogUtils.d(TAG, "getGlobalDeviceIds final return:" + mDeviceIds);
			return mDeviceIds;
		}

		// 用保存的临时的值。如果mTempDeviceIds有值，则直接返回使用
		if (mTempDeviceIds != null) {
			LogUtils.d(TAG, "getGlobalDeviceIds from mTempDeviceIds.");
			LogUtils.d(TAG, "getGlobalDeviceIds final return:" + mTempDeviceIds);
			return mTempDeviceIds;
		}

		// bShouldGet is true when the named subprocess is running or the first package is not
		// installed. Only then are the second and third packages queried. For example, if the
		// first package is installed, its subprocess is not running and it returns null, ids stays
		// null and goes straight to the sdcard step.
		boolean bNaviInstalled = PackageUtils.isAPPInstalled(AppContextHolder.getContext(),
				"com.tencent.wecarnavi");
		boolean bShouldGet =
				PackageUtils.isProcessRunning(AppContextHolder.getContext(), "com.tencent.wecarnavi:subnavi")
						|| !bNaviInstalled;

		// The first package is always queried, whatever bShouldGet is.
		Map<String, String> ids = getDeviceIdsInAPP("com.tencent.wecarnavi");

		LogUtils.ff(TAG, "get deviceIds from wecarNavi is " + ids
				+ " --isInstalled:" + bNaviInstalled + " -shouldGet:" + bShouldGet);

		if ((ids == null || ids.size() == 0) && bShouldGet) {
			ids = getDeviceIdsInAPP("com.tencent.wecarspeech");
			LogUtils.ff(TAG, "get deviceIds from wecarSpeech is " + ids);
		}

		if ((ids == null || ids.size() == 0) && bShouldGet) {
			ids = getDeviceIdsInAPP("com.tencent.wecarflow");
			LogUtils.ff(TAG, "get deviceIds from wecarFlow is " + ids);
		}

		// Runs on every path that reaches here. It can keep, patch or replace the provider result,
		// depending on what the sdcard holds.
		ids = getSdcardDeviceIds(ids);
		LogUtils.ff(TAG, "get getSdcardDeviceIds  is " + ids);

		LogUtils.d(TAG, "getGlobalDeviceIds final return:" + ids);
		return ids;
	}

	/**
	 * With no channel on the sdcard, ids is returned untouched. Otherwise provider ids are kept
	 * only when they carry a non-empty "deviceId" and the sdcard channel matches the first
	 * package's channel. Failing that, an sdcard deviceId is written into ids, or a JSON deviceMap
	 * from the sdcard replaces ids.
	 */
	private Map<String, String> getSdcardDeviceIds(Map<String, String> ids){
		//首先通过SD卡上存的channel来判断，当前的ids和channel是否对应
		//如果不对应，说明ids不是当前channel对的上的正确ids，则通过SD卡的
		String channel = AccountCleaner.readFromSdcard("channel");
		if (TextUtils.isEmpty(channel)) {
			return ids;
		}


		String deviceMap = AccountCleaner.readFromSdcard("deviceMap");
		String deviceId = AccountCleaner.readFromSdcard("deviceId");

		LogUtils.d(TAG, "get deviceMap from sdcard is " + deviceMap);

		if (ids != null
				&& ids.containsKey("deviceId")
				&& !TextUtils.isEmpty(ids.get("deviceId")))
		{
			// This match makes a second provider call for the channel on each device-ID lookup.
			if (channel.equals(getChannelInAPP("com.tencent.wecarnavi"))) {
				return ids;
			}
		}

		//优先使用SD卡上的deviceId
		if(!TextUtils.isEmpty(deviceId)){
			// ids may be the map the provider returned, so the put below changes that map in place
			// instead of a copy.
			if(ids == null){
				ids = new HashMap<>();
			}
			ids.put("deviceId", deviceId);
		}else{ //没有deviceId 再去DeviceMap
			if (TextUtils.isEmpty(deviceMap))
			{
				return ids;
			}
			//转成map
			Map<String, String> parsed = new HashMap<>();
			// If the JSON fails to parse, the exception is printed and parsed stays the empty map
			// created above.
			try
			{
				JSONObject jsObj = new JSONObject(deviceMap);
				parsed = JsonUtils.toMap(jsObj);
			} catch(JSONException e)
			{
				e.printStackTrace();
			}
			// An empty parse result falls back to the incoming ids, so an unreadable deviceMap
			// never discards the provider data.
			if (parsed.size() <= 0) {
				parsed = ids;
			}
			ids = parsed;
		}
		LogUtils.d(TAG, "get getSdcardDeviceIds from sdcard is " + ids);
		return ids;
	}

	/**
	 * Prefers "deviceId" and falls back to the lowercase "deviceid" key when the first is absent
	 * or empty. For example, {"deviceid":"x"} yields "x", and a null map yields null.
	 */
	private String getDeviceIdFromMap(Map<String, String> ids) {
		if (ids != null) {
			return TextUtils.isEmpty(ids.get("deviceId"))?ids.get("deviceid"):ids.get("deviceId");
		}
		return null;
	}

	/**
	 * Same fallback as getDeviceIdFromMap, for "vehicleId" and then "vehicleid".
	 */
	private String getVehicleIdFromMap(Map<String, String> ids) {
		if (ids != null) {
			return TextUtils.isEmpty(ids.get("vehicleId"))?ids.get("vehicleid"):ids.get("vehicleId");
		}
		return null;
	}
	
	/** 获取设备id */
	public String getDeviceId() {
		// Runs the full getGlobalDeviceIds lookup each time, including provider calls and sdcard
		// reads.
		String deviceId = null;
		Map<String, String> ids = getGlobalDeviceIds();
		deviceId = getDeviceIdFromMap(ids);
		return deviceId;
	}

	/** 获取车辆识别码 */
	public String getVin() {
		// The VIN is taken from the vehicle-ID entry of the resolved map, with the same cost as
		// getDeviceId.
		String vin = null;
		Map<String, String> ids = getGlobalDeviceIds();
		vin = getVehicleIdFromMap(ids);
		return vin;
	}

	/**
	 * Values from the callback take priority, and keys from mDeviceIds only fill gaps. For
	 * example, callback {a:1} with mDeviceIds {a:2,b:3} gives {a:1,b:3}, written into the
	 * callback's own map. When the callback is absent or returns nothing, mDeviceIds itself is
	 * returned if non-empty, otherwise a fresh empty map.
	 */
	public Map<String, String> getLocalDeviceIds()
	{
		IUniqueIdCallback unidCb = mUniqueIdCallback;
		Map<String, String> deviceIds = (mDeviceIds != null && mDeviceIds.size() > 0) ? mDeviceIds : new HashMap<String, String>();
		Map<String, String> ids = null;
		if (unidCb != null) {
			//从设备id回调尝试获取
			ids = unidCb.collectUniqueIds();
		}
		LogUtils.d(TAG, "mUniqueIdCallback = " + unidCb + ", ids = " + ids + ", mDeviceIds = " + deviceIds);
		if (ids != null && ids.size() > 0) {
			for (String key : deviceIds.keySet())
			{
				if (!ids.containsKey(key))
				{
					ids.put(key, deviceIds.get(key));
				}
			}
			//返回设备id回调获取的数据
			LogUtils.d(TAG, "getLocalDeviceIds return: " + ids);
		} else {
			//如果没有调用方提供回调，就用调用方设置的mDeviceIds
			ids = deviceIds;
		}
		return ids;
	}

	/**
	 * Replaces the service config chosen in build, including the default one build creates.
	 */
	public void forceSetServiceConfig(ServiceConfig serviceConfig)
	{
		this.mServiceCfg = serviceConfig;
	}

	/**
	 * mAPPChannel is read back by getLocalAPPChannel, and by getGlobalAPPChannel only when
	 * mUseLocalChannel is true.
	 */
	public void setChannel(String channel)
	{
		this.mAPPChannel = channel;
	}

	public boolean isUseBuiltInTTS()
	{
		return mUseBuiltInTTS;
	}

	public String getTTSResDir()
	{
		return mTTSResDir;
	}

	public int getTTSStreamType()
	{
		return mTTSStreamType;
	}

	public boolean isTTSOnlyMainProcess()
	{
		return mTTSOnlyMainProcess;
	}

	/**
	 * Collects options and copies them into a new SDKConfig in build. Some defaults differ from
	 * the SDKConfig field initializers: showLog starts true here, and openCrowdsourcing starts
	 * false.
	 */
	public static class Builder {
		private String channel;
		private String product;
		private ServiceConfig serviceConfig;
		private DeviceConfig deviceConfig;
		private boolean showLog = true;
		private boolean onlineEnv = true;
        private int requestEnv = -1;
		private boolean openCrowdsourcing = false;
		private boolean useLocalChannel = false;
		private boolean useLocalDeviceIds = false;
		private Map<String, String> deviceIds;
		private IUniqueIdCallback uniqueIdCallback = null;
		private boolean useBuiltInTTS = false;
		private boolean ttsOnlyMainProcess = true;
		private long gpstimeOffset;
		private boolean useNmea = true;

		public Builder()
		{
			channel = UNINIT_CHANNEL;
		}

		/**
		 * Whatever is passed here becomes mAPPChannel without any check.
		 */
		public Builder(String channel)
		{
			this.channel = channel;
		}

		public Builder setShowLog(boolean showLog)
		{
			this.showLog = showLog;
			return this;
		}

		public Builder setOnlineEnv(boolean onlineEnv)
		{
			this.onlineEnv = onlineEnv;
			return this;
		}

		public Builder setUniqueIdCallback(IUniqueIdCallback cb)
		{
			this.uniqueIdCallback = cb;
			return this;
		}

		/**
		 * Fills in a DefaultServiceConfig, a DefaultDeviceConfig and an empty device-ID map when
		 * none were given, then copies every option. Each default is stored back into the Builder,
		 * so building twice from one Builder shares those same instances.
		 */
		public SDKConfig build()
		{
			SDKConfig cfg = new SDKConfig();
			
			cfg.mAPPChannel = this.channel;
			cfg.mProduct = this.product;
			
			if (this.serviceConfig == null)
			{
				this.serviceConfig = new DefaultServiceConfig();
			}
			cfg.mServiceCfg = this.serviceConfig;
			
			if (this.deviceConfig == null)
			{
				this.deviceConfig = new DefaultDeviceConfig();
			}
			
			//初始唯一标识相关数据
			if (deviceIds == null) deviceIds = new HashMap<String, String>();
			cfg.mUniqueIdCallback = uniqueIdCallback;
			
			// When built-in TTS is off, the config keeps its own field defaults: built-in TTS
			// false and main-process-only true.
			if (useBuiltInTTS) {
				cfg.mUseBuiltInTTS = true;
				cfg.mTTSOnlyMainProcess = this.ttsOnlyMainProcess;
			}
			
			cfg.mDeviceCfg = this.deviceConfig;

            cfg.mShowLog = showLog;
            cfg.mOnlineEnv = onlineEnv;
            cfg.mRequestEnv = requestEnv;
            // requestEnv wins over onlineEnv. A value of 1 forces offline, any other value except
            // -1 forces online, and -1 keeps onlineEnv. For example, onlineEnv false with
            // requestEnv 0 ends as online.
            if (1 == requestEnv) {
                // test 环境
                cfg.mOnlineEnv = false;
            }else if(-1 != requestEnv) {
                cfg.mOnlineEnv = true;
            }

            // The map is handed over by reference, so later addDeviceIds calls on the config also
            // change this Builder's map.
            cfg.mDeviceIds = this.deviceIds;
            cfg.mUseLocalChannel = this.useLocalChannel;
            cfg.mUseLocalDeviceIds = this.useLocalDeviceIds;
            cfg.mOpenCrowdsourcing = this.openCrowdsourcing;
            
            cfg.mGpstimeOffset = this.gpstimeOffset;
            cfg.mUseNmea = this.useNmea;
            
			return cfg;
		}
		
	}

	/**
	 * Maps and the callback are printed through their own toString, so the output can contain the
	 * device-ID values.
	 */
	@Override
	public String toString() {
		return "SDKConfig{" +
				"mAPPChannel='" + mAPPChannel + '\'' +
				", mTempChannel='" + mTempChannel + '\'' +
				", mProduct='" + mProduct + '\'' +
				", mServiceCfg=" + mServiceCfg +
				", mDeviceCfg=" + mDeviceCfg +
				", mCloudConfig=" + mCloudConfig +
				", mRequestEnv=" + mRequestEnv +
				", mShowLog=" + mShowLog +
				", mOnlineEnv=" + mOnlineEnv +
				", mOpenCrowdsourcing=" + mOpenCrowdsourcing +
				", mUseLocalChannel=" + mUseLocalChannel +
				", mUseLocalDeviceIds=" + mUseLocalDeviceIds +
				", mDeviceIds=" + mDeviceIds +
				", mUniqueIdCallback=" + mUniqueIdCallback +
				", mUseBuiltInTTS=" + mUseBuiltInTTS +
				", mTTSResDir='" + mTTSResDir + '\'' +
				", mTTSStreamType=" + mTTSStreamType +
				", mTTSOnlyMainProcess=" + mTTSOnlyMainProcess +
				", mGpstimeOffset=" + mGpstimeOffset +
				", mUseNmea=" + mUseNmea +
				", mTempDeviceIds=" + mTempDeviceIds +
				'}';
	}
}
