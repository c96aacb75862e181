/*
 * Keeps one app-wide instance that shows a single popup at a time in a full-screen, translucent
 * overlay window and removes it with a slide-down animation. init must run first: it stores the
 * application context, creates the main-looper handler, reads the real screen size, and builds the
 * window and child layout parameters once. Each show method checks the SYSTEM_ALERT_WINDOW
 * permission and must run on the main thread. It builds a PopupView of the requested type into a
 * bottom-gravity vertical root layout, adds that root to the WindowManager and posts the slide-up
 * start. The popup closes on a handler timeout, the web-app countdown or a direct
 * dismissPopupWindows call, which all pass through dismissPopupWindows to removeAllViewInner, or
 * on a tap on the root, which calls removeAllViewInner directly.
 */
package com.tencent.wecarbase.taibaseui.popupview;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.tencent.wecarbase.system.PermissionChecker;
import com.tencent.wecarbase.system.WindowTypeProvider;
import com.tencent.wecarbase.taibaseui.notification.DelayCloseView;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@Keep
public class PopupViewManager {


    private static PopupViewManager sInstance            = null;
    private final  String          TAG                   = getClass().getSimpleName();
    private static final int EVENT_CLOSE_POP_VIEW = 1000;
    private static final int EVENT_START_ANIMATION = 2000;

    /**
     * Delays for EVENT_CLOSE_POP_VIEW. 8000 is handed to the web-app countdown ring, and 5000 is
     * the park timeout and the web-app fallback.
     */
    private static final int WEB_APP_POP_VIEW_CLOSE_DELAY = 8000; //ms
    private static final int POP_VIEW_CLOSE_DELAY = 5000; //ms
    private Handler mHandler = null;

    private WindowManager       mWindowManager      = null;
    private LinearLayout        mRootViewGroup      = null;
    private WindowManager.LayoutParams mWindowParams       = null;
    private ViewGroup.LayoutParams     mLinearLayoutParams = null;
    private PopupView           mPopupView          = null;

    /**
     * Weak reference to the latest PopupView built by a create method. The show methods return its
     * target, getCurrentPopupView reads it, and removeAllViewInner clears it.
     */
    private WeakReference<PopupView> mPopupViewRef;
    /**
     * True from a successful show until dismissal; show methods use it to clear the old popup from
     * the root first.
     */
    private boolean             isPopupWindowShow   = false;
    private Context             mContext;
    private int                 mScreenWidth;
    private int                 mScreenHeight;

    /**
     * Double-checked creation takes the lock only while the instance is still null. The
     * constructor does no setup, so init must follow before any show call.
     */
    public static PopupViewManager getInstance() {
        if (sInstance == null) {
            synchronized (PopupViewManager.class) {
                if (sInstance == null) {
                    sInstance = new PopupViewManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 弹窗管理类初始化函数， 保存 appcontext， 和各类 UI 对象 创建，设置
     *
     * @param context 如果是 service， 则 是 application context， 如果是 activity，则是activity 本身。
     *
     */



    public synchronized void init(Context context) {
        if (context == null) {
            throw new RuntimeException("context can not be null");
        }

        // Only the application context is kept, so the singleton holds no Activity; the window
        // service, though, is fetched from the passed context.
        mContext = context.getApplicationContext();

        getHandler();

        // Each object is created only while still null, so repeated init calls keep the first
        // window manager, screen size and parameters. getRealMetrics gives the full display size
        // without subtracting system decorations.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getRealMetrics(dm);
            mScreenHeight = dm.heightPixels;
            mScreenWidth = dm.widthPixels;
        }

        // The overlay covers the whole screen, takes its window type from WindowTypeProvider and
        // is translucent, so only the popup itself shows. FLAG_NOT_TOUCH_MODAL lets touches
        // outside the window's bounds reach windows behind it.
        if (mWindowParams == null) {
            mWindowParams = new WindowManager.LayoutParams();
            mWindowParams.type = WindowTypeProvider.getWindowType();
            mWindowParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mWindowParams.format = PixelFormat.TRANSLUCENT;
            mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            mWindowParams.gravity = Gravity.TOP | Gravity.END;
        }

        if (mLinearLayoutParams == null) {
            mLinearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        isPopupWindowShow = false;

    }

    /**
     * Only the window manager is checked, since init sets it on its first call and nothing clears
     * it.
     */
    public boolean isInit() {
        return mWindowManager != null;
    }

    /**
     * Forwards to the static PopupView.setLayoutResId; the manager keeps no copy.
     */
    public void setPopupViewLayout(int resId) {
        PopupView.setLayoutResId(resId);
    }

    public PopupView getCurrentPopupView() {
        if (mPopupViewRef != null) {
            return mPopupViewRef.get();
        } else {
            return null;
        }
    }

    private Handler getHandler() {

        if (mHandler == null) {
            // Bound to the main looper so dismissal and the start animation run on the UI thread,
            // whatever thread posts the message.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case EVENT_CLOSE_POP_VIEW: {
                            dismissPopupWindows();
                            break;
                        }
                        // The popup is added GONE and made visible here, one main-looper pass
                        // after the show call returns, then slides up with the slide_up animation
                        // looked up by name.
                        case EVENT_START_ANIMATION:
                            PopupView popup = (PopupView) msg.obj;
                            if (popup != null) {
                                popup.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(mContext,
                                        ResourceUtils.getIdentifier("slide_up", "anim"));
                                popup.startAnimation(animation);
                            }
                            break;
                    }

                    super.handleMessage(msg);
                }
            };
        }

        return mHandler;
    }

    public synchronized PopupView showPopupWebAppAutoClose(String text, String textDetail, String bottomText,
                                                           Integer imageResId, String url, PopupViewCallback listener) {

        LogUtils.d(TAG, "showPopupWebAppAutoClose" + text);
        // 8秒超时自动销毁
        if (mHandler == null) {
            getHandler();
        }
        // Clears any pending timeout from an earlier popup. The web-app popup sets its own close
        // path in createPopupViewWebApp, and because 8000 > 100 that path is always the countdown
        // ring.
        mHandler.removeMessages(EVENT_CLOSE_POP_VIEW);
        return showPopupWindowWithType(text, textDetail, null, imageResId, "web_app", WEB_APP_POP_VIEW_CLOSE_DELAY, bottomText, url, listener);
    }

    public synchronized PopupView showPopupWindowParkAutoClose(String text, String imageName, String bottomText, Integer imageResId) {
        LogUtils.d(TAG, "showPopupWindowParkAutoClose" + text);
        if (mHandler == null) {
            getHandler();
        }
        mHandler.removeMessages(EVENT_CLOSE_POP_VIEW);
        // Park popups close after 5000 ms through EVENT_CLOSE_POP_VIEW unless a later auto-close
        // show removes the message first.
        mHandler.sendEmptyMessageDelayed(EVENT_CLOSE_POP_VIEW, POP_VIEW_CLOSE_DELAY);

        return showPopupWindowWithType(text, imageName, bottomText, imageResId, "park");
    }

    public synchronized PopupView showPopupWindowWithType(String text, String textDetail, String bottomText, Integer imageRes, String type) {
        // Passes zero delay and null label, url and listener, so a park popup shown this way gets
        // no timeout.
        return showPopupWindowWithType(text, textDetail, bottomText, imageRes, type, 0, null, null, null);
    }

    public synchronized PopupView showPopupWindowWithType(String text, String textDetail, String bottomText, Integer imageRes, String type,
                                                          int closeDelay, String labelTitle, String url, PopupViewCallback listener) {
        LogUtils.d(TAG, "showPopupWindowWithType" + text);
        // Without overlay permission nothing is shown and null is returned. The check relies on
        // mContext, which init sets.
        if (!PermissionChecker.hasPermission(mContext, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            LogUtils.e(TAG, "Check SYSTEM_ALERT_WINDOW permission failed!");
            return null;
        }

        // Throws on any thread but the main one, since the views and the window are touched below.
        assertUIThread();
        if (isPopupWindowShow) {
            // there is already a dialog show, remove it
            mRootViewGroup.removeAllViews();
        }
        LogUtils.d(TAG, "isPopupWindowShow");
        if (mRootViewGroup == null) {
            createRootViewGroup(mContext);
        }

        LogUtils.d(TAG, "createRootViewGroup");
        try {
            // The type string picks the builder: "park", "web_app", or anything else (including
            // null), which gives the locked popup with null button titles and no listener.
            if ("park".equals(type)) {
                mPopupView = createPopupViewPark(text, textDetail, bottomText, imageRes);
            } else if ("web_app".equals(type)) {
                mPopupView = createPopupViewWebApp(text, textDetail, closeDelay, labelTitle, url, listener);
            } else { // default to locked popup
                mPopupView = createPopupViewLocked(text, null, null, null);
            }

            mRootViewGroup.addView(mPopupView, mLinearLayoutParams);
            mPopupView.setVisibility(View.GONE);
            // Any exception from these steps is logged and swallowed; isPopupWindowShow is set
            // only when every step succeeds.
            mWindowManager.addView(mRootViewGroup, mWindowParams);
            Message msg = mHandler.obtainMessage(EVENT_START_ANIMATION, mPopupView);
            mHandler.sendMessage(msg);
            isPopupWindowShow = true;
        } catch (Exception e) {
            LogUtils.e(TAG, "Show popup window failed:", e);
        }

        // Returns whatever the weak reference holds. The create methods set it before the window
        // is added, so a popup that failed to attach can still be returned.
        return mPopupViewRef == null ? null : mPopupViewRef.get();
    }

    /**
     * Follows the same steps as showPopupWindowWithType but always builds the locked popup,
     * carrying both button titles and the listener. Errors are only printed, and no timeout is
     * queued.
     */
    public synchronized PopupView showPopupWindow(
            String text, String postiveBtnTitle, String negativeBtnTitle,
            ArrayList<String> resList, ArrayList<String> textList,
            PopupViewCallback listener) {
        if (!PermissionChecker.hasPermission(mContext, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            LogUtils.e(TAG, "Check SYSTEM_ALERT_WINDOW permission failed!");
            return null;
        }

        assertUIThread();
        if (isPopupWindowShow) {
            // there is already a dialog show, remove it
            mRootViewGroup.removeAllViews();
        }

        if (mRootViewGroup == null) {
            createRootViewGroup(mContext);
        }

        try {
            mPopupView = createPopupViewLocked(text, postiveBtnTitle, negativeBtnTitle, listener);

            mRootViewGroup.addView(mPopupView, mLinearLayoutParams);
            mPopupView.setVisibility(View.GONE);
            mWindowManager.addView(mRootViewGroup, mWindowParams);
            Message msg = mHandler.obtainMessage(EVENT_START_ANIMATION, mPopupView);
            mHandler.sendMessage(msg);
            isPopupWindowShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPopupViewRef == null ? null : mPopupViewRef.get();

    }

    public synchronized void dismissPopupWindows() {
        LogUtils.d(TAG, "dismissPopupWindows");
        if (isPopupWindowShow) {
            // If the weak reference is already cleared, nothing is removed from the window, but
            // the flag is still reset.
            PopupView pv = (mPopupViewRef != null) ? mPopupViewRef.get() : null;
            if (pv == null) {
                LogUtils.e(TAG, "PopupView should not be null");
            } else {
                removeAllViewInner();
            }

            isPopupWindowShow = false;
        }
    }

    public boolean isPopupWindowShow() {
        return isPopupWindowShow;
    }

    private PopupView createPopupViewWebApp(String text, String textDetail, int closeDelay,
                                            String labelTitle, String url,
                                            PopupViewCallback listener) {
        LogUtils.d(TAG, "createPopupViewWebApp" + text);
        PopupView iv = new PopupView(mContext, "web_app");
        // Delays above 100 ms run the countdown ring, whose end dismisses the popup; for example,
        // 8000 shows an 8 s ring, while 0 falls back to the 5000 ms handler timeout.
        if (closeDelay > 100) {
            iv.startDelayClose(closeDelay, new DelayCloseView.CloseCallback() {
                @Override
                public void onFinish() {
                    dismissPopupWindows();

                }
            });
        } else {
            mHandler.sendEmptyMessageDelayed(EVENT_CLOSE_POP_VIEW, POP_VIEW_CLOSE_DELAY);
        }
        iv.setPopupViewListener(listener);
        iv.setTitle(text);
        iv.setDetail(textDetail);

        //按键较小，超过5个字的标题不设置
        if (!TextUtils.isEmpty(labelTitle) && labelTitle.length() <= 5) {
            iv.setPostiveBtnTitle(labelTitle);
        }

        if (!TextUtils.isEmpty(url)) {
            iv.setWebAppIcon(url);
        }

        mPopupViewRef = new WeakReference<PopupView>(iv);

        return iv;
    }

    private PopupView createPopupViewPark(String text, String textDetail, String bottomText, Integer imageResId) {
        LogUtils.d(TAG, "createPopupViewPark" + text);
        PopupView iv = new PopupView(mContext, "park");

        iv.setTitle(text);
        iv.setDetail(textDetail);
        iv.setBottomBarLogoName(bottomText);
        iv.setBottomBarLogo(imageResId);
        iv.setBottomBarVisibility(bottomText);

        mPopupViewRef = new WeakReference<PopupView>(iv);
        return iv;
    }

    private PopupView createPopupViewLocked(String text, String postiveBtnTitle, String negativeBtnTitle, PopupViewCallback listener) {
        PopupView iv = new PopupView(mContext);

        iv.setTitle(text);
        iv.setPostiveBtnTitle(postiveBtnTitle);
        iv.setNegativeBtnTitle(negativeBtnTitle);
        iv.setPopupViewListener(listener);

        mPopupViewRef = new WeakReference<PopupView>(iv);

        return iv;
    }

    private void assertUIThread() {

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw  new RuntimeException("需要在UI线程进行此函数调用");
        }
    }

    /**
     * Plays slide_down on the current popup and detaches the root from the WindowManager only in
     * onAnimationEnd; without a popup it detaches at once. The state below is reset immediately,
     * so mRootViewGroup stays non-null until the animation finishes.
     */
    private void removeAllViewInner() {

        Animation endAnimation = AnimationUtils.loadAnimation(mContext,
                ResourceUtils.getIdentifier("slide_down", "anim"));

        endAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootViewGroup.removeAllViews();
                mWindowManager.removeView(mRootViewGroup);
                mRootViewGroup = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (mPopupView != null) {
            // The popup is told of the dismissal before its exit animation starts.
            mPopupView.onDismiss();
            mPopupView.startAnimation(endAnimation);
        } else {
            mRootViewGroup.removeAllViews();
            mWindowManager.removeView(mRootViewGroup);
            mRootViewGroup = null;
        }

        // Removing both message kinds stops a queued timeout or a pending slide-up from acting on
        // a popup that is going away.
        mHandler.removeMessages(EVENT_CLOSE_POP_VIEW);
        mHandler.removeMessages(EVENT_START_ANIMATION);
        isPopupWindowShow = false;

        mPopupViewRef = null;
    }

    private void createRootViewGroup(Context context) {
        mRootViewGroup = new LinearLayout(context);

        mRootViewGroup.setBackgroundColor(Color.TRANSPARENT);
        // The minimum size equals the real screen size read in init, so the bottom-gravity layout
        // places the popup at the foot of the screen.
        mRootViewGroup.setMinimumHeight(mScreenHeight);
        mRootViewGroup.setMinimumWidth(mScreenWidth);
        mRootViewGroup.setOrientation(LinearLayout.VERTICAL);
        mRootViewGroup.setGravity(Gravity.BOTTOM);

        //点击后popupview消失
        mRootViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllViewInner();
            }
        });
    }
}
