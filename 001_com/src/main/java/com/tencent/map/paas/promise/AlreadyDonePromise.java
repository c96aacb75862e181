/*
 * A single shared promise that counts as already finished, so its done and waitDone calls never
 * block.
 */
package com.tencent.map.paas.promise;

public class AlreadyDonePromise extends VoidPromise {

    public static final AlreadyDonePromise instance = new AlreadyDonePromise();

    private AlreadyDonePromise() {
    }

    @Override
    public boolean canWait() {
        return true;
    }

    @Override
    public void done() {
    }

    @Override
    public void waitDone() {
    }
}
