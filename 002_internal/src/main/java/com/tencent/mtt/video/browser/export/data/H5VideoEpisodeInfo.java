// SKELETON
package com.tencent.mtt.video.browser.export.data;

public class H5VideoEpisodeInfo {
}
