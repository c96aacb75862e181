/*
 * Holds the pieces of an endpoint URL and builds either the original form, which is head plus
 * tail, or a rewritten form, which is prefix plus middle plus tail with each piece trimmed.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

public class ReforwardUrl {

    public String mUrlHead;

    public String mUrlTail;

    public String mUrlPrefix;

    public String mUrlMiddle;

    public boolean mRedirectEnabled;

    public ReforwardUrl(String head, String tail, String prefix, String middle, boolean enabled) {
        mUrlHead = head;
        mUrlTail = tail;
        mUrlPrefix = prefix;
        mUrlMiddle = middle;
        mRedirectEnabled = enabled;
    }

    /**
     * Falls back to the original URL when redirection is off or the prefix is null or empty. For
     * example, prefix "a/", a null middle and tail " b" give "a/b". Every branch logs the original
     * and returned URLs.
     */
    public String getReforwardUrl() {
        if (!mRedirectEnabled) {
            TXLogUtil.logWarn("getReforwardUrl，oriurl：" + getOriginalUrl() + "；ReforwardUrl：" + getOriginalUrl());
            return getOriginalUrl();
        }
        if (mUrlPrefix == null || mUrlPrefix.isEmpty()) {
            TXLogUtil.logWarn("getReforwardUrl-1，oriurl：" + getOriginalUrl() + "；ReforwardUrl：" + getOriginalUrl());
            return getOriginalUrl();
        }
        StringBuffer rewriteUrl = new StringBuffer(mUrlPrefix.trim());
        if (mUrlMiddle != null) {
            rewriteUrl.append(mUrlMiddle.trim());
        }
        if (mUrlTail != null) {
            rewriteUrl.append(mUrlTail.trim());
        }
        TXLogUtil.logWarn("getReforwardUrl-2，oriurl：" + getOriginalUrl() + "；ReforwardUrl：" + rewriteUrl.toString());
        return rewriteUrl.toString();
    }

    /**
     * Trims only when both head and tail exist. A head alone is returned untrimmed, and a missing
     * head gives null even when a tail is set.
     */
    public String getOriginalUrl() {
        if (mUrlHead != null && mUrlTail != null) {
            return mUrlHead.trim() + mUrlTail.trim();
        } else if (mUrlHead != null) {
            return mUrlHead;
        } else {
            return null;
        }
    }
}
