/**
 * Stand-in for the maker's performance monitoring SDK: IBaseListener, the common type of the monitors' listeners.
 */
package com.tencent.rmonitor.base.plugin.listener;

public interface IBaseListener {
}
