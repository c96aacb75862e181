package com.tencent.raft.standard.task;

/**
 * Runs named tasks of a given type (plain work or network work) for the SDK.
 */
public interface IRTask {

    enum TaskType {
        SIMPLE_TASK,
        NETWORK_TASK
    }

    enum Priority {
        NORMAL_PRIORITY
    }

    abstract class Task implements Runnable {
        private final String name;
        private final Priority priority;

        public Task(String name, Priority priority) {
            this.name = name;
            this.priority = priority;
        }

        public String getName() {
            return name;
        }

        public Priority getPriority() {
            return priority;
        }
    }

    void startTask(TaskType type, Task task);
}
