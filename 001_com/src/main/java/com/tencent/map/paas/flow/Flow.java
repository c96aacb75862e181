package com.tencent.map.paas.flow;

/**
 * 一个流程友好的任务创建库
 *
 * 该库实际是对 Threads 线程调度的包装
 *
 * 任务流程结构为
 * --------------
 * node1 -> node2 -> node3
 * --------------
 * 同一个流程中的 node 共享同一个 FlowContext
 * --------------
 * 执行 Flow 会返回一个 Promise，可以根据 Promise 继续使用其他接口
 */

public class Flow {

    /**
     * Each creator carries the priority that its nodes pass to the cpu and io pools.
     */
    public static final IFlowCreator low = new FlowCreatorImpl(-1);

    public static final IFlowCreator mid = new FlowCreatorImpl(0);

    public static final IFlowCreator high = new FlowCreatorImpl(1);

}
