/*
 * Counts increments and reports each one past the limit to the callback.
 */
package c.t.m.location;

@Deprecated
public class BoundedCounter {
    public int limit;
    public int count = 0;
    public final LimitCallback callback;

    public interface LimitCallback {
        void onLimitReached(int limit) throws BaseTask;
    }

    public BoundedCounter(int limit, LimitCallback callback) throws NullArgException {
        if (callback == null) {
            throw new NullArgException();
        }
        this.limit = limit;
        this.callback = callback;
    }

    public int getLimit() {
        return limit;
    }

    public void increment() throws BaseTask {
        count++;
        // The comparison is strict. With limit 3 the callback first fires on the fourth increment,
        // then on every later one, because count is never reset.
        if (count > limit) {
            callback.onLimitReached(limit);
        }
    }
}
