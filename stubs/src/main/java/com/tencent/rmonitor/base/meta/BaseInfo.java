/**
 * Stand-in for the maker's performance monitoring SDK: BaseInfo, the application and user facts the SDK was started with.
 */
package com.tencent.rmonitor.base.meta;

import android.app.Application;

import com.tencent.bugly.common.meta.UserMeta;

public class BaseInfo {
    public static Application app;
    public static UserMeta userMeta = new UserMeta();
}
