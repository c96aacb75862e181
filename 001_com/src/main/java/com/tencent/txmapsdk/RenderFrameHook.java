/*
 * Empty marker interface that declares no methods.
 */
package com.tencent.txmapsdk;

public interface RenderFrameHook {
}
