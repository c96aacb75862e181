/*
 * Holds one short command string, reachable through the value field.
 */
package com.tencent.pelvelix.aiproxy.IVA.cnst;

public interface SESSION_END {
	/**
	 * 写音频帧结束命令
	 */
	public static final String value = "sse";
}
