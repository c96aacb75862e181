/*
 * Attaches OnGlobalLayoutListeners to the view tree observers of two card views, the guide bottom
 * container and the guide container, and removes them again. Each register call stores the
 * observer it used, and while that field is set a further register call does nothing. The matching
 * unregister call removes the listener and sets the field back to null. Attach-state listeners add
 * the layout listener once a container reaches a window and remove it on detach.
 */
package navi.guide;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.log.TLog;

public class NaviViewTreeObserverController {
    private static final String TAG = "NaviViewTreeObserverController";

    /**
     * Observer the root layout listener was added to; while set, registerRootViewTreeObserver does
     * nothing.
     */
    public ViewTreeObserver rootTreeObserver;
    /**
     * Observer the bottom layout listener was added to; it stays null until the bottom container
     * is attached.
     */
    public ViewTreeObserver guideBottomTreeObserver;

    /** 导航片段引用，用于访问各种UI组件和状态 */
    public final NaviGuideFragment mNaviGuideFragment;

    public NaviViewTreeObserverController(NaviGuideFragment guideFragment) {
        this.mNaviGuideFragment = guideFragment;
    }

    /**
     * 注册引导底部容器的视图树观察者
     *
     * 容器已附加到窗口时直接添加OnGlobalLayoutListener，
     * 否则等容器附加到窗口后再添加，容器脱离窗口时移除。
     */
    public void registerGuideBottomTreeObserver(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // The field is set only once the container is attached, so it stays null while waiting for
        // attach.
        if (guideBottomTreeObserver == null) {
            View guideBottomCl = mNaviGuideFragment.getCardController().getGuideBottomContainer();
            if (guideBottomCl == null) {
                TLog.w(TAG, "registerGuideBottomTreeObserver: guideBottomCl is null");
                return;
            }
            if (guideBottomCl.isAttachedToWindow()) {
                guideBottomTreeObserver = guideBottomCl.getViewTreeObserver();
                guideBottomTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
            } else {
                guideBottomCl.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener(){
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        View guideBottomCl = mNaviGuideFragment.getCardController().getGuideBottomContainer();
                        if (guideBottomCl != null) {
                            // The attach listener removes itself first, so the layout listener is
                            // added only once.
                            guideBottomCl.removeOnAttachStateChangeListener(this);
                            guideBottomTreeObserver = guideBottomCl.getViewTreeObserver();
                            guideBottomTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
                        } else {
                            TLog.w(TAG, "registerGuideBottomTreeObserver: guideBottomCl is null in onViewAttachedToWindow");
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        View guideBottomCl = mNaviGuideFragment.getCardController().getGuideBottomContainer();
                        if (guideBottomCl != null) {
                            guideBottomCl.removeOnAttachStateChangeListener(this);
                        } else {
                            TLog.w(TAG, "registerGuideBottomTreeObserver: guideBottomCl is null in onViewDetachedFromWindow");
                        }
                        // On detach the layout listener is removed from the stored observer; the
                        // field itself keeps its value.
                        if (guideBottomTreeObserver != null) {
                            guideBottomTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
                        }
                    }
                });
            }
        }
    }

    /**
     * 注册根视图的视图树观察者
     *
     * 根容器已附加到窗口时直接添加OnGlobalLayoutListener，
     * 并在根容器每次附加到窗口时重新添加，脱离窗口时移除。
     */
    public void registerRootViewTreeObserver(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (rootTreeObserver == null) {
            View guideAllContainer = mNaviGuideFragment.getCardController().getGuideContainer();
            // The attach-state listener below is added whether or not the container is already
            // attached.
            if (guideAllContainer.isAttachedToWindow()) {
                rootTreeObserver = guideAllContainer.getViewTreeObserver();
                rootTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
            }
            guideAllContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener(){
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The observer is read again from the container, since a view's observer can
                    // change once it is in a window.
                    rootTreeObserver = mNaviGuideFragment.getCardController().getGuideContainer().getViewTreeObserver();
                    rootTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    View guideAllContainer = mNaviGuideFragment.getCardController().getGuideContainer();
                    if (guideAllContainer != null) {
                        // Because this listener removes itself on detach, later attaches no longer
                        // add the layout listener again.
                        guideAllContainer.removeOnAttachStateChangeListener(this);
                    } else {
                        TLog.w(TAG, "registerRootViewTreeObserver: guideAllContainer is null in onViewDetachedFromWindow");
                    }
                    if (rootTreeObserver != null) {
                        rootTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                }
            });
        }
    }

    /**
     * 注销导航底部容器的视图树观察者
     */
    public void unregisterGuideBottomClTreeObserver(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // 注销导航底部treeObserver
        if (guideBottomTreeObserver != null) {
            // Setting the field to null lets a later register call add the listener again.
            guideBottomTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
            guideBottomTreeObserver = null;
        }
    }

    /**
     * 取消注册根视图的视图树观察者
     */
    public void unregisterRootViewTreeObserver(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (rootTreeObserver != null) {
            rootTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
            rootTreeObserver = null;
        }
    }
}
