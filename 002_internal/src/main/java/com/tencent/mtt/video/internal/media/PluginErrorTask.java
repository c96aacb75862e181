// SKELETON
package com.tencent.mtt.video.internal.media;

public class PluginErrorTask {
}
