package com.tencent.taes.cloudres.cloudtask;

public class Task {
    public Object getTaskJson() {
        return null;
    }

    public Object getCmdInfo() {
        return null;
    }

    public String getTaskId() {
        return null;
    }
}
