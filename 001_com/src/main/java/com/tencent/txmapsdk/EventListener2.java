package com.tencent.txmapsdk;

/**
 * Render event listener handed to the renderer (MapGLRenderer.setEventListener).
 */
public interface EventListener2 {
}
