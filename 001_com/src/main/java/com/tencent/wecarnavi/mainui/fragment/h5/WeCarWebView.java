/*
 * Extends the X5 WebView with a native-to-page bridge made of three parts: a plugin manager bound
 * to this view, a weakly held Handler for messages to other modules, and callJs for running script
 * in the page. One isDestroyed flag gates all outgoing traffic. dispatchEvent2Javascript, callJs
 * and dispatchExtMsg do nothing once it is set, and destroy() sets it before clearing state and
 * detaching the view. callJs runs script at once on the main thread and otherwise posts it to the
 * view's queue.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WeCarWebView extends WebView{

    private static final String TAG = "X5_chrom_n_h5";
    /**
     * Bound to this view in setPluginManager; destroy() sets it to null, so getPluginManager
     * returns null afterwards.
     */
    protected WebViewJsPluginManager mPluginMgr;
    /**
     * Held weakly so this view does not keep the handler alive; once the handler is collected,
     * get() returns null and messages are dropped.
     */
    protected WeakReference<Handler> mExtHandler;

    /**
     * Once true, the JS and handler dispatch methods return without acting; setDestroyed can also
     * reset it to false.
     */
    protected boolean isDestroyed = false;

    /**
     * Changes only the flag, without the cache clearing and detaching that destroy() performs.
     */
    public void setDestroyed(boolean destroyed) {
        isDestroyed = destroyed;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public WeCarWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public WeCarWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public WeCarWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Returning true consumes every long click, so no further long-click handling of the web view
     * runs.
     */
    private OnLongClickListener mLongClicked = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };
    /**
     * Shared by all three constructors, so each way of creating the view gets the same setup.
     */
    private void init() {
        // removeJavascriptInterface exists only from API level 11, hence the version check.
        if (Build.VERSION.SDK_INT >= 11) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        this.setOnLongClickListener(mLongClicked);
    }
    /**
     * 获取插件管理器
     *
     * @return 返回插件管理器
     */
    public WebViewJsPluginManager getPluginManager() {
        return mPluginMgr;
    }

    /**
     * 设置插件管理器，设置新值后 将自动与插件管理器内的webview绑定
     */
    public void setPluginManager(WebViewJsPluginManager pPluginMgr) {
        // Setting the same manager again does nothing, so setWebView is not called twice; passing
        // null clears the field without telling the old manager.
        if (pPluginMgr!=mPluginMgr) {
            mPluginMgr = pPluginMgr;
            if (mPluginMgr!=null) {
                mPluginMgr.setWebView(this);
            }
        }
    }


    /**
     * web与javascript交互函数，将事件分发到js的onEvent方法
     */
    public void dispatchEvent2Javascript(int pEvt, JSONObject pData) {
        if (!isDestroyed) {
            if (pData == null) {
                pData = new JSONObject();
            }
            // For example, pEvt 3 with data {"a":1} gives onEvent(3,{"a":1}), and null data gives
            // onEvent(3,{}).
            String tCallbackCode = "onEvent(" + pEvt + "," + pData.toString() + ")";
            callJs(tCallbackCode);
        }
    }

    /**
     * 调用js方法
     */
    public void callJs(final String pCallbackCode) {
        if (!isDestroyed) {
            // WebView calls belong on the UI thread, so calls from other threads are posted to the
            // view's queue.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {

                    String tCallbackUrl = "javascript:" + pCallbackCode;
                    LogUtils2.debug(TAG,  "doCallback2Js:" + tCallbackUrl);
                    // evaluateJavascript exists from API 19; older systems run the script by
                    // loading it as a javascript: URL instead.
                    if (Build.VERSION.SDK_INT >= 19) {
                        // The callback only logs the value the script returns.
                        WeCarWebView.super.evaluateJavascript(tCallbackUrl, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtils2.debug(TAG,"onReceiveValue:" + s);
                            }
                        });
                    } else {
                        super.loadUrl(tCallbackUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils2.logException(TAG,  "exception occured when callJs:", e);
                }
            } else {
                // The destroyed flag is checked again when the posted call runs, so a call queued
                // just before destroy() is dropped.
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed) {
                            LogUtils2.error(TAG,  "webview isDestroyed, can't callback!"+pCallbackCode);
                            return;
                        }
                        try {

                            String tCallbackUrl = "javascript:" + pCallbackCode;
                            LogUtils2.debug(TAG,  "doCallback2Js:" + tCallbackUrl);
                            if (Build.VERSION.SDK_INT >= 19) {
                                WeCarWebView.super.evaluateJavascript(tCallbackUrl, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtils2.debug(TAG,"onReceiveValue:" + s);
                                    }
                                });
                            } else {
                                WeCarWebView.super.loadUrl(tCallbackUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils2.logException(TAG,  "exception occured when callJs:", e);
                        }
                    }
                });

            }
        }else{
            LogUtils2.error(TAG,  "webview isDestroyed, can't callback!"+pCallbackCode);
        }
    }

    /**
     * 用于扩展模块通信，设置通信handler
     */
    public void setExtHandler(Handler pExtHandler) {
        // A new WeakReference always replaces the old one, so passing null makes getExtHandler
        // return null.
        if (mExtHandler != null && mExtHandler.get() != null) {
            mExtHandler.clear();
        }
        mExtHandler = new WeakReference<Handler>(pExtHandler);
    }

    public Handler getExtHandler() {
        if (mExtHandler != null) {
            return mExtHandler.get();
        } else {
            return null;
        }
    }



    /**
     * 发送消息到扩展通信handler
     */
    public void dispatchExtMsg(int pMsgWhat, int pArg1, int pArg2, Object pObj) {
        if (!isDestroyed) {
            Handler tHandler = mExtHandler != null ? mExtHandler.get() : null;
            if (tHandler != null) {
                // The message is delivered on the handler's own looper thread, not necessarily
                // this view's thread.
                tHandler.obtainMessage(pMsgWhat, pArg1, pArg2, pObj).sendToTarget();
            }
        }
    }

    @Override
    public void destroy() {
        // Set first so that any callJs or dispatch call made during the teardown below, or posted
        // earlier and run later, is ignored.
        isDestroyed = true;
        this.clearCache(true);
        this.clearFormData();
        this.clearMatches();
        this.clearSslPreferences();
        this.clearDisappearingChildren();
        this.clearHistory();
        this.clearAnimation();
        // Removing the view from its parent keeps the layout from holding a reference to a
        // destroyed view.
        ViewParent tParent = this.getParent();
        if (tParent instanceof ViewGroup) {
            ((ViewGroup) tParent).removeView(this);
        }
        // Loads an empty page so the current page is unloaded before the engine is destroyed.
        this.loadUrl("about:blank");
        this.removeAllViews();
        // The manager is not notified; onJsPrompt in WeCarWebChromeClient checks isDestroyed
        // before it uses the manager.
        mPluginMgr = null;
        super.destroy();
    }
}
