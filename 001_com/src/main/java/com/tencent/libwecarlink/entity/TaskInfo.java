/*
 * Plain record of one task's tid, name, dsn and long size, filled by Gson from a posted task list.
 */
package com.tencent.libwecarlink.entity;

public class TaskInfo {
    public static final String TAG = "TaskInfo";

    public String tid;
    public String name;
    public String dsn;
    public long size;
}
