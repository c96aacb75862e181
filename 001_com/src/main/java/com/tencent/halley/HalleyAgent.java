/*
 * Holds the app identity and the domain list for the access scheduler in static fields that init
 * fills. Init checks its required arguments first, so a failed call changes no fields. Each
 * successful call replaces all earlier values, including the domain list.
 */
package com.tencent.halley;

import android.content.Context;

import com.tencent.halley.common.HalleyInitException;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the access scheduler: keeps the app's identity and the domains it schedules.
 */
public class HalleyAgent {
    public static Context appContext;
    public static String appId;
    public static String channel;
    public static String guid;
    /**
     * The list object is final and is never replaced; init clears it and refills it in place.
     */
    public static final List<String> domains = new ArrayList<>();

    public static synchronized void init(Context context, String appId, String channel, String guid,
                                         List<String> domains, Object extra) throws HalleyInitException {
        // A null context, a null appId or an empty appId throws before any field is written.
        if (context == null || appId == null || appId.isEmpty()) {
            throw new HalleyInitException("context and appId are required");
        }
        // The application context is stored instead of the one passed in, so a short-lived context
        // given by the caller is not held.
        HalleyAgent.appContext = context.getApplicationContext();
        HalleyAgent.appId = appId;
        HalleyAgent.channel = channel;
        HalleyAgent.guid = guid;
        // Clearing first means a null domains argument leaves the list empty, and no domain is
        // carried over from an earlier call.
        HalleyAgent.domains.clear();
        if (domains != null) {
            HalleyAgent.domains.addAll(domains);
        }
    }
}
