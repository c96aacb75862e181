/*
 * Callback interface for debug-info updates and a parameterless request-change notification.
 */
package com.tencent.signal.base.adapter.listener;

import com.tencent.signal.base.adapter.bean.EhpDebugInfo;

public interface IEhpSignalListener {

    void onDebugInfoChange(EhpDebugInfo debugInfo);

    void onRequestUgsChange();
}
