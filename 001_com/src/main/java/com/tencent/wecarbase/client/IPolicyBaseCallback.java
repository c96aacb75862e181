package com.tencent.wecarbase.client;

/**
 * 策略判定结果回调的公共类型
 */
public interface IPolicyBaseCallback {
}
