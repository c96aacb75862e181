package com.tencent.map.paas.promise;

import com.tencent.map.paas.Listeners;
import com.tencent.map.paas.function.Function1P;

/**
 * 可编程 Future，模仿 Promise/A+ 标准的流程
 *
 * @param <Data>   结果数据类型
 */
public class Promise<Data> {

    /**
     * Gates waitData; data is written before done() so a woken waiter sees the resolved value.
     */
    private final VoidPromise promise = new VoidPromise();

    /**
     * 等待  wait 执行的任务
     */
    private final Listeners<Function1P<Data>> thenBlocks = new Listeners<>();

    private Data data;

    /**
     * 最终结果触发
     * <p>
     * {@link #then(Function1P)} 内部的函数调用 {@link #resolved(Object)}
     */
    public void resolved(Data data) {
        this.data = data;
        promise.done();
        // Listeners run on the resolving thread; a block added after this call is never invoked.
        thenBlocks.notifyAll(it -> it.invoke(data));
    }

    /**
     * 当前 Promise/Future 执行成功了之后执行 block
     *
     * @param block 执行完成函数。
     */
    public void then(Function1P<Data> block) {
        thenBlocks.add(block);
    }

    /**
     * Blocks until resolved is called, then returns whatever data was passed, which may be null.
     */
    public Data waitData() {
        promise.waitDone();
        return data;
    }
}
