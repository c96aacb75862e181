package c.t.m.location;

import android.os.Message;

public class ValueNotifier<T> {

    private static final int DATA_CHANGED = 1;
    public int value;

    /**
     * The message is built, but every call ends by throwing, after value has been stored.
     */
    public void setValue(int value) {
        this.value = value;
        Message msg = Message.obtain();
        msg.what = DATA_CHANGED;
        msg.arg1 = this.value;
        // there is no receiver for the message, so this always ends in a NullPointerException
        throw null;
    }
}
