/*
 * Formats debug log lines for views, either a measure-spec mode and size or a free-form message.
 * Each line goes under a tag built from the caller's string and seven characters taken from the
 * target's toString. Both public methods do nothing unless debug is true.
 */
package com.tencent.wecarnavi.agent.ui.log;

import android.view.View;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class ViewLogHelper {

    private static final String VIEW_TAG = "VIEW_TAG";
    /**
     * Debug is false, so neither size logging nor logMsg runs.
     */
    private static boolean debug = false;

    /**
     * The message puts height before width, for example "TextView-----heightTips:mode = EXACTLY,
     * size = 200-----widthTips:mode = AT_MOST, size = 400".
     */
    public static void logModeAndSize(Object target, String string, int widthMeasureSpec, int heightMeasureSpec) {
        if(debug) {
            String viewName = target.getClass().getSimpleName();
            String widthTips = "widthTips:" + getMeasureSpecTip(widthMeasureSpec);
            String heightTips = "heightTips:" + getMeasureSpecTip(heightMeasureSpec);
            String divider = "-----";
            String msg = viewName + divider + heightTips + divider + widthTips;
            String tag = getTagDesc(target, string);
            LogUtils2.log(tag, msg);
        }
    }

    private final static String divider = "-----";

    public static void logMsg(Object target, String string, String msg) {
        if(debug) {
            String viewName = target.getClass().getSimpleName();
            String tag = getTagDesc(target, string);
            String subTag = viewName;
            String showMsg = subTag + divider + msg;
            LogUtils2.log(tag, viewName + divider + showMsg);
        }
    }

    /**
     * Takes the seven characters right after the first '{' in target.toString(). With no '{',
     * indexOf returns -1 and the first seven characters are used instead. A string too short for
     * the slice makes substring throw StringIndexOutOfBoundsException.
     */
    private static String getTagDesc(Object target, String MIDDLE_TAG) {
        String tag = "Agent" + VIEW_TAG + " " + MIDDLE_TAG;
        String key = "{";
        int pos = target.toString().indexOf(key);
        int keyLength = key.length();
        int nextPos = pos + keyLength;
        int length = 7;
        String lastTag = target.toString().substring(nextPos, nextPos + length);
        String wrapperTag = "[" + lastTag + "]";
        tag = tag + wrapperTag;
        return tag;
    }

    private static String getMeasureSpecTip(int paramInt) {
        int modeSpecified = View.MeasureSpec.getMode(paramInt);
        int parentSize = View.MeasureSpec.getSize(paramInt);
        String modeTip = getModeTip(modeSpecified);
        return "mode = " + modeTip + ", size = " + parentSize;
    }

    /**
     * A mode other than the three MeasureSpec constants yields an empty string.
     */
    private static String getModeTip(int mode) {
        String type = "";
        switch (mode) {
            case View.MeasureSpec.AT_MOST:
                type = "AT_MOST";
                break;
            case View.MeasureSpec.EXACTLY:
                type = "EXACTLY";
                break;
            case View.MeasureSpec.UNSPECIFIED:
                type = "UNSPECIFIED";
                break;
            default:
                break;
        }
        return type;
    }

}
