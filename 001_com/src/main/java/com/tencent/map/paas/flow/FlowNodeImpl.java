/*
 * A node in a doubly linked chain of flow steps. start always begins at head, so calling it on any
 * node runs the whole chain. Each node posts its action to the pool chosen by its threadType,
 * using the shared context's priority for cpu and io. When the action finishes, the node hands the
 * same promise to next. The last node resolves the promise.
 */
package com.tencent.map.paas.flow;

import androidx.annotation.NonNull;

import com.tencent.map.paas.flow.action.IAction;
import com.tencent.map.paas.function.Function1P;
import com.tencent.map.paas.promise.VoidPromise;
import com.tencent.map.paas.threads.Threads;
import com.tencent.map.paas.threads.define.ThreadTypeDef;

/**
 * 前后链接为双向链
 */
public class FlowNodeImpl extends FlowNode {
    public FlowNodeImpl prev;
    public FlowNodeImpl next;
    public FlowContext context;
    public FlowNodeImpl head;
    @ThreadTypeDef
    public int threadType;
    public Runnable action;

    public FlowNodeImpl(@NonNull FlowContext context) {
        this.context = context;
    }

    /**
     * The codes must match those set by createNode; any other value throws here.
     */
    private void execute(@NonNull VoidPromise promise) {
        switch (threadType) {
            case 3:
                executeCpu(promise);
                break;
            case 2:
                executeIO(promise);
                break;
            case 1:
                executeUI(promise);
                break;
            case 4:
                executeSerial(promise);
                break;
            default:
                throw new RuntimeException("不能识别的线程类型: " + threadType);
        }
    }

    private void executeCpu(@NonNull VoidPromise promise) {
        Threads.cpu.post(context.getPriority(), () -> {
            onExecute(promise);
        });
    }

    private void executeIO(@NonNull VoidPromise promise) {
        Threads.io.post(context.getPriority(), () -> {
            onExecute(promise);
        });
    }

    private void executeUI(@NonNull VoidPromise promise) {
        Threads.ui.post(() -> {
            onExecute(promise);
        });
    }

    private void executeSerial(@NonNull VoidPromise promise) {
        Threads.serial.post(() -> {
            onExecute(promise);
        });
    }

    /**
     * If the action throws an Exception, the chain stops and the promise is never marked done.
     * Only this node's callback is told.
     */
    private void onExecute(@NonNull VoidPromise promise) {
        try {
            action.run();
        }catch (Exception e) {
            safeNotifyExceptionCallback(e);
            return;
        }
        // Next is read once, so the step continued is the one linked at this moment.
        final FlowNodeImpl final_next = next;
        if (final_next == null) {
            promise.done();
            return;
        }
        final_next.execute(promise);
    }

    /**
     * The callback field is copied locally, and its own exceptions are printed rather than passed
     * on, so they cannot escape the worker thread.
     */
    private void safeNotifyExceptionCallback(Throwable e) {
        final Function1P<Throwable> callback = this.callback;
        if(callback == null) {
            return;
        }
        try {
            callback.invoke(e);
        }catch(Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Appending twice to the same node replaces the earlier next. The new node inherits the
     * chain's head, which is what makes start run from the first step.
     */
    public void appendNext(@NonNull FlowNodeImpl next) {
        this.next = next;
        next.prev = this;
        next.head = head;
    }

    @Override
    public FlowNode cpu(@NonNull IAction action) {
        // The new node shares this flow's context, so its priority and data match earlier steps.
        final FlowNodeImpl next = FlowCreatorImpl.createNode(context, action, 3);
        appendNext(next);
        return next;
    }

    @Override
    public FlowNode io(@NonNull IAction action) {
        final FlowNodeImpl next = FlowCreatorImpl.createNode(context, action, 2);
        appendNext(next);
        return next;
    }

    @Override
    public FlowNode ui(@NonNull IAction action) {
        final FlowNodeImpl next = FlowCreatorImpl.createNode(context, action, 1);
        appendNext(next);
        return next;
    }

    @Override
    public FlowNode serial(@NonNull IAction action) {
        final FlowNodeImpl next = FlowCreatorImpl.createNode(context, action, 4);
        appendNext(next);
        return next;
    }

    @NonNull
    @Override
    public VoidPromise start() {
        final VoidPromise promise = new VoidPromise();
        head.execute(promise);
        return promise;
    }
}
