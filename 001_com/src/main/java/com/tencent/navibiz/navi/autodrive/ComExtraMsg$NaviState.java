package com.tencent.navibiz.navi.autodrive;

/**
 * Navigation state values carried in the extra message.
 */
public enum ComExtraMsg$NaviState {
    UNKNOWN,
    INIT, //初始状态，表示组件未初始化
    STARTING, //开始
    YAWING, //偏航
    YAW_FAILED, //偏航失败
    YAW_SUCCESS, //偏航成功
    END //结束
}
