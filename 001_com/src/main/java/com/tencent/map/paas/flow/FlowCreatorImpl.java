/*
 * Starts new flows at a fixed priority. Each cpu/io/ui/serial call creates a fresh FlowContext and
 * a single node that is its own head, tagged with a thread type code: 1 ui, 2 io, 3 cpu, 4 serial.
 * FlowNodeImpl reuses createNode to append further nodes that share the same context.
 */
package com.tencent.map.paas.flow;

import androidx.annotation.NonNull;

import com.tencent.map.paas.flow.action.IAction;
import com.tencent.map.paas.threads.define.ThreadTypeDef;

public class FlowCreatorImpl extends AbsFlowCreator {

    public final int priority;

    public FlowCreatorImpl(int priority) {
        this.priority = priority;
    }

    @Override
    public FlowNodeImpl cpu(@NonNull IAction action) {
        FlowContext context = new FlowContext(this);
        return createNode(context, action, 3);
    }

    @Override
    public FlowNodeImpl io(@NonNull IAction action) {
        FlowContext context = new FlowContext(this);
        return createNode(context, action, 2);
    }

    @Override
    public FlowNodeImpl ui(@NonNull IAction action) {
        FlowContext context = new FlowContext(this);
        return createNode(context, action, 1);
    }

    @Override
    public FlowNodeImpl serial(@NonNull IAction action) {
        FlowContext context = new FlowContext(this);
        return createNode(context, action, 4);
    }

    /**
     * The node starts as a one-node chain with head set to itself. appendNext later sets head to
     * the chain's first node. The runnable binds the context so that execution needs no arguments.
     */
    public static FlowNodeImpl createNode(@NonNull FlowContext context, @NonNull IAction action, @ThreadTypeDef int type) {
        FlowNodeImpl node = new FlowNodeImpl(context);
        node.head = node;
        node.action = () -> {
            action.onAction(context);
        };
        node.next = null;
        node.threadType = type;
        return node;
    }
}
