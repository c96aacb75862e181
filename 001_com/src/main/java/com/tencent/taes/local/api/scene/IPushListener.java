/*
 * Empty push listener interface that declares no methods to implement.
 */
package com.tencent.taes.local.api.scene;

public interface IPushListener {
}
