/*
 * Extends SimpleTtsBean so that one list can hold both category headers and voice entries, told
 * apart by viewType. One constructor builds a header. Three constructors build voice items, taking
 * the background from a drawable ID, from a URL, or from a preset VoiceDataEnum. equals and
 * hashCode use the same five identity fields. Display-only state such as isChosen and the
 * background fields is left out of both, so changing it does not change identity.
 */
package com.tencent.navibiz.bean.setting;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * ui层显示个性化主题语音的类，为了实现分类目录，扩充<code>SimpleTtsBean</code>的功能
 */
@Keep
public class ThemeTtsBean extends SimpleTtsBean {

    /**
     * 类型：分类栏目
     */
    public static final int VIEW_TYPE_CATEGORY = 0;
    /**
     * 类型：具体主题项
     */
    public static final int VIEW_TYPE_VOICE_ITEM = 1;

    public String category;
    /**
     * 视图类型：<code>VIEW_TYPE_CATEGORY</code>或<code>VIEW_TYPE_VOICE_ITEM</code>
     */
    public int viewType;
    /**
     * Set only by the drawable-ID and enum constructors. It stays 0 when an item is built from a
     * URL.
     */
    public int bgResId;
    /**
     * Set only by the URL constructor. It stays null for the other ways of building an item.
     */
    public String bgResUrl;
    public boolean isChosen;


    // 视图类型为分类目录时的构造
    public ThemeTtsBean(String category) {
        this.category = category;
        this.viewType = VIEW_TYPE_CATEGORY;
    }

    // 下面三个为视图类型为VIEW_TYPE_VOICE_ITEM时的构造
    public ThemeTtsBean(String voiceId, String voiceName, int bgResId, long voiceSize, boolean isPresetVoice) {
        this.voiceId = voiceId;
        this.voiceName = voiceName;
        this.bgResId = bgResId;
        this.voiceSize = voiceSize;
        this.viewType = VIEW_TYPE_VOICE_ITEM;
        this.isPresetVoice = isPresetVoice;
    }
    
    public ThemeTtsBean(String voiceId, String voiceName, String bgResUrl, long voiceSize, boolean isPresetVoice) {
        this.voiceId = voiceId;
        this.voiceName = voiceName;
        this.bgResUrl = bgResUrl;
        this.voiceSize = voiceSize;
        this.viewType = VIEW_TYPE_VOICE_ITEM;
        this.isPresetVoice = isPresetVoice;
    }

    /**
     * Takes the ID, name and drawable from the enum constant. bgResId is 0 if the constant was
     * built with the two-argument enum constructor. The argument must not be null.
     */
    public ThemeTtsBean(VoiceDataEnum voiceDataEnum, long voiceSize, boolean isPresetVoice) {
        this.voiceId = voiceDataEnum.bttsVoiceId;
        this.voiceName = voiceDataEnum.voiceName;
        this.bgResId = voiceDataEnum.bgResId;
        this.voiceSize = voiceSize;
        this.viewType = VIEW_TYPE_VOICE_ITEM;
        this.isPresetVoice = isPresetVoice;
    }

    /**
     * viewType defaults to 0, which equals VIEW_TYPE_CATEGORY, so an object built this way reports
     * isCategory() as true until viewType is set.
     */
    public ThemeTtsBean() {
    }

    public boolean isCategory() {
        return viewType == VIEW_TYPE_CATEGORY;
    }

    public boolean isVoiceItem() {
        return viewType == VIEW_TYPE_VOICE_ITEM;
    }

    /**
     * 判断是否为相同的语音，比较<code>viewType</code>、<code>category</code>、<code>voiceId</code>、<code>voiceName</code>和<code>voiceMd5</code>
     * 是则TRUE，否则FALSE
     * @param o <code>ThemeTtsBean</code> obj
     * @return TRUE: 它们是相同的ThemeTtsBean <br> FALSE: ①非ThemeTtsBean实例 ②它们不是相同的ThemeTtsBean
     */
    @Override
    public boolean equals(Object o) {
        // A header and a voice item never compare equal, because viewType is checked first.
        // Subclass instances pass the instanceof test and are compared on the same five fields.
        if (this == o) {
            return true;
        }
        // instanceof会把判定null也算为false
        if (!(o instanceof ThemeTtsBean)) {
            return false;
        }
        ThemeTtsBean that = (ThemeTtsBean) o;
        return (this.viewType == that.viewType) && Objects.equals(this.category, that.category) && Objects.equals(voiceId, that.voiceId) && Objects.equals(voiceName, that.voiceName) && Objects.equals(voiceMd5, that.voiceMd5);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal beans always give equal hashes.
        return Objects.hash(category, viewType, voiceId, voiceName, voiceMd5);
    }

    @Override
    public String toString() {
        return "ThemeTtsBean{" +
                "category='" + category + '\'' +
                ", viewType=" + viewType +
                ", bgResId=" + bgResId +
                ", bgResUrl=" + bgResUrl +
                ", isChosen=" + isChosen +
                ", voiceId='" + voiceId + '\'' +
                ", voiceName='" + voiceName + '\'' +
                ", voiceMd5='" + voiceMd5 + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", introduceUrl='" + introduceUrl + '\'' +
                ", voiceSize=" + voiceSize +
                ", voiceType=" + voiceType +
                ", isPresetVoice=" + isPresetVoice +
                ", downloadState=" + downloadState +
                ", downloadProgress=" + getDownloadStateStr() +
                '}';
    }
}
