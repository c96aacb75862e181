/*
 * Holds one short command string, reachable through the interface's value field.
 */
package com.tencent.pelvelix.aiproxy.IVA.cnst;

public interface AUDIO_WRITE {

	/**
	 * 写音频命令
	 */
	public static final String value = "auw";
}
