/*
 * A single sub-display mute query, which IScreenApi inherits and declares again.
 */
package com.tencent.tai.pal.api.screen;

import com.tencent.tai.pal.INoProguardInterface;

/**
 * 屏幕能力中与副屏相关的查询
 */
public interface IScreen extends INoProguardInterface {

    boolean isScreenMuteForSubDisplay(int subDisplay);
}
