/*
 * Holds the state that all nodes of one flow share: a free-form data map and the creator that
 * started the flow.
 */
package com.tencent.map.paas.flow;

import com.tencent.map.paas.threads.define.PriorityDef;

import java.util.HashMap;

public class FlowContext {

    public final HashMap<Object, Object> data = new HashMap<>();
    public IFlowCreator creator;

    public FlowContext(IFlowCreator creator) {
        this.creator = creator;
    }


    /**
     * The creator must be a FlowCreatorImpl, because of the cast. Flow's creators give -1, 0 or 1.
     */
    @PriorityDef
    public int getPriority() {
        return ((FlowCreatorImpl)creator).priority;
    }
}
