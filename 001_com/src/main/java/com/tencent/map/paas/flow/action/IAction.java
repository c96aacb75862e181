/*
 * A flow step body that receives the flow's shared context.
 */
package com.tencent.map.paas.flow.action;

import androidx.annotation.NonNull;

import com.tencent.map.paas.flow.FlowContext;

public interface IAction {
    void onAction(@NonNull FlowContext context);
}
