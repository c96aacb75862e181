// SKELETON
package com.tencent.mtt.video.internal.plugin.task;

public class PluginTaskExecutor {
}
