// SKELETON
package com.tencent.mtt.video.internal.player.ui.widget;

public class LoadingView2 {
}
