package c.t.m.location;

import android.content.Context;

/**
 * 接收 Context 的回调接口
 */
public interface ContextReceiver {

    /**
     * Receives a Context passed in by the caller.
     */
    void accept(Context context);
}
