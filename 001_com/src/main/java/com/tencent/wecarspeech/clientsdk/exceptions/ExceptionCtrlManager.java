package com.tencent.wecarspeech.clientsdk.exceptions;

import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

/**
 * Decides what happens to an SDK usage error: it is thrown to the caller when throwing is switched
 * on, and only logged otherwise.
 */
public class ExceptionCtrlManager {
	private static final String TAG = "ExceptionCtrlManager";
	private static final ExceptionCtrlManager sInstance = new ExceptionCtrlManager();

	private volatile boolean mIsThrowException = false;

	public static ExceptionCtrlManager getInstance() {
		return sInstance;
	}

	public void setIsThrowException(boolean isThrowException) {
		mIsThrowException = isThrowException;
	}

	public void throwException(RuntimeException e) {
		if (mIsThrowException) {
			throw e;
		}
		LogUtils.e(TAG, "sdk exception: " + e);
	}
}
