/*
 * Holds one value that is either set directly or computed by a function, which runs on the CPU
 * pool at priority 1 when isOptimization is true. optimizationInvoke, setData and waitData all
 * lock the wrapper and share the data and promise fields. A non-null promise marks a pending
 * background result, which waitData blocks for, stores in data and then clears.
 */
package com.tencent.map.paas.promise;

import androidx.annotation.NonNull;

import com.tencent.map.paas.function.Function0P1R;
import com.tencent.map.paas.threads.Threads;
import com.tencent.map.paas.threads.internal.Utils;

/**
 * 兼容返回值的 Promise 封装类。
 *
 * @param <DATA> 返回值的数据类型
 */
public abstract class PromiseWrapper<DATA> implements IWaitData<DATA> {

    private DATA data;

    public abstract boolean isOptimization();

    public Promise<DATA> promise;

    /**
     * promise 封装的异步对象
     *
     * @param promise 待封装的异步操作
     */
    public synchronized VoidPromise optimizationInvoke(@NonNull Function0P1R<DATA> promise) {
        if (isOptimization()) {
            var promise1 = this.promise;
            if (promise1 != null) {
                Utils.log("[异常] 这里不应该有 promise.");
                promise1.resolved(null);
            }
            Promise<DATA> newPromise = new Promise<>();
            this.promise = newPromise;
            // 发起真正的异步调用
            return Threads.cpu.post(1, () -> {
                DATA data = promise.invoke();
                // Reads the field at completion time; if setData, waitData or a newer call replaced
                // it meanwhile, the computed value is dropped.
                var realPromise = this.promise;
                if (realPromise == newPromise) {
                    realPromise.resolved(data);
                }
            });
        } else {
            setData(promise.invoke());
            return AlreadyDonePromise.instance;
        }
    }

    public synchronized void setData(DATA data) {
        this.data = data;
        var promiseTemp = promise;
        if (promiseTemp != null) {
            // The pending promise is resolved with null and dropped, so the identity check in the
            // background task discards its result.
            promiseTemp.resolved(null);
        }
        promise = null;
    }

    @Override
    public synchronized DATA waitData() {
        if (promise != null) {
            // This blocks while holding the wrapper lock, so setData and optimizationInvoke on
            // other threads wait until the result arrives.
            data = promise.waitData();
            promise = null;
        }
        return data;
    }
}
