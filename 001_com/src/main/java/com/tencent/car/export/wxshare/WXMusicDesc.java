package com.tencent.car.export.wxshare;

public class WXMusicDesc {
    public int musicUrl;

    public int title;

    public int description;

    public int thumbData;
}
