/*
 * Holds one short command string, reachable through the value field.
 */
package com.tencent.pelvelix.aiproxy.IVA.cnst;

public interface SESSION_BEGIN {
	/**
	 * 开始写音频帧命令
	 */
	public static final String value = "ssb";
}
