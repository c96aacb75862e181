/*
 * Holds the fields of a banner-scene message's content, filled by Gson from the JSON object
 * ActivityInfo parses when the scene is banner; the fields are public and also exposed through
 * getters.
 */
package com.tencent.tsdm.usercenter.constants;

import com.google.gson.annotations.SerializedName;

/**
 * 福利Banner场景content解析内容
 */

public class BannerContent {
    /**
     * Each field stays null when its JSON key is absent, so readers should allow for a banner with
     * no title, icon or button.
     */
    @SerializedName("title")
    public String title;   // title字段

    @SerializedName("icon_url")
    public String iconUrl;   // icon_url字段

    @SerializedName("button_text")
    public String buttonText;   // button_text字段

    @SerializedName("button_url")
    public String buttonUrl;   // button_url字段

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "BannerContent{" +
                "title='" + title + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", buttonUrl='" + buttonUrl + '\'' +
                '}';
    }
}
