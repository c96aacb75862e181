// SKELETON
package com.tencent.mtt.video.internal.bubble;

public class DownloadPromptNegativeListener {
}
