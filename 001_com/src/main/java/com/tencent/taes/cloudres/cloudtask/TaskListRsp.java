/*
 * Task list result holding an error code, an error message and the tasks, all read through
 * getters.
 */
package com.tencent.taes.cloudres.cloudtask;

import java.util.List;

/**
 * 任务列表拉取结果，errCode 为 0 表示成功
 */
public class TaskListRsp {

    private int errCode;
    private String errMsg;
    /**
     * Has no setter here; nothing in this class guards it against being null.
     */
    private List<Task> taskList;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<Task> getTaskList() {
        return taskList;
    }
}
