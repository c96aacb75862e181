package image.task;

import app.host.FragmentHost;

/**
 * 任务基类
 */
public abstract class BaseTask implements Task2 {
    public final FragmentHost owner;

    public BaseTask(final FragmentHost owner) {
        this.owner = owner;
    }

    /**
     * Enabled by default; subclasses override to opt out.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
