package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.im.IMMessage;

import java.util.List;

/**
 * IM消息创建器
 */
public interface IIMMessageCreator {
    /**
     * 创建语音信息
     * @param filePath 文件路径
     * @param second 语音时长, 秒, 用于显示
     * @return IMMessage
     */
    IMMessage createSoundMessage(String filePath, int second);

    /**
     * 创建文本信息
     * @param text 文本内容
     * @return IMMessage
     */
    IMMessage createTextMessage(String text);

    /**
     * 创建At信息 (@某人)
     * @param content 内容
     * @param ids 指定@的用户ID, 为空则@全部人
     * @return IMMessage
     */
    IMMessage createAtMessage(String content, List<String> ids);
}
