/*
 * Static bridge methods that forward cache and download requests to a WonderPlayer. Each takes an
 * owner object, casts it to a WeakReference holding a WonderPlayer and calls the matching player
 * method. Any Throwable, including a cleared reference, a null owner or a wrong type, is logged
 * and turned into -1, an empty string or nothing. The singleton instance holds no state of its
 * own.
 */
package com.tencent.mtt.video.internal.media;

import com.tencent.common.utils.LogUtils;

import java.lang.ref.WeakReference;

public class WonderCacheManager {
	private static WonderCacheManager instance = new WonderCacheManager();
	private static boolean hasInited = false;

	private static final String TAG = "WonderCacheManager_media";

	public static WonderCacheManager getInstance() {
		return instance;
	}

	public static native void WonderCacheManagerInit();

	/**
	 * Runs the native init only on the first call; later calls see the flag and return.
	 */
	public static void init() {
		if (!hasInited) {
			WonderCacheManagerInit();
			hasInited = true;
		}
	}

	/**
	 * Returns 0 when the player call completes and -1 when anything is thrown.
	 */
	public static int startDownload(String fn, String url, String path,
			int isM3u8, Object javaCallbackHook, int reservedInt2) {
		int ret = 0;
		LogUtils.d(TAG, "startDownload fn=" + url + ",path=" + path
				+ ",isM3u8=" + isM3u8 + ",url=" + fn);
		try {
			((WonderPlayer) ((WeakReference) javaCallbackHook).get())
					.startDownload(fn, url, path, isM3u8);
		} catch (Throwable e) {
			ret = -1;
			LogUtils.e(TAG, e);
		}
		return ret;
	}

	private static int fillBuffer(String fileName, byte[] buffer,
			int bufferLen, Object javaCallbackHook) {
		int ret = 0;
		try {
			ret = ((WonderPlayer) ((WeakReference) javaCallbackHook).get())
					.fillBuffer(buffer, bufferLen);
			// A zero or negative result from the player is passed on unchanged and only logged.
			if (ret <= 0) {
				LogUtils.d(TAG, "fillBuffer return error, ret=" + ret);
			}
		} catch (Throwable e) {
			ret = -1;
			LogUtils.e(TAG, e);
		}
		return ret;
	}

	private static int fillBufferForPic(String fileName, byte[] buffer,
			int bufferLen, Object javaCallbackHook) {
		int ret = 0;
		try {
			LogUtils.d(TAG, "fillBufferForPic url=" + fileName + ",bufferLen="
					+ bufferLen + ",ownerObject=" + javaCallbackHook);
			ret = ((WonderPlayer) ((WeakReference) javaCallbackHook).get())
					.fillBufferForPic(buffer, bufferLen);
		} catch (Throwable e) {
			ret = -1;
			LogUtils.e(TAG, e);
		}
		return ret;
	}

	private static long seek(String fn, int segNum, long segPos,
			int whenceFlag, Object ownerObject) {
		// The player's result is returned as is, so a -1 from the player looks the same as a
		// caught failure.
		long ret = 0;
		try {
			ret = ((WonderPlayer) ((WeakReference) ownerObject).get()).seek(
					segNum, segPos, whenceFlag);
			LogUtils.d(TAG, "seek url=" + fn + ",segNum=" + segNum
					+ ",segPos=" + segPos + ",whence=" + whenceFlag + ", ret="
					+ ret);
		} catch (Throwable e) {
			ret = -1;
			LogUtils.e(TAG, e);
		}
		return ret;
	}

	private static long seekForPic(String fn, int segNum, long segPos,
			int whenceFlag, Object ownerObject) {
		long ret = 0;
		try {
			LogUtils.d(TAG, "seekForPic url=" + fn + ",segNum=" + segNum
					+ ",segPos=" + segPos + ",whence=" + whenceFlag
					+ ",ownerObject=" + ownerObject);
			ret = ((WonderPlayer) ((WeakReference) ownerObject).get())
					.seekForPic(segNum, segPos, whenceFlag);
		} catch (Throwable e) {
			ret = -1;
			LogUtils.e(TAG, e);
		}
		return ret;
	}

	private static String getInfo(String url, int index, Object ownerObject) {
		// On failure the empty string is returned rather than null; a successful call returns
		// whatever the player gives.
		String value = "";
		try {
			LogUtils.d(TAG, "getInfo() url=" + url + ",type=" + index);
			value = ((WonderPlayer) ((WeakReference) ownerObject).get())
					.getInfo(url, index);
		} catch (Throwable e) {
			LogUtils.e(TAG, e);
		}
		return value;
	}

	/**
	 * Passes the same hook object on to the player; errors are only logged and nothing is
	 * returned.
	 */
	public static void stop(String fn, int reservedInt,
			Object javaCallbackHook) {
		LogUtils.d(TAG, "stop:" + fn + ",fromDownload:" + reservedInt);
		try {
			((WonderPlayer) ((WeakReference) javaCallbackHook).get())
					.reqStopCacheTask(fn, reservedInt, javaCallbackHook);
		} catch (Throwable e) {
			LogUtils.e(TAG, e);
		}
	}

}
