// SKELETON
package com.tencent.mtt.video.internal.media.tvk;

public class SeekCompleteNotifier {
}
