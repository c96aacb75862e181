package com.tencent.tsdm.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 渲染质量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MapServiceConstants$RenderQualityType {
}
