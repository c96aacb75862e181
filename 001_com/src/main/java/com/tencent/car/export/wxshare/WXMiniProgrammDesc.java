package com.tencent.car.export.wxshare;

public class WXMiniProgrammDesc {
    public int username;

    public int path;

    public int title;

    public int description;

    public int thumbIcon;
}
