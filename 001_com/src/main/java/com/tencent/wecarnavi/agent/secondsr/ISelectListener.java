/*
 * Callback contract that reports a chosen item as an integer number.
 */
package com.tencent.wecarnavi.agent.secondsr;

public interface ISelectListener {
    void onSelected(int number);
}
