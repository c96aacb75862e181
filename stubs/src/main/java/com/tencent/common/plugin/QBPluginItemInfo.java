// SKELETON
package com.tencent.common.plugin;

public class QBPluginItemInfo {
}
