/*
 * Makes onStart run at most once per instance: start checks and sets started under the inherited
 * lock and returns -1 on every later call.
 */
package c.t.m.location;

import android.os.Looper;

public abstract class StartupTask extends CheckerBase {
    public int start(Looper looper) {
        synchronized(this.lock) {
            if (this.started) {
                return -1;
            } else {
                this.started = true;
                if (Logger2.isEnabled()) {
                    Logger2.debug(this.getName(), "startup()");
                }

                // onStart runs while the lock is held, so a concurrent start waits and then gets
                // -1.
                return this.onStart(looper);
            }
        }
    }

    @Override
    public int priority() {
        return 0;
    }

    public abstract int onStart(Looper looper);
}
