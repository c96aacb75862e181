/*
 * Constants for the map service: an enum of auto-scale modes and an empty marker annotation for
 * render quality.
 */
package com.tencent.tsdm.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapServiceConstants {

    /**
     * 自动缩放参数
     *
     */
    public enum AutoScaleTypes {
        /**
         * 跟随容器类型调整
         */
        AUTO_BIZ,

        /**
         * 用户自行调整
         */
        MAP_BIZ
    }

    /**
     * 渲染质量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderQualityType {
    }
}
