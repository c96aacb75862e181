/*
 * Holds the three group titles under which the car logo names are listed.
 */
package com.tencent.navicommon.service.adapter.constant;

public @interface CarLogoTitle {
    /* 经典车标 */
    String CLASSIC_LOGO = "经典车标";

    /* 王者荣耀车标 */
    String GLORY_OF_KINGS = "王者荣耀";

    /* 和平精英 */
    String GAME_FOR_PEACE = "和平精英";
}
