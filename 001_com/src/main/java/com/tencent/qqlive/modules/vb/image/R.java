package com.tencent.qqlive.modules.vb.image;

public class R {
    public static int styleable;
}
