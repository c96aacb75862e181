/*
 * Runnable that passes a task's exception to the holder's listener through onError; when it runs
 * with no listener set, it does nothing.
 */
package c.t.m.location;

public final class CallbackDispatcher implements Runnable {

    public ResultHolder holder;
    public Task3 result;

    public CallbackDispatcher(ResultHolder holder, Task3 result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        if (holder.getListener() != null) {
            holder.getListener().onError(result.getException());
        }
    }
}
