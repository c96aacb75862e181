package com.tencent.map.paas.promise;

import androidx.annotation.NonNull;

import com.tencent.map.paas.function.Function0P;
import com.tencent.map.paas.threads.Threads;

/**
 * 这是为加速一种比较好的使用而准备的工具
 * 典型的场景是：
 * ```
 * # 之前
 * void xxx(){
 *      getData();
 *      set(data);
 * }
 * # 修改为：
 * void xxx(){
 *      promise = invoke(()->{
 *          getData();
 *      });
 * }
 * # 使用 promise 来包裹耗时操作后，可以通过 wait 让代码在必要的时候等待，从而提升执行效率
 * # 如果遇到不需要等待的操作，这个操作不会有任何额外的影响
 * ```
 * <p>
 * 此方法为瞬时型，目的在于减少调用代价。
 * <p>
 * 功能及用法类似与 {@link ObjectHolderPromiseWrapper}
 */
public abstract class PromiseNothingWrapper {

    public abstract boolean isOptimization();

    /**
     * When optimizing, the task goes to the CPU pool at priority 1 and the caller gets its
     * promise; otherwise it runs inline and returns the finished promise.
     */
    public VoidPromise invoke(@NonNull Function0P p) {
        if (isOptimization()) {
            return Threads.cpu.post(1, p::invoke);
        } else {
            p.invoke();
            return AlreadyDonePromise.instance;
        }
    }
}
