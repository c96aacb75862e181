// Stand-in for the host browser's task observer (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.task;

public interface TaskObserver {
    void onTaskStatusChanged(Task task);
}
