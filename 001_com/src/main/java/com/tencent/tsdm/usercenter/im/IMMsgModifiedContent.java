/*
 * Holds a structured message body: a template id plus optional payloads such as a place, a
 * recommendation summary, a route list, a travel guide, a quoted message, vote info and team chat
 * data. Every field is null until set. Nothing here links templateId to the payloads that are
 * filled, so readers must null-check each payload. The class is a plain mutable bean with getters
 * and setters and no logic beyond toString.
 */
package com.tencent.tsdm.usercenter.im;

import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRecommendPoiSummary;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTeamChatData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;

import java.util.List;

public class IMMsgModifiedContent {
    /**
     * Plain string; no code here maps a given id to which payload fields get filled.
     */
    private String templateId;
    private AiPoiInfo aiPoiInfo;
    private String summary;
    private String title;
    private List<CraftAiRouteInfo> routeInfoList;
    private CraftAiTravelGuideData travelGuideData;
    private IMQuoteMessage quoteMessage;

    private AiRecommendPoiSummary aiRecommendPoiSummary;

    private IMVoteInfo voteInfo;

    private CraftAiTeamChatData teamChatData;

    public AiPoiInfo getAiPoiInfo() {
        return aiPoiInfo;
    }

    public AiRecommendPoiSummary getAiRecommendPoiSummary() {
        return aiRecommendPoiSummary;
    }

    public IMQuoteMessage getQuoteMessage() {
        return quoteMessage;
    }

    /**
     * Returns the stored list itself. setRouteInfoList likewise keeps the given list without
     * copying, unlike IMMessage.setAtUserIds, so changes made by the caller on either side show up
     * here.
     */
    public List<CraftAiRouteInfo> getRouteInfoList() {
        return routeInfoList;
    }

    public String getSummary() {
        return summary;
    }

    public CraftAiTeamChatData getTeamChatData() {
        return teamChatData;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public CraftAiTravelGuideData getTravelGuideData() {
        return travelGuideData;
    }

    public IMVoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setAiPoiInfo(AiPoiInfo aiPoiInfo) {
        this.aiPoiInfo = aiPoiInfo;
    }

    public void setAiRecommendPoiSummary(AiRecommendPoiSummary aiRecommendPoiSummary) {
        this.aiRecommendPoiSummary = aiRecommendPoiSummary;
    }

    public void setQuoteMessage(IMQuoteMessage quoteMessage) {
        this.quoteMessage = quoteMessage;
    }

    public void setRouteInfoList(List<CraftAiRouteInfo> routeInfoList) {
        this.routeInfoList = routeInfoList;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTeamChatData(CraftAiTeamChatData teamChatData) {
        this.teamChatData = teamChatData;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTravelGuideData(CraftAiTravelGuideData travelGuideData) {
        this.travelGuideData = travelGuideData;
    }

    public void setVoteInfo(IMVoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    @Override
    public String toString() {
        // Prints every field, relying on each payload type's own toString. Null payloads print as
        // null.
        return "IMMsgModifiedContent{" +
                "templateId='" + templateId + '\'' +
                ", aiPoiInfo=" + aiPoiInfo +
                ", summary='" + summary + '\'' +
                ", title='" + title + '\'' +
                ", routeInfoList=" + routeInfoList +
                ", travelGuideData=" + travelGuideData +
                ", quoteMessage=" + quoteMessage +
                ", aiRecommendPoiSummary=" + aiRecommendPoiSummary +
                ", voteInfo=" + voteInfo +
                ", teamChatData=" + teamChatData +
                '}';
    }
}
