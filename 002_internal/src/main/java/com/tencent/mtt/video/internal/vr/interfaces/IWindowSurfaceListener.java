package com.tencent.mtt.video.internal.vr.interfaces;

/**
 * Hears the surface of the player's window.
 */
public interface IWindowSurfaceListener extends IVideoSurfaceListener {
}
