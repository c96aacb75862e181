/*
 * Integer card priorities: the manager's queue shows a larger value first, and its permanent list
 * is sorted ascending.
 */
package com.tencent.navicommon.widget.card;

/**
 * @Desc: 推荐卡片优先级
 */
public class RecommendCardPriority {
    public static final int AI_ENERGY_CONSUMPTION_REMINDER_PRIORITY = 0;
    /**
     * The chain yields PRE_PAY_CODE 1, LOW_BATTERY 2, DESTINATION 3, TRAVEL 4, WX_LOGIN 5,
     * OFFLINE_MAP 6, OTA 7.
     */
    public static final int PRE_PAY_CODE_REMINDER_PRIORITY = AI_ENERGY_CONSUMPTION_REMINDER_PRIORITY + 1;
    public static final int LOW_BATTERY_REMINDER_PRIORITY = PRE_PAY_CODE_REMINDER_PRIORITY +1;
    /**
     * Fixed at 1, equal to PRE_PAY_CODE and DEFAULT, so the comparators rank these cards as ties.
     */
    public static final int RECOMMEND_CARD_HAND_CAR_LINK_PRIORITY = 1;
    public static final int DESTINATION_RECOMMEND_PRIORITY = LOW_BATTERY_REMINDER_PRIORITY+1;
    public static final int TRAVEL_REMINDER_PRIORITY = DESTINATION_RECOMMEND_PRIORITY + 1;

    public static final int WX_LOGIN_REMINDER_PRIORITY = TRAVEL_REMINDER_PRIORITY + 1;
    public static final int OFFLINE_MAP_REMINDER_PRIORITY = WX_LOGIN_REMINDER_PRIORITY + 1;
    public static final int OTA_REMINDER_PRIORITY = OFFLINE_MAP_REMINDER_PRIORITY + 1;
    
    //默认优先级
    public static final int DEFAULT_PRIORITY = 1;
}
