/*
 * Holds the locally stored list of navigation voices: banner links, and groups that each hold
 * voice items with optional share details. Each item's static toItem turns it into a
 * NaviVoiceList.NaviVoiceItem, building a new NaviVoiceList.ShareInfo when one is present. The
 * toString methods nest: the outer list prints its groups, each group prints its items through
 * ArrayList.toString, and each item prints its share info. All fields are public and mutable, with
 * no checks.
 */
package com.tencent.navibiz.bean.setting;

import androidx.annotation.Keep;

import com.tencent.pangu.offlinedata.NaviVoiceList;

import java.util.ArrayList;

@Keep
public class LocalNaviVoiceList {
    public String bannerIconUrl;
    public String bannerH5Url;
    /**
     * Stays null until a caller assigns it, because nothing in this class creates the list.
     */
    public ArrayList<LocalNaviVoiceGroup> groupList;

    public static class LocalNaviVoiceGroup {
        public String groupName;
        public int groupType;
        /**
         * Stays null until assigned, and then prints through each item's own toString.
         */
        public ArrayList<LocalNaviVoiceItem> voiceList;

        @Override
        public String toString() {
            return "NaviVoiceGroup{" +
                    "groupName='" + groupName + '\'' +
                    ", groupType=" + groupType +
                    ", voiceList=" + voiceList +
                    '}';
        }
    }

    public static class ShareInfo {
        /**
         * 分享渠道
         */
        public String channel;

        /**
         * 分享节点标题
         */
        public String title;

        /**
         * 分享内容节点
         */
        public String content;

        /**
         * 分享跳转链接节点
         */
        public String detailUrl;

        /**
         * 分享Icon节点
         */
        public String shareIcon;

        /**
         * 分享图节点
         */
        public String cardPicture;

        @Override
        public String toString() {
            return "ShareInfo{" +
                    "channel='" + channel + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", detailUrl='" + detailUrl + '\'' +
                    ", shareIcon='" + shareIcon + '\'' +
                    ", cardPicture='" + cardPicture + '\'' +
                    '}';
        }
    }

    // 导航语音简单的下载记录
    public static class LocalNaviVoiceItem {
        public long voiceId;
        public long detailId;
        public long voiceSize;
        public String voiceMd5;
        public int voiceVersion;
        public int voiceType;
        public String cityCode;
        public int recommend;
        public int speed;
        public int priority;
        public int special;
        public int forceShowType;
        public String relateNameKey;
        public String voiceBackgroundImage;
        public String title;
        public String introduceTitle;
        public String voiceIcon;
        public String introduceUrl;
        public String voiceUrl;
        public String url;
        public String hotLink;
        /**
         * May be null. toItem checks for null before it reads the share fields.
         */
        public ShareInfo shareInfo;

        /**
         * Copies the fields one at a time into a new NaviVoiceList.NaviVoiceItem. The argument
         * must not be null, because its fields are read at once. Strings are copied as references,
         * which is harmless because strings are immutable.
         */
        public static NaviVoiceList.NaviVoiceItem toItem(LocalNaviVoiceItem localItem) {
            NaviVoiceList.NaviVoiceItem item = new NaviVoiceList.NaviVoiceItem();
            item.voiceId = localItem.voiceId;
            item.detailId = localItem.detailId;
            item.voiceSize = localItem.voiceSize;
            item.voiceMd5 = localItem.voiceMd5;
            item.voiceVersion = localItem.voiceVersion;
            item.voiceType = localItem.voiceType;
            item.cityCode = localItem.cityCode;
            item.recommend = localItem.recommend;
            item.speed = localItem.speed;
            item.priority = localItem.priority;
            item.special = localItem.special;
            item.forceShowType = localItem.forceShowType;
            item.relateNameKey = localItem.relateNameKey;
            item.voiceBackgroundImage = localItem.voiceBackgroundImage;
            item.title = localItem.title;
            item.introduceTitle = localItem.introduceTitle;
            item.voiceIcon = localItem.voiceIcon;
            item.introduceUrl = localItem.introduceUrl;
            item.voiceUrl = localItem.voiceUrl;
            item.hotLink = localItem.hotLink;
            // A new share object is created and attached only when the source has one. Otherwise
            // item.shareInfo keeps whatever the new NaviVoiceItem starts with.
            if (localItem.shareInfo != null) {
                NaviVoiceList.ShareInfo shareInfo = new NaviVoiceList.ShareInfo();
                // The share object is attached before its fields are filled. It is the same object
                // either way, so the order does not affect the result.
                item.shareInfo = shareInfo;
                shareInfo.channel = localItem.shareInfo.channel;
                shareInfo.title = localItem.shareInfo.title;
                shareInfo.content = localItem.shareInfo.content;
                shareInfo.detailUrl = localItem.shareInfo.detailUrl;
                shareInfo.shareIcon = localItem.shareInfo.shareIcon;
                shareInfo.cardPicture = localItem.shareInfo.cardPicture;
            }

            return item;
        }

        @Override
        public String toString() {
            return "NaviVoiceItem{" +
                    "voiceId=" + voiceId +
                    ", detailId=" + detailId +
                    ", voiceSize=" + voiceSize +
                    ", voiceMd5='" + voiceMd5 + '\'' +
                    ", voiceVersion=" + voiceVersion +
                    ", voiceType=" + voiceType +
                    ", cityCode='" + cityCode + '\'' +
                    ", recommend=" + recommend +
                    ", speed=" + speed +
                    ", priority=" + priority +
                    ", special=" + special +
                    ", forceShowType=" + forceShowType +
                    ", relateNameKey='" + relateNameKey + '\'' +
                    ", voiceBackgroundImage='" + voiceBackgroundImage + '\'' +
                    ", title='" + title + '\'' +
                    ", introduceTitle='" + introduceTitle + '\'' +
                    ", voiceIcon='" + voiceIcon + '\'' +
                    ", introduceUrl='" + introduceUrl + '\'' +
                    ", voiceUrl='" + voiceUrl + '\'' +
                    ", url='" + url + '\'' +
                    ", hotLink='" + hotLink + '\'' +
                    ", shareInfo=" + shareInfo +
                    '}';
        }

        /**
         * Arguments are positional and many share a type. For example, seven ints run from
         * voiceVersion through forceShowType, so swapping two of them compiles silently.
         */
        public LocalNaviVoiceItem(long voiceId, long detailId, long voiceSize, String voiceMd5, int voiceVersion, int voiceType, String cityCode, int recommend, int speed, int priority, int special, int forceShowType, String relateNameKey, String voiceBackgroundImage, String title, String introduceTitle, String voiceIcon, String introduceUrl, String voiceUrl, String url, String hotLink, ShareInfo shareInfo) {
            this.voiceId = voiceId;
            this.detailId = detailId;
            this.voiceSize = voiceSize;
            this.voiceMd5 = voiceMd5;
            this.voiceVersion = voiceVersion;
            this.voiceType = voiceType;
            this.cityCode = cityCode;
            this.recommend = recommend;
            this.speed = speed;
            this.priority = priority;
            this.special = special;
            this.forceShowType = forceShowType;
            this.relateNameKey = relateNameKey;
            this.voiceBackgroundImage = voiceBackgroundImage;
            this.title = title;
            this.introduceTitle = introduceTitle;
            this.voiceIcon = voiceIcon;
            this.introduceUrl = introduceUrl;
            this.voiceUrl = voiceUrl;
            this.url = url;
            this.hotLink = hotLink;
            this.shareInfo = shareInfo;
        }

        /**
         * Leaves every field at its Java default, 0 or null, for callers that set the public
         * fields directly.
         */
        public LocalNaviVoiceItem() {
        }
    }

    /**
     * Prints only the banner links and the group list. The group list expands in turn to the
     * groups and items through their own toString methods.
     */
    @Override
    public String toString() {
        return "NaviVoiceList{" +
                "bannerIconUrl='" + bannerIconUrl + '\'' +
                ", bannerH5Url='" + bannerH5Url + '\'' +
                ", groupList=" + groupList +
                '}';
    }
}
