/*
 * A widget contract: the widget receives an SRData subtype to act on.
 */
package com.tencent.wecarnavi.agent.ui.common.sr;

import android.support.annotation.Keep;

import com.tencent.wecarnavi.agent.ui.data.SRData;

@Keep
public interface SRWidget<T extends SRData> {
    void handleAction(T srData);
}
