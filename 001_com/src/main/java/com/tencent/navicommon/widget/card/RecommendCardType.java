/*
 * Integer card type identifiers 1 to 8; the manager keeps at most one card per type and keys
 * button callbacks by them.
 */
package com.tencent.navicommon.widget.card;

/**
 * @Desc: 推荐卡片类型
 */
public class RecommendCardType {
    public static final int RECOMMEND_CARD_HAND_CAR_LINK_TYPE = 1;
    public static final int RECOMMEND_CARD_AI_ENERGY_CONSUMPTION_TYPE = 2;
    /**
     * Removing this type also clears the manager's card click listener.
     */
    public static final int RECOMMEND_CARD_PRE_PAY_CODE_TYPE = 3;
    public static final int RECOMMEND_CARD_LOW_BATTERY_TYPE = 4;
    public static final int RECOMMEND_CARD_OFFLINE_MAP_TYPE = 5;
    public static final int RECOMMEND_CARD_OTA_TYPE = 6;
    public static final int RECOMMEND_CARD_TRAVEL_TYPE = 7;
    public static final int RECOMMEND_CARD_DESTINATION_TYPE = 8;
}
