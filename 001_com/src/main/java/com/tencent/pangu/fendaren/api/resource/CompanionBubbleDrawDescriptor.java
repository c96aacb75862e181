/*
 * Companion-route bubble descriptor: adds time, distance, fee and traffic-light differences, a
 * recommend label and flag, and a scene type, with the bubble type fixed to 2.
 */
package com.tencent.pangu.fendaren.api.resource;

import android.text.TextUtils;

public class CompanionBubbleDrawDescriptor extends BubbleDrawDescriptor
{
    public CompanionBubbleDrawDescriptor()
    {
        setBubbleType((short) 2);
    }

    public String getTag()
    {
        return "CompanionBubbleDrawDescriptor";
    }

    @Override
    public boolean isValid()
    {
        // TextUtils.isEmpty treats null and "" alike. Time and distance differences are both
        // required, and either a fee or a light difference suffices. Time "快2分钟", distance
        // "多0.3公里", a null fee and a non-empty light difference pass; with both fee and light
        // empty the check fails. recommend_label, is_recommended and scene_type are not checked.
        return (!TextUtils.isEmpty(time_diff)
                && !TextUtils.isEmpty(distance_diff)
                && (!TextUtils.isEmpty(fee_diff) || !TextUtils.isEmpty(light_diff))
                && (getBubbleType() == 2));
    }

    @Override
    public String toString()
    {
        return getTag() + "{" +
                "time_diff=" + time_diff +
                ", recommend_label=" + recommend_label +
                ", distance_diff=" + distance_diff +
                ", fee_diff=" + fee_diff +
                ", light_diff=" + light_diff +
                ", is_recommended=" + is_recommended +
                ", scene_type=" + scene_type +
                "," + super.toString() +
                '}';
    }

    /**
     * 推荐标签
     */
    public String recommend_label;

    /**
     * 大气泡-时间差
     * 如"快2分钟"等
     */
    public String time_diff;

    /**
     * 大气泡-距离差
     * 如"多0.3公里"等
     */
    public String distance_diff;

    /**
     * 大气泡-打车费差
     * 多数情况使用该字段，如"省约5元"、"打车费相同"等
     */
    public String fee_diff;

    /**
     * 大气泡-红绿灯差
     * 优先使用打车费，红绿灯做备选
     */
    public String light_diff;

    /**
     * 是否被推荐
     */
    public boolean is_recommended = false;

    /**
     * 多方案场景类型
     * - 0-双方案
     * - 1-三方案
     */
    public int scene_type = 0;
}
