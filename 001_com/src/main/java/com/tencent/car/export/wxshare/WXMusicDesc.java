package com.tencent.car.export.wxshare;

/**
 * A piece of music to share: its url, message title and description, and the cover image as an
 * encoded string.
 */
public class WXMusicDesc {
    public String musicUrl;

    public String title;

    public String description;

    public String thumbData;
}
