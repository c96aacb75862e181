/*
 * Mutable pair of strings for one update event; the constructor sets both public fields.
 */
package com.tencent.sota.eventupload;

/**
 * 一条升级事件：升级项的统计标签与事件标识
 */
public class SotaEventBean {
    public String statTag;
    public String eventFlag;

    public SotaEventBean(String statTag, String eventFlag) {
        this.statTag = statTag;
        this.eventFlag = eventFlag;
    }
}
