/*
 * Empty listener type used by registerNetQualityListener; it declares no methods.
 */
package com.tencent.taes.remote.api.netdetect;

public interface INetQualityListener {
}
