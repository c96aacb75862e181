package com.tencent.rmonitor.base.plugin.listener;

/**
 * Stand-in for the maker's performance monitoring SDK: IBaseListener, with the members the app calls.
 */
public interface IBaseListener {
}
