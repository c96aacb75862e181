/**
 * Stand-in for the maker's performance monitoring SDK: ConfigData, a config part that is not a plugin's.
 */
package com.tencent.rmonitor.base.config.data;

public abstract class ConfigData extends ConfigItem {
}
