/*
 * A one-shot completion signal: done sets a flag and releases a latch of count one. waitDone loops
 * until the flag is set, and it checks canWait first so that subclasses can forbid waiting on
 * certain threads.
 */
package com.tencent.map.paas.promise;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VoidPromise implements Waitable {

    protected final CountDownLatch latch = new CountDownLatch(1);

    protected boolean isDone = false;

    /**
     * 是否可以 wait，如果 wait 的线程为异步线程，该动作有极大可能导致卡死。
     *
     * @return 是否可以 wait
     */
    public boolean canWait() {
        return true;
    }

    public void done() {
        isDone = true;
        latch.countDown();
    }

    @Override
    public void waitDone() {
        while (!isDone) {
            if (!canWait()) {
                throw new IllegalStateException("当前 promise 无法执行 wait 操作，请检查该 promise 的执行线程和等待线程是否为同一个线程.");
            }
            try {
                // 阻塞等待执行完成
                boolean success = latch.await(5, TimeUnit.SECONDS);
                // A timeout only logs a warning with the current stack, and the loop then retries,
                // so waitDone keeps blocking until done is called.
                if (!success) {
                    Log.w("VoidPromise", "等待超过 5 秒仍然没有收到 notify，请注意代码是否存在异常，例如先调用了 wait，阻塞了 promise 的执行.");
                    Log.w("VoidPromise", "堆栈：" + Log.getStackTraceString(new Throwable()));
                }
            } catch (InterruptedException exception) {
                // Restores the interrupt flag and returns early, so the caller may continue before
                // the promise is done.
                Thread.currentThread().interrupt();
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
