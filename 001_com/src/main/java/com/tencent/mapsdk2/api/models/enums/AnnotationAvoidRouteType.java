package com.tencent.mapsdk2.api.models.enums;

/**
 * 与C层保持同样的类型定义
 */
public class AnnotationAvoidRouteType {
    /**
     * 全部标注均处理
     */
    public static final int AVOID_ROUTE_TYPE_ALL = 0;
    /**
     * 不处理
     */
    public static final int AVOID_ROUTE_TYPE_NONE = 1;
    /**
     * 选择部分特征处理
     */
    public static final int AVOID_ROUTE_TYPE_SELECTED = 2;
}
