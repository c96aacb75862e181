package com.tencent.car.export.wxshare;

/**
 * A mini program to share: its original id, page path, message title and description, and the
 * cover image as an encoded string.
 */
public class WXMiniProgrammDesc {
    public String username;

    public String path;

    public String title;

    public String description;

    public String thumbIcon;

    public String extraInfoJson;
}
