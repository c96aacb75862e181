package com.tencent.mapsdk2.api.listeners.callbacks;

/**
 * 初始化数据拉取回调
 */
public interface ITaskCallback {


    /**
     * 拉取完成后的任务回调
     * @param errorCode  拉取完成，回调错误码
     * @param taskID  任务ID
     * @param result  结果对象
     */
    public void onTaskFinish(int errorCode, long taskID, Object result);
}
