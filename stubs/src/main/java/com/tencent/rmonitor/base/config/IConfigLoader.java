package com.tencent.rmonitor.base.config;

/**
 * Stand-in for the maker's performance monitoring SDK: IConfigLoader, with the reasons a config load starts.
 */
public interface IConfigLoader {
    enum LoadReason {
        INIT,
        USER_INFO_CHANGED,
        PERIOD
    }
}
