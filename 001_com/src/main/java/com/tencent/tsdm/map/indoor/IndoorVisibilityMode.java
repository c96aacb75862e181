package com.tencent.tsdm.map.indoor;

/**
 * @file IndoorVisibilityMode
 *
 * 室内图层显隐模式
 */
public enum IndoorVisibilityMode {
    /**
     * 打开室内图层
     **/
    ENABLE,

    /**
     * 关闭室内图层
     **/
    DISABLE,

    /**
     * 显示室内图
     **/
    SHOW,

    /**
     * 隐藏室内图
     **/
    HIDE
}
