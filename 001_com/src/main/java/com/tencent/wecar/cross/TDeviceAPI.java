/*
 * Static facade that exposes device identity, network state, storage paths, screen metrics and the
 * session key by delegating to utility classes and stores. Most methods are synchronized on the
 * class, so they run one at a time; GetCurrentTime, IsHighDpi and UpdateSessionKey are not, and
 * can run alongside the others. GetNetworkType converts the network utility's codes into the
 * NetworkTypeEnum values.
 */
package com.tencent.wecar.cross;

import android.util.Log;

import com.tencent.wecarbase.cloud.SessionKeyStore;
import com.tencent.wecarnavi.navisdk.api.navidata.datalocation.DataLocationManager;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ScreenUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StorageUtils;

import java.io.File;

public class TDeviceAPI
{
	/**
	 * The values GetNetworkType returns.
	 */
	public static class NetworkTypeEnum
	{
		public final static int NetworkType_Wifi		= 0;
		public final static int NetworkType_Mobile		= 1;
		public final static int NetworkType_Unknow		= -1;
	}

	public synchronized static String GetDeviceId()
	{
		return PackageUtils.getDeviceId();
	}
	public synchronized static String GetWecarId()
	{
		return PackageUtils.getChannel();
	}
	/**
	 * Swaps the utility's codes: its 1 becomes NetworkType_Wifi (0), its 0 becomes
	 * NetworkType_Mobile (1), and any other code becomes NetworkType_Unknow (-1).
	 */
	public synchronized static int GetNetworkType()
	{
		int iNetType = NetworkUtils.getNetworkType();
		if (iNetType == 1)
			return 0;
		if (iNetType == 0)
			return 1;
		return -1;
	}
	public synchronized static boolean IsWifiConnected()
	{
		return NetworkUtils.isWifiConnected();
	}
	public synchronized static boolean IsNetworkConnected()
	{
		return NetworkUtils.isNetworkConnected();
	}
	public static long GetCurrentTime()
	{
		return System.currentTimeMillis();
	}
	public synchronized static String GetSDCardPath()
	{
		return StorageUtils.getSdcardPath();
	}
	public synchronized static String GetSDCardTempPath()
	{
		return StorageUtils.getTempPath();
	}
	public synchronized static String GetSDCardCachePath()
	{
		return StorageUtils.getCachePath();
	}
	public synchronized static String GetSDCardMapCachePath()
	{
		return StorageUtils.getMapCachePath();
	}
	public synchronized static String GetAppVersion()
	{
		return PackageUtils.getVersionNameOrEmpty();
	}
	public static boolean IsHighDpi()
	{
		return ScreenUtils.isHighDpi();
	}
	public synchronized static String GetServiceChannel()
	{
		return PackageUtils.getProductId();
	}
	public synchronized static String GetDeviceModel()
	{
		return PackageUtils.getDeviceModel();
	}
	public synchronized static String GetNaviDataPath()
	{
		// A separator is appended, so callers can add a file name directly.
		return DataLocationManager.getInstance().getDataPath() + File.separator;
	}
	/**
	 * Writes width to index 0 and height to index 1 of the caller's array; for a null array or one
	 * shorter than two it writes nothing and returns false.
	 */
	public synchronized static boolean GetScreenSize(int[] iSize)
	{
		if (iSize == null || iSize.length < 2)
			return false;
		iSize[0] = ScreenUtils.getScreenWidth();
		iSize[1] = ScreenUtils.getScreenHeight();
		return true;
	}
	public synchronized static float GetDensity()
	{
		return ScreenUtils.getDensity();
	}

	public static void UpdateSessionKey(String sKey, long iNonce)
	{
		// Logs the nonce only; the key itself is never logged.
		Log.d("TDeviceAPI", " updateSessionKey nonce = " + iNonce);
		SessionKeyStore.getInstance().updateSessionKey(sKey, iNonce);
	}
	public synchronized static String GetSessionKey()
	{
		String sSessionKey = SessionKeyStore.getInstance().getSessionKey();
		// Logs only the call, not the key value.
		Log.d("TDeviceAPI", " GetSessionKey");
		return sSessionKey;
	}
	public synchronized static long GetNonce()
	{
		long iNonce = SessionKeyStore.getInstance().getNonce();
		Log.d("TDeviceAPI", "GetNonce nonce= " + iNonce);
		return iNonce;
	}
}
