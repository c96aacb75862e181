// SKELETON
package com.tencent.common.plugin;

public class PluginStatBehavior {
}
