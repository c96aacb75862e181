/*
 * Executor that runs each task at once on the calling thread after a null check.
 */
package c.t.m.location;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        Results.checkNotNull(command, "command");
        command.run();
    }
}
