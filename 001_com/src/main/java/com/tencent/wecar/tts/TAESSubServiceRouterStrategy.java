/*
 * Finds the services answering an action and orders them by the caller's package list; the first
 * match is the host service. Results live in one list that each scan replaces and
 * getHostServiceInfo reads.
 */
package com.tencent.wecar.tts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 在候选包中查找提供某 action 的服务, 按候选包的先后排序; 排在最前的是宿主服务
 */
public class TAESSubServiceRouterStrategy {

    private final List<ServiceItemInfo> mServices = new ArrayList<>();

    public List<ServiceItemInfo> scanAndSortService(Context context, String action, List<String> packages) {
        // The same list is cleared and returned on every call, so a previously returned list
        // changes on the next scan.
        mServices.clear();
        List<ResolveInfo> resolved = context.getPackageManager().queryIntentServices(new Intent(action), 0);
        if (resolved == null) {
            return mServices;
        }
        // Packages drive the outer loop, so order follows the package list, not the resolver; with
        // packages [A, B] and services found in B then A, A's comes first.
        for (String pkg : packages) {
            for (ResolveInfo info : resolved) {
                if (info.serviceInfo != null && pkg.equals(info.serviceInfo.packageName)) {
                    Intent intent = new Intent(action);
                    // An explicit component makes the intent bind to this exact service.
                    intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
                    mServices.add(new ServiceItemInfo(intent, pkg));
                }
            }
        }
        return mServices;
    }

    public ServiceItemInfo getHostServiceInfo() {
        // Null before any scan or when no package matched.
        return mServices.isEmpty() ? null : mServices.get(0);
    }
}
