/*
 * Codes for real-time map tasks, none 0 or the load-finished check 1.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapTaskType {
    //实时任务
    public static int TASK_NONE = 0;
    public static int TASK_CHECK_MAP_LOAD_FINISH = 1; //检查地图结束加载的任务
}
