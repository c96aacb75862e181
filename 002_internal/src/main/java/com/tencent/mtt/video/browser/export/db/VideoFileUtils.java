// SKELETON
package com.tencent.mtt.video.browser.export.db;

public class VideoFileUtils {
}
