package com.tencent.wecarspeech.commonability;

/**
 * Marks an interface whose methods, annotated with constants.AtomicAbility, are the atomic
 * abilities an app offers to the speech service.
 */
public interface IAtomicAbility {

    /**
     * Receives the result of an ability that answers later.
     */
    interface AsyncAbilityResultListener<T> {
        void asyncGetResult(T result);

        /**
         * Tells the id given to this run, before its result arrives.
         */
        default void onCreateInvokeId(long invokeId) {
        }
    }

    /**
     * Follows the runs of the abilities; callId tells the runs apart.
     */
    interface IAtomicInvokeStateListener {
        void onAbout2Start(String nativeApi, long callId);

        void onFinish(String nativeApi, long callId);

        void onTimeout(String nativeApi, long callId);
    }
}
