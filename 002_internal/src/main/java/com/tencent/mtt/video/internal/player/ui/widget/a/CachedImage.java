// SKELETON
package com.tencent.mtt.video.internal.player.ui.widget.a;

public class CachedImage {
}
