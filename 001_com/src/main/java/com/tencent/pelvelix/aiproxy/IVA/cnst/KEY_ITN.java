/*
 * Holds one string constant, read by callers as KEY_ITN.value.
 */
package com.tencent.pelvelix.aiproxy.IVA.cnst;

public interface KEY_ITN {

	public static final String value = "itn";
}
