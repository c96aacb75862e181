package com.tencent.navibiz.partner.screenadapt;

/**
 * 布局适配变化路径。
 */
public enum AdaptReason {
    /** 初始化 */
    INIT,
    /** 布局类型发生变化（全屏<>分屏） */
    MODE_ONLY,
    /** 屏幕物理分辨率（密度）变化 */
    DENSITY_ONLY,
    /** 布局类型和屏幕物理分辨率都发生了变化 */
    BOTH
}
