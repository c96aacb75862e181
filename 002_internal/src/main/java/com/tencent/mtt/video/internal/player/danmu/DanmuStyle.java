// SKELETON
package com.tencent.mtt.video.internal.player.danmu;

public class DanmuStyle {
}
