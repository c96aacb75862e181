/*
 * Fd-leak listener that adds fd count changes and leak summary lookup to the issue and base
 * listener callbacks.
 */
package navi.obnenia;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;

import java.util.ArrayList;

import fdleakissue.ObneNiaIssueListener;

public interface ObneNiaListener extends ObneNiaIssueListener, IBaseListener {
    void onFdCountChanged(int counter);
    ArrayList<String> getLeakSummaries(int catchType, int hitType);
}
