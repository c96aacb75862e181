/*
 * Plain data model for a navigation-voice list: banner URLs plus groups, each holding voice items
 * that may carry share details. It is delivered through NaviVoiceListener.onResult and does
 * nothing beyond toString, which nests each level's text inside its parent's.
 */
package com.tencent.pangu.offlinedata;

import java.util.ArrayList;

public class NaviVoiceList {
    public String bannerH5Url;
    public String bannerIconUrl;
    /**
     * May be null, in which case toString prints null instead of the groups.
     */
    public ArrayList<NaviVoiceGroup> groupList;

    /**
     * One group of voice items with a name and an integer type.
     */
    public static class NaviVoiceGroup {
        public String groupName;
        public int groupType;
        public ArrayList<NaviVoiceItem> voiceList;

        /**
         * The list prints through ArrayList.toString, so each item's own toString appears inside
         * brackets, separated by commas.
         */
        @Override
        public String toString() {
            return "NaviVoiceGroup{groupName='" + this.groupName + "', groupType=" + this.groupType + ", voiceList="
                    + this.voiceList + "}";
        }
    }

    /**
     * A single voice entry: ids, size, MD5, version, numeric flags, and display, link and share
     * fields.
     */
    public static class NaviVoiceItem {
        public String cityCode;
        public long detailId;
        public int forceShowType;
        public String hotLink;
        public String introduceTitle;
        public String introduceUrl;
        public int priority;
        public int recommend;
        public String relateNameKey;
        public ShareInfo shareInfo;
        public int special;
        public int speed;
        public String title;
        public String url;
        public String voiceBackgroundImage;
        public String voiceIcon;
        public long voiceId;
        public String voiceMd5;
        public long voiceSize;
        public int voiceType;
        public String voiceUrl;
        public int voiceVersion;

        /**
         * String fields are wrapped in single quotes and numbers are not, so a null string prints
         * as 'null' and can't be told apart from the text null; shareInfo is appended through its
         * own toString.
         */
        @Override
        public String toString() {
            return "NaviVoiceItem{voiceId=" + this.voiceId + ", detailId=" + this.detailId + ", voiceSize="
                    + this.voiceSize + ", voiceMd5='" + this.voiceMd5 + "', voiceVersion=" + this.voiceVersion
                    + ", voiceType=" + this.voiceType + ", cityCode='" + this.cityCode + "', recommend="
                    + this.recommend + ", speed=" + this.speed + ", priority=" + this.priority + ", special="
                    + this.special + ", forceShowType=" + this.forceShowType + ", relateNameKey='"
                    + this.relateNameKey + "', voiceBackgroundImage='" + this.voiceBackgroundImage + "', title='"
                    + this.title + "', introduceTitle='" + this.introduceTitle + "', voiceIcon='" + this.voiceIcon
                    + "', introduceUrl='" + this.introduceUrl + "', voiceUrl='" + this.voiceUrl + "', url='"
                    + this.url + "', hotLink='" + this.hotLink + "', shareInfo=" + this.shareInfo + "}";
        }
    }

    /**
     * Share details attached to a voice item.
     */
    public static class ShareInfo {
        public String cardPicture;
        public String channel;
        public String content;
        public String detailUrl;
        public String shareIcon;
        public String title;

        @Override
        public String toString() {
            return "ShareInfo{channel='" + this.channel + "', title='" + this.title + "', content='" + this.content
                    + "', detailUrl='" + this.detailUrl + "', shareIcon='" + this.shareIcon + "', cardPicture='"
                    + this.cardPicture + "'}";
        }
    }

    /**
     * Prints the banner URLs and the whole group tree, which can be long for large lists.
     */
    @Override
    public String toString() {
        return "NaviVoiceList{bannerIconUrl='" + this.bannerIconUrl + "', bannerH5Url='" + this.bannerH5Url
                + "', groupList=" + this.groupList + "}";
    }
}
