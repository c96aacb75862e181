// SKELETON
package com.tencent.mtt.video.internal.player.ui.base;

public class DrawableResolver {
}
