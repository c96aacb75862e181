package com.tencent.map.paas.promise;

import androidx.annotation.NonNull;

import com.tencent.map.paas.function.Function0P1R;

/**
 * 这是为加速一种比较好的使用方式
 * 典型的场景是：
 * ```
 * # 之前
 * void xxx(){
 *      var data = getData();
 *      set(data);
 * }
 * # 修改为：
 * void xxx(){
 *      promise = optimizationInvoke(()->{
 *          getData();
 *      });
 * }
 * # 使用 promise 来包裹耗时操作后，可以通过 wait 让代码在必要的时候等待，从而提升执行效率
 * # 如果遇到不需要等待的操作，这个操作不会有任何额外的影响
 * ```
 * <p>
 * 此方法为存储型
 * <p>
 * 功能及用法类似与 {@link PromiseNothingWrapper}
 *
 * @param <T> 泛型。
 */
public abstract class ObjectHolderPromiseWrapper<T> {

    @NonNull
    public abstract PromiseWrapper<T> getPromiseWrapper();

    /**
     * Initialised from the abstract getter during construction, so subclass implementations must
     * not depend on their own fields, which are still unset then.
     */
    protected PromiseWrapper<T> promiseWrapper = getPromiseWrapper();

    public T getValue() {
        // May block until a pending optimizationInvoke result arrives.
        return promiseWrapper.waitData();
    }


    public VoidPromise optimizationInvoke(@NonNull Function0P1R<T> function) {
        // A null function yields the finished promise instead of failing.
        if (function != null) {
            return promiseWrapper.optimizationInvoke(function);
        }
        return AlreadyDonePromise.instance;
    }

    public void setData(T data) {
        promiseWrapper.setData(data);
    }
}
