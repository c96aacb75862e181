/*
 * A fixed table of eight callback names, addressed by array index 0 to 7; the array is public and
 * can be reassigned.
 */
package com.tencent.txmapsdk;

public class CallbackNames {
    public static String[] names = {"BeforeDrawCallBack",
                                    "MainEngineUpdate",
                                    "OverviewUpdate",
                                    "MainEngineRunnable",
                                    "OverviewRunnable",
                                    "AfterDrawCallBack",
                                    "MainEngineRender",
                                    "OverviewRender"};
}
