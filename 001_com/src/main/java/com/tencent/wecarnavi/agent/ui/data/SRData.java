/*
 * Abstract base that carries one public integer action code, which subclasses read and set.
 */
package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

@Keep
public abstract class SRData {
    public int mAction;

    public int getAction() { return mAction; }

    public void setAction(int action) {
        mAction = action;
    }
}
