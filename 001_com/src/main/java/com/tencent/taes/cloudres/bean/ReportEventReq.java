/*
 * Request body for reporting download events: client info, API version, and a list of events.
 */
package com.tencent.taes.cloudres.bean;

import com.tencent.taes.cloudres.tools.ClientInfoCollector;

import java.util.List;

/**
 * 下载事件上报请求
 */
public class ReportEventReq {

    /**
     * Fields are write-only here; no getters read them back.
     */
    private ClientInfoCollector.ClientInfo clientInfo;
    private String apiVer;
    private List<EventInfoBean> eventInfos;

    public void setClientInfo(ClientInfoCollector.ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setApiVer(String apiVer) {
        this.apiVer = apiVer;
    }

    public void setEventInfos(List<EventInfoBean> eventInfos) {
        this.eventInfos = eventInfos;
    }

    /**
     * One event given as a stat tag and an event code, both strings.
     */
    public static class EventInfoBean {

        private String statTag;
        private String eventCode;

        public void setStatTag(String statTag) {
            this.statTag = statTag;
        }

        public void setEventCode(String eventCode) {
            this.eventCode = eventCode;
        }
    }
}
