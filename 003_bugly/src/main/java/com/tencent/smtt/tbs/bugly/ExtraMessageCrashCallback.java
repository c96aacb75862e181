/*
 * Supplies the crash-handling callback that, when a crash is being handled, reflectively asks the
 * WebView class for an extra message and attaches it to the report under the key "extraMessage".
 * It reads TBSBuglyManager.sContext, which initBugly sets.
 */
package com.tencent.smtt.tbs.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.tbscore.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

final class ExtraMessageCrashCallback extends CrashReport.CrashHandleCallback {

    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        Map<String, String> extraInfo = new HashMap<String, String>();
        String extraMsg;
        
        try {
            // Default so that any failure still yields an empty, non-null message.
            extraMsg = "";
            // Ask the WebView (looked up reflectively) for extra crash details
            Object extraMsgObj = TBSBuglyManager.invokeStatic(Class.forName("com.tencent.smtt.sdk.WebView"), "getCrashExtraMessage", new Class[] {Context.class}, new Object[] {TBSBuglyManager.sContext});
            // invokeStatic returns null on any reflective failure, so this check also covers that
            // case and leaves the empty string.
            if(extraMsgObj instanceof String) {
                extraMsg = (String) extraMsgObj;
            }
        } catch(Throwable e) {
            extraMsg = "";            
            Log.i(TBSBuglyManager.TAG, "onCrashHandleStart extraMsg = " + extraMsg);            
        }
        Log.i(TBSBuglyManager.TAG, "onCrashHandleStart extraMsg = " + extraMsg);
        // The map always holds exactly this one entry.
        extraInfo.put("extraMessage", extraMsg);
        
        return extraInfo;
    }  
    
    @Override
    public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
        // Null means no extra binary data is attached to the report.
        return null;
    }
 }
