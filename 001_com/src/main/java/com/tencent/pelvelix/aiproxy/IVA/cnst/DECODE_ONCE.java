/*
 * Holds one string constant, read by callers as DECODE_ONCE.value.
 */
package com.tencent.pelvelix.aiproxy.IVA.cnst;

public interface DECODE_ONCE {
	public static final String value = "once";
}
