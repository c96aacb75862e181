package com.tencent.rmonitor.base.meta;

import android.app.Application;
import com.tencent.bugly.common.meta.UserMeta;

/**
 * Stand-in for the maker's performance monitoring SDK: BaseInfo, with the members the app calls.
 */
public class BaseInfo {
    public static Application app;

    public static UserMeta userMeta;
}
