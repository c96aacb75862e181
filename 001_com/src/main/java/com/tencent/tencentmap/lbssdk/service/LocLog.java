/*
 * Static bridge to a native logging library that is loaded when the class initialises. Each call
 * selects a log channel with one of the LOCLOGTYPE constants.
 */
package com.tencent.tencentmap.lbssdk.service;

import c.t.m.location.NativeLibraryLoader;

import com.tencent.pangu.plog.LoggerConfig;

public class LocLog {

	static {
		// Runs once on class initialisation, before any native method here can be invoked.
		NativeLibraryLoader.load("plog");
	}

	public static final int LOCLOGTYPE_TXLOC = 0;
	public static final int LOCLOGTYPE_NONE = -1;
	public static final int LOCLOGTYPE_VDR = 1;
	@Deprecated
	public static final int LOCLOGTYPE_VPS = 2;
	public static final int LOCLOGTYPE_TXLOC_OPEN_PLATFORM = 3;

	public static native void log(int logType, int logLevel, byte[] bytes);

	public static native void initLogger(int logType, byte[] dirs, int maxLogItem, int maxExpireTime);

	public static native LoggerConfig getLoggerConfig(int logType);
}
