package com.tencent.navicommon;

import com.tencent.navicommon.service.adapter.bean.ComMsgType;

/**
 * 信号消息回调接口
 */
public interface RtkLMRSignalCallback {

    /**
     *
     * @param type  信号类型
     * @param message 信息
     */
    void onMsgReceive(ComMsgType type, Object message);
}
