/*
 * Holds the display names of selectable car logos, grouped by theme; CLASSIC_LOGO_DEFAULT has the
 * same text as CarLogoTitle.CLASSIC_LOGO, so a name alone cannot tell that logo from its group
 * title.
 */
package com.tencent.navicommon.service.adapter.constant;

public @interface CarLogoName {
    /* 经典车标 */
    String CLASSIC_LOGO_DEFAULT = "经典车标";
    String CLASSIC_LOGO_SPEED   = "车速车标";

    /* 王者荣耀车标 */
    String GLORY_OF_KINGS_ANGELA = "安琪拉";
    String GLORY_OF_KINGS_DIAOCHAN = "貂蝉";
    String GLORY_OF_KINGS_WANGZHAOJUN = "王昭君";

    /* 和平精英 */
    String GAME_FOR_PEACE_JEEP = "吉普车";
    String GAME_FOR_PEACE_BOUNCING_CAR = "蹦蹦";
    String GAME_FOR_PEACE_AE86 = "AE86";
    String GAME_FOR_PEACE_AVATAR = "和平男主";
    String GAME_FOR_PEACE_MOTORCYCLE = "摩托车";

}
