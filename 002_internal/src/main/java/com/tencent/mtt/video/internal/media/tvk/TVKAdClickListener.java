// SKELETON
package com.tencent.mtt.video.internal.media.tvk;

public class TVKAdClickListener {
}
