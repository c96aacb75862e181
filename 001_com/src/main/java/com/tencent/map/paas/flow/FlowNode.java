/*
 * Base for one step in a flow. It can add further steps through the creator methods and run the
 * chain with start.
 */
package com.tencent.map.paas.flow;

import androidx.annotation.NonNull;

import com.tencent.map.paas.function.Function1P;
import com.tencent.map.paas.promise.VoidPromise;

public abstract class FlowNode extends AbsFlowCreator {

    /**
     * Set per node; only this node's failure reaches it.
     */
    protected Function1P<Throwable> callback;

    public void setOnExceptionCallback(Function1P<Throwable> callback) {
        this.callback = callback;
    }

    @NonNull
    abstract public VoidPromise start();

}
