/*
 * Holds one string key, read by callers through the value field.
 */
package com.tencent.pelvelix.aiproxy.IVA.cnst;

public interface CLASSIFIER_IS_CHILD {
	/**
	 * 返回的识别结果键值
	 */
	public static final String value = "is_child";
}
