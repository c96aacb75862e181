/*
 * Adapts actions without parameters to the context-taking form by wrapping each one in a lambda
 * that ignores the FlowContext. Subclasses supply the IAction overloads that these calls delegate
 * to.
 */
package com.tencent.map.paas.flow;

import androidx.annotation.NonNull;

import com.tencent.map.paas.flow.action.NoParamsAction;

public abstract class AbsFlowCreator implements IFlowCreator {

    public FlowNode cpu(@NonNull NoParamsAction action) {
        return cpu((context -> action.onAction()));
    }

    public FlowNode io(@NonNull NoParamsAction action) {
        return io((context -> action.onAction()));
    }
    public FlowNode ui(@NonNull NoParamsAction action) {
        return ui((context -> action.onAction()));
    }

    public FlowNode serial(@NonNull NoParamsAction action) {
        return serial((context -> action.onAction()));
    }
}
