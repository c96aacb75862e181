/*
 * Lifecycle of a task: prepare it, check whether it is enabled, execute it.
 */
package image.task;

public interface Task2 {
    void prepare();
    boolean execute();
    boolean isEnabled();
}
