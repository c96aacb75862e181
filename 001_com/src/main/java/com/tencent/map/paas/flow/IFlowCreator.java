/*
 * Lists the ways to add a step to a flow on a chosen thread kind. Each step takes either a
 * context-aware or a parameterless action.
 */
package com.tencent.map.paas.flow;

import androidx.annotation.NonNull;

import com.tencent.map.paas.flow.action.IAction;
import com.tencent.map.paas.flow.action.NoParamsAction;

public interface IFlowCreator {

    FlowNode cpu(@NonNull IAction action);
    FlowNode cpu(@NonNull NoParamsAction action);

    FlowNode io(@NonNull IAction action);

    FlowNode io(@NonNull NoParamsAction action);

    FlowNode ui(@NonNull IAction action);
    FlowNode ui(@NonNull NoParamsAction action);

    FlowNode serial(@NonNull IAction action);
    FlowNode serial(@NonNull NoParamsAction action);
}
