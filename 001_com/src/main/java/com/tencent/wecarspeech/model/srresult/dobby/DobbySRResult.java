/*
 * Adds scene, action, response text and speak text to the base result, and defines the integer
 * query-type codes that subclasses such as the navigation result store in their queryType field.
 */
package com.tencent.wecarspeech.model.srresult.dobby;

import android.support.annotation.Keep;

import com.tencent.wecarspeech.model.srresult.SRResult;

@Keep
public class DobbySRResult extends SRResult{

    /**
     * Codes run from INVALID at -1, then 1 through 26 with no gaps, so a new code can take 27
     * without clashing.
     */
    public interface QueryType {
        int INVALID = -1;
        int NAVI = 1;//导航相关
        int TRAFFIC_RESTRICTION_QUERY = 2;//限行查询
        int SEARCH_ON_THE_WAY = 3;//沿途搜索
        int ADD_POI_NONE = 4;//添加第三个点到行程的前部
        int ADD_POI_DEST = 5;//添加第三个点到行程的尾部
        int ADD_POI_VIA = 6;//添加途经点
        int ADD_POI_VIA_DEST = 7;//仅仅添加目的地
        int ADD_FAVORITE = 8;//添加常用地址
        int ADD_FAVORITE_HOME = 9;//添加常用地址 家
        int ADD_FAVORITE_COMPANY = 10;//添加常用地址 公司
        int ADD_FAVORITE_FLEET = 11;//添加常用地址 车队
        int ASK_DISTANCE_TIME = 12;//查询距离时长
        int ASK_FROM_TO_DISTANCE_TIME = 13;//查询两点间距离时长
        int POI_SEARCH = 14;//搜索指定poi
        int SURROUND_SEARCH = 15;//周边搜索
        int SELF_POSITIONING = 16;//自我定位
        int JOIN_FLEET = 17;//加入车队
        int CANCEL_FLEET = 18;//解散车队
        int START_FLEET =  19;//发起车队
        int JOIN_LAST_FLEET = 20;//语音再次加入上次的车队
        int SPEED_LIMIT = 21;//查询当前道路限速
        int  NAV_TO_HOME= 22;//直接导航回家
        int  NAV_TO_COMPANY= 23;//直接导航回公司
        int  NAV_TO_FLEET= 24;//直接导航回车队
        int  QUERY_ROAD_TRAFFIC= 25;//查询路途状况
        int  ADD_POI_END_NEARBY= 26;//查询目的地附近的poi
    }

    /**
     * These four strings start empty rather than null, so callers can concatenate or compare them
     * without null checks unless null is assigned later.
     */
    public String scene = "";
    public String action = "";
    public String responseText = ""; // 识别用主要内容
    public String speakText = ""; // 识别用播报语音

    @Override
    public String toString() {
        // Prints the base fields plus action; scene, responseText and speakText are left out.
        return "DobbySRResult [mRawText=" + mRawText + ", mFocus=" + mFocus
                + ", mOperation=" + mOperation + ", action=" + action +"]";
    }
}
