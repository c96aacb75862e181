/*
 * Carries a configurable list of color-map tag entries as a plain bean under BaseConfigInfo. Each
 * entry holds a tag, a tag type, a description and a priority. The getter and setter pass the list
 * reference through unchanged, and toString builds on each entry's own toString for logging.
 */
package com.tencent.navibiz.bean.config;

import androidx.annotation.Keep;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.List;

/**
 * 色彩地图tag可配
 */
@Keep
public class RichTagInfo extends BaseConfigInfo {

    /**
     * Stays null until setRichTags is called, because no empty default list is assigned.
     */
    private List<RichTagBean> richTags;

    public List<RichTagBean> getRichTags() {
        return richTags;
    }

    public void setRichTags(List<RichTagBean> richTags) {
        this.richTags = richTags;
    }

    @Override
    public String toString() {
        return "RichTagInfo{" +
                "richTags=" + richTags +
                '}';
    }

    /**
     * The int fields default to 0 and description defaults to null until set.
     */
    public static class RichTagBean {
        private int tag;
        private int tagType;
        private java.lang.String description;
        private int priority;

        public java.lang.String getDescription() {
            return description;
        }

        public int getPriority() {
            return priority;
        }

        public int getTag() {
            return tag;
        }

        public int getTagType() {
            return tagType;
        }

        public void setDescription(java.lang.String description) {
            this.description = description;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
        }

        @Override
        public java.lang.String toString() {
            // For example, tag 1, tagType 2, description "a" and priority 3 give
            // RichTagBean{tag=1, tagType=2, description='a', priority=3}. A null description
            // prints as 'null'.
            return "RichTagBean{" +
                    "tag=" + tag +
                    ", tagType=" + tagType +
                    ", description='" + description + '\'' +
                    ", priority=" + priority +
                    '}';
        }
    }
}
