// SKELETON
package com.tencent.mtt.video.internal.player.ui.floatelement;

public class VolumeApplyTask {
}
