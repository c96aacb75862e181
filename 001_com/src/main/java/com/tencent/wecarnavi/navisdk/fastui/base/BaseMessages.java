package com.tencent.wecarnavi.navisdk.fastui.base;

/** A message of the fast UI: what it is about, and the data it carries. */
public class BaseMessages {

    public int what;
    public Object obj;
    public int arg1;
    public int arg2;

    public static BaseMessages obtain(int what, int arg1, int arg2) {
        BaseMessages message = new BaseMessages();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        return message;
    }
}
