package com.tencent.wecarnavi.navisdk.fastui.base;

/** A message of the fast UI: what it is about, and the data it carries. */
public class BaseMessages {

    public int what;
    public Object obj;
}
