/**
 * Stand-in for the maker's performance monitoring SDK: IConfigLoader, with the reasons a config load starts.
 */
package com.tencent.rmonitor.base.config;

public interface IConfigLoader {
    enum LoadReason {
        INIT,
        USER_INFO_CHANGED,
        PERIOD
    }
}
