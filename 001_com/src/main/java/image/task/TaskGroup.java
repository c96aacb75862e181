/*
 * Bundles several tasks under one owner, preparing all of them in one pass and later executing
 * only the ones that report themselves enabled.
 */
package image.task;

import app.leak.ActivityWatcher;
import app.leak.DiskCacheTask;
import app.host.FragmentHost;
import ui.fragment.FragmentTracker;

/**
 * 依次调度多个任务
 */
public class TaskGroup extends BaseTask {
    public final Task2[] tasks;

    public TaskGroup(FragmentHost owner) {
        // The default set is an activity watcher, a disk cache task and a fragment tracker, all
        // bound to the same owner.
        this(owner, new Task2[] {
                new ActivityWatcher(owner),
                new DiskCacheTask(owner),
                new FragmentTracker(owner),
        });
    }

    public TaskGroup(FragmentHost owner, Task2[] tasks) {
        super(owner);
        this.tasks = tasks;
    }

    @Override
    public void prepare() {
        for (Task2 task : tasks) {
            task.prepare();
        }
    }

    @Override
    public boolean execute() {
        for (Task2 task : tasks) {
            if (task.isEnabled()) {
                task.execute();
            }
        }
        return true;
    }
}
