/*
 * Task with an id, a cmd and subCmd pair, and the task data kept as raw JSON text, all read
 * through getters.
 */
package com.tencent.taes.cloudres.cloudtask;

/**
 * 云端下发的任务：任务id、命令信息和任务数据json
 */
public class Task {

    private String taskId;
    private CmdInfo cmdInfo;
    /**
     * Stored as an unparsed string; this class does not read its contents.
     */
    private String taskJson;

    public String getTaskId() {
        return taskId;
    }

    public CmdInfo getCmdInfo() {
        return cmdInfo;
    }

    public String getTaskJson() {
        return taskJson;
    }

    /**
     * Command pair naming what the task asks for, as two strings.
     */
    public static class CmdInfo {
        private String cmd;
        private String subCmd;

        public String getCmd() {
            return cmd;
        }

        public String getSubCmd() {
            return subCmd;
        }
    }
}
