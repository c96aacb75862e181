package com.tencent.sota.eventupload;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;

import java.util.List;

import component.DestroyableComponent;

/**
 * All add methods start an upload at once; events stay queued until a response arrives.
 */
public interface SotaEventUpload  extends DestroyableComponent {
    /**
     * 执行用户可以决策的各类事件（安装失败，安装成功，点击确定等）
     * @param item 升级包item
     * @param eventFlag 事件标示，用来区分事件
     */
    void addEvent(SotaUpdateItemBean item, String eventFlag);


    /**
     * 执行用户可以决策的各类事件（安装失败，安装成功，点击确定等）
     * @param items 升级包一组item
     * @param eventFlag 事件标示，用来区分事件
     */
    void addEvents(List<SotaUpdateItemBean> items, String eventFlag);
    /**
     * 有未上传事件时立即上传
     */
    void flush();

    /**
     * 初始化数据
     * @param application 应用上下文
     * @param isRelease 是否为线网
     * @param channel 上报渠道
     * @param weCarId 唯一识别设备的Id
     * @param deviceId 设备识别符
     * @param userId 用户识别符
     */
    void init(@NonNull Application application, boolean isRelease, @NonNull String channel, @NonNull String weCarId, @NonNull String deviceId, @NonNull String userId);

}
