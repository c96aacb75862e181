/*
 * Holds the title, text, icon and link of an inbox message's content, filled by Gson when
 * ActivityInfo parses a message whose scene is inbox.
 */
package com.tencent.tsdm.usercenter.constants;

import com.google.gson.annotations.SerializedName;

/**
 * 消息列表场景content解析内容
 */

public class InboxContent {
    @SerializedName("title")
    public String title;   // title字段

    /**
     * This content key sits inside the message's own content object, so it is the inbox text, not
     * the raw JSON that RawMessage holds.
     */
    @SerializedName("content")
    public String content;   // content字段

    @SerializedName("icon_url")
    public String iconUrl;   // icon_url字段

    @SerializedName("link_url")
    public String linkUrl;   // link_url字段

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "InboxContent{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", icon_url='" + iconUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
