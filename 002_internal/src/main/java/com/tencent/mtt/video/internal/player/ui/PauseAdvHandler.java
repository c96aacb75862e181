// SKELETON
package com.tencent.mtt.video.internal.player.ui;

public class PauseAdvHandler {
}
