package com.tencent.rmonitor.base.config;

/**
 * Stand-in for the maker's performance monitoring SDK: IConfigLoader, with the members the app calls.
 */
public interface IConfigLoader {
    public class LoadReason {
    }
}
