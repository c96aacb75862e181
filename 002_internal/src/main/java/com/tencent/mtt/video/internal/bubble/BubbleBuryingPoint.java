/*
 * Maps a bubble's position type to a position id and to statistics event names, builds a
 * video-list link, and opens bubble clicks in the browser. Every method is static and keeps no
 * state. The integer posType picks the branch in each method, and titleType becomes a suffix, via
 * VideoUtils.getSuffixByType, that is added to some event names. A click goes through
 * handleBubbleClick, which either starts the browser's main activity or, for types 19 and 20,
 * hands off to launchIntentUrl. On both routes reportAdAction runs only after the launch succeeds.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.tbs.common.stat.TBSStatManager;

public class BubbleBuryingPoint {
    /**
     * Unlisted position types fall back to "3"; for example posType 18 yields "3005" and posType 4
     * yields "3".
     */
    public static String getPosId(int posType) {
        String posId = "3";
        switch (posType) {
            case 1:
            case 13:
            case 17:
                posId = "3001";
                break;
            case 5:
                posId = "3003";
                break;
            case 15:
            case 18:
                posId = "3005";
                break;
            case 16:
                posId = "3004";
                break;
            case 19:
            case 20:
                posId = "3007";
                break;
        }
        LogUtils.d("Bubble", "BuryingPoint posId: " + posId);
        return posId;
    }

    /**
     * Returns data unchanged when id is 0, or when the link is not for the home page and the
     * version check fails. Otherwise data is ignored and a list link is built from id, tabId and
     * from, with from put raw into pageurl. For example, id 42, tabId 3 and from "x" on the home
     * path give the query vid=42&tabid=3&style=1&pageurl=x&from=1, and the non-home form drops
     * from=1.
     */
    public static String buildVideoListUrl(long id, int tabId, String from, String data, boolean isHomeVideo) {
        String url = data;
        if (id == 0) {
            return url;
        }
        if (isHomeVideo) {
            return String.format("qb://video/feedsvideo/list?vid=%s&tabid=%s&style=1&pageurl=%s&from=1", new Object[]{Long.valueOf(id), Integer.valueOf(tabId), from});
        } else if (BrowserPackageUtils.isMttVersionAtLeast(VideoManager.getInstance().getApplicationContext(), 7320000)) {
            return String.format("qb://video/feedsvideo/list?vid=%s&tabid=%s&style=1&pageurl=%s", new Object[]{Long.valueOf(id), Integer.valueOf(tabId), from});
        } else {
            return url;
        }
    }

    /**
     * Types 4 and 5 send a base name plus the titleType suffix. Types 19 and 20 send one fixed
     * event with no suffix and leave statName empty, so the suffixed block below is skipped. Any
     * other type sends nothing.
     */
    public static void reportInstalling(int posType, int titleType) {
        String statName = "";
        switch (posType) {
            case 4:
                statName = "ADTP50";
                break;
            case 5:
                statName = "ADTP53";
                break;
            case 19:
            case 20:
                TBSStatManager.getInstance().userBehaviorStatistics("AWTSP010");
                LogUtils.d("Bubble", "BuryingPoint installing: AWTSP010");
                break;
        }
        if (!TextUtils.isEmpty(statName)) {
            TBSStatManager.getInstance().userBehaviorStatistics(statName + VideoUtils.getSuffixByType(titleType));
            LogUtils.d("Bubble", "BuryingPoint installing: " + statName + VideoUtils.getSuffixByType(titleType));
        }
    }

    /**
     * symbol is appended only to the second event of types 4 and 5 and to the single event of
     * types 16 and 17. Types 6, 8, 19 and 20 send fixed names, and unlisted types send nothing.
     */
    public static void reportAdAction(int posType, String symbol) {
        if (posType == 4) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT37");
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT186" + symbol);
            LogUtils.d("Bubble", "BuryingPoint ADNT37");
            LogUtils.d("Bubble", "BuryingPoint ADNT186" + symbol);
        } else if (posType == 6) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT38");
        } else if (posType == 5) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT41");
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT154" + symbol);
            LogUtils.d("Bubble", "BuryingPoint ADNT41");
            LogUtils.d("Bubble", "BuryingPoint ADNT154" + symbol);
        } else if (posType == 8) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT46");
        } else if (posType == 16) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT150" + symbol);
        } else if (posType == 17) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT180" + symbol);
            LogUtils.d("Bubble", "BuryingPoint ADNT180" + symbol);
        } else if (posType == 19 || posType == 20) {
            TBSStatManager.getInstance().userBehaviorStatistics("AWTSP005");
            LogUtils.d("Bubble", "BuryingPoint AWTSP005");
        }
    }

    /**
     * posId is worked out before the switch so both launch routes carry it, e.g. "3003" for type 5
     * or "3007" for type 19; other types do nothing.
     */
    public static void handleBubbleClick(String url, Context context, int posType, int titleType) {
        String posId = getPosId(posType);
        Bundle bundle;
        switch (posType) {
            case 5:
            case 17:
                if (BrowserPackageUtils.startMttMainActivity(url, context, posId)) {
                    reportAdAction(posType, VideoUtils.getSuffixByType(titleType));
                    return;
                }
                return;
            case 19:
            case 20:
                // These extras carry the calling process name, a no-new-window flag and the
                // position id; launchIntentUrl attaches them to whichever launch it makes.
                bundle = new Bundle();
                bundle.putString("ChannelID", BrowserPackageUtils.getCurrentProcessName());
                bundle.putString("newWindow", "false");
                bundle.putString("PosID", posId);
                launchIntentUrl(url, context, posType, titleType, bundle);
                return;
            default:
                return;
        }
    }

    /**
     * Web links open through openMttBrowser only when the browser package is found, ctx is
     * non-null and VideoConfig enables the video product; in any other web case it returns without
     * reporting.
     */
    private static void launchIntentUrl(String url, Context ctx, int posType, int titleType, Bundle ext) {
        String symbol = VideoUtils.getSuffixByType(titleType);
        if (UrlUtils.isHttpUrl(url) || UrlUtils.isHttpsUrl(url)) {
            if (!(BrowserPackageUtils.getPackageInfoOrNull("com.tencent.mtt", ctx, 128) == null || ctx == null || !VideoConfig.getInstance().isVideoProductEnabled())) {
                if (BrowserPackageUtils.openMttBrowser(ctx, url, "videoProduct", ext)) {
                    reportAdAction(posType, symbol);
                    return;
                }
                return;
            }
            return;
        }
        // Non-web links are parsed as intents and restricted to the browser package
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME. The component, and from API 15 (where
            // setSelector exists) the selector, are cleared so the package set next is the only
            // target. A parse failure is swallowed by the outer catch and nothing is reported.
            Intent newIntent = Intent.parseUri(url, 1);
            newIntent.setComponent(null);
            newIntent.setPackage("com.tencent.mtt");
            if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                newIntent.setSelector(null);
            }
            if (ext != null) {
                newIntent.putExtras(ext);
            }
            try {
                ctx.startActivity(newIntent);
                reportAdAction(posType, symbol);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Types 4 and 5 send both a suffixed statName and a plain event. Types 16, 17, 19 and 20 send
     * only the plain event, and other types send nothing.
     */
    public static void reportInstalled(int posType, int titleType) {
        String statName = "";
        String event = "";
        switch (posType) {
            case 4:
                statName = "ADTP51";
                event = "ADNT33";
                break;
            case 5:
                statName = "ADTP54";
                event = "ADNT32";
                break;
            case 16:
                event = "ADNT152";
                statName = "";
                break;
            case 17:
                statName = "";
                event = "ADNT13";
                break;
            case 19:
            case 20:
                event = "AWTSP011";
                break;
        }
        if (!TextUtils.isEmpty(statName)) {
            TBSStatManager.getInstance().userBehaviorStatistics(statName + VideoUtils.getSuffixByType(titleType));
            LogUtils.d("Bubble", "BuryingPoint installed: " + statName + VideoUtils.getSuffixByType(titleType));
        }
        if (!TextUtils.isEmpty(event)) {
            TBSStatManager.getInstance().userBehaviorStatistics(event);
            LogUtils.d("Bubble", "BuryingPoint installed: " + event);
        }
    }
}
