/*
 * A flow step body that does not need the context.
 */
package com.tencent.map.paas.flow.action;

public interface NoParamsAction {
    void onAction();
}
