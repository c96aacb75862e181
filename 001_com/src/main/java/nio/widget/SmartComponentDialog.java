/*
 * Hosts a floating dialog window whose content a subclass supplies through onCreateView, placed
 * inside a ContentView that lets the user swipe the card upward to dismiss it or tap outside to
 * close it. onCreate reads sizes from resources, builds the ContentView, then initContentView
 * inflates the frame, sets the window type, flags and size, and starts an inactivity timer.
 * Touches restart that timer through MyHandler: MSG_USER_LEAVE fires OnUserLeaveListeners once the
 * dialog sits idle, and MSG_USER_OPERATE reports activity to OnUserOperateListeners, throttled
 * during drags. Each swipe-out, outside touch or dismiss(reason) call fills the shared
 * mOperateEvent with a reason and hands it to every OnOperateEventListener. command() calls
 * annotated public methods of the subclass by name through cached reflection.
 */
package nio.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nio.internal.R;
import com.nio.sc.SmartComponentInterface;
import com.nio.sc.SmartComponentOperateEvent;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses provide content only through onCreateView and receive string commands through
 * command(); the setContentView overloads are blocked below.
 */
public abstract class SmartComponentDialog extends Dialog implements SmartComponentInterface {
    /**
     * Idle time, in milliseconds, before MSG_USER_LEAVE fires after show, init or update; the
     * operator timeout below is the shorter delay used after a touch ends.
     */
    private static final long DEFAULT_USER_ACTIVITY_TIMEOUT = 8000;
    /**
     * Minimum gap, in milliseconds, between two throttled MSG_USER_OPERATE messages sent by
     * sendMessageIfNeed.
     */
    private static final long MIN_MOVE_DELAY_TIME = 1500;
    private static final int MSG_USER_LEAVE = 0;
    private static final int MSG_USER_OPERATE = 1; 
    private static final long OPERATOR_USER_ACTIVITY_TIMEOUT = 2000;
    private static final String TAG = "SmartComponentDialog";
    /**
     * Static, so the throttle is shared by every instance of every subclass: a drag in one dialog
     * can suppress the operate message of another within 1500 ms.
     */
    private static long mLastMoveTime;
    /**
     * Per-subclass cache of resolved command methods, keyed by (method name, parameter type);
     * filled lazily by command().
     */
    private static final ArrayMap<Class<? extends SmartComponentDialog>, ArrayMap<MutablePair<String, Class<?>>, Method>> sMethods =
            new ArrayMap<Class<? extends SmartComponentDialog>, ArrayMap<MutablePair<String, Class<?>>, Method>>();
    private ContentView mContentView;
    private int mDefaultWidth;
    private int mDefaultYOffset;
    private float mInitialX;
    private float mInitialY;
    private SmartComponentOperateEvent mOperateEvent;
    private int mShadowSize;
    private int mTouchSlop;
    /**
     * Stays -1 until attachSessionId is called.
     */
    private int mSessionId = -1;
    private long mUserActivityTimeout = DEFAULT_USER_ACTIVITY_TIMEOUT;
    private long mOperatorActivityTimeout = OPERATOR_USER_ACTIVITY_TIMEOUT;
    private List<SmartComponentInterface.OnDismissListener> mOnDismissListeners = new ArrayList<SmartComponentInterface.OnDismissListener>();
    private List<OnUserLeaveListener> mOnUserLeaveListeners = new ArrayList<OnUserLeaveListener>();
    private List<SmartComponentInterface.OnShowListener> mOnShowListener = new ArrayList<SmartComponentInterface.OnShowListener>();
    private List<OnUserOperateListener> mOnUserOperateListeners = new ArrayList<OnUserOperateListener>();
    private List<OnOperateEventListener> mOnOperateListener = new ArrayList<OnOperateEventListener>();
    /**
     * Applied to the window once, in initContentView.
     */
    private int mWindowType = 2039;
    private  boolean mImportant = false;
    /**
     * Reusable lookup key that command() overwrites on each call so a cache hit allocates nothing;
     * it is never stored in the map itself.
     */
    private final MutablePair<String, Class<?>> mPair = new MutablePair<String, Class<?>>(null, null);
    /**
     * The handler holds the dialog only through a weak reference and runs the idle and operate
     * timers.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * -1 marks the shadow size and Y offset as unset; onCreate reads the Y offset from resources
     * only while it is still -1.
     */
    public SmartComponentDialog(Context context) {
        super(context, R.style.Nio_Theme_Dialog_SmartComponent);
        this.mShadowSize = -1;
        this.mDefaultYOffset = -1;
    }

    /**
     * Runs from onCreate after mContentView and the size fields exist; it wires the swipe
     * callbacks, builds the frame, sizes the window and arms the first idle timeout.
     */
    private void initContentView() {
        this.mContentView.setCanceledOnTouchOutside(true);
        this.mContentView.setSwipeListener(new SwipeListener() {
            public void onRecover() {
            }
            public void onRiseOut() {
                // A tap outside dismisses first and then plays riseOut, so this check keeps that
                // animation's end from sending a second dismiss event.
                if (!SmartComponentDialog.this.isShowing()) {
                    return;
                }
                Log.d(TAG, "ContentView RiseOut Event");
                SmartComponentDialog.this.dismiss();
                // mOperateEvent is non-null here because onCreate creates it before calling
                // initContentView.
                SmartComponentDialog.this.mOperateEvent.setType(0);
                SmartComponentDialog.this.mOperateEvent.setDismissReason("scroll_outside");
                SmartComponentDialog.this.sendOperateEvent();
            }
            public void onTouchOutside() {
                Log.d(TAG, "ContentView Outside Event");
                SmartComponentDialog.this.dismiss();
                SmartComponentDialog.this.mOperateEvent.setType(0);
                SmartComponentDialog.this.mOperateEvent.setDismissReason("touch_outside");
                SmartComponentDialog.this.sendOperateEvent();
            }
        });
        // Inflating against mContentView without attaching gives decorView
        // FrameLayout.LayoutParams, which addDialogView casts and adjusts.
        ViewGroup decorView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.nio_smart_component_dialog_default, this.mContentView, false);
        ViewGroup parent = (ViewGroup) decorView.findViewById(R.id.content_parent);
        if (parent != null) {
            // If the layout lacks content_parent, no subclass view is added.
            parent.addView(onCreateView(parent));
        }
        getWindow().setType(this.mWindowType);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // platform private window flags
        getWindow().addPrivateFlags(64);
        getWindow().addPrivateFlags(16777216);
        // Together with FLAG_WATCH_OUTSIDE_TOUCH, the window takes no key focus but still receives
        // ACTION_OUTSIDE for touches elsewhere, which onTouchEvent turns into a dismiss.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                for (SmartComponentInterface.OnDismissListener listener : SmartComponentDialog.this.mOnDismissListeners) {
                    if (listener != null) {
                        listener.onDismiss(SmartComponentDialog.this);
                    }
                }
            }
        });
        // Measures with both specs unspecified, so parent reports the natural height of the
        // subclass content.
        decorView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is the card plus a shadow margin on each side, and its height also covers the
        // top offset; for example, width 600, shadow 20, content 300 and offset 40 give 640 by
        // 380.
        lp.width = this.mDefaultWidth + (this.mShadowSize * 2);
        lp.height = (parent.getMeasuredHeight() + (this.mShadowSize * 2)) + this.mDefaultYOffset;
        lp.gravity = 49;
        lp.y = 0;
        lp.nio_window_layout_flags |= 0x100;
        getWindow().setAttributes(lp);
        // addDialogView also applies mDefaultYOffset as the card's top margin, matching the extra
        // height added above.
        this.mContentView.addDialogView(decorView);
        // The radius is read from resources each time the outline is requested; together with
        // setClipToOutline, the frame's content is clipped to a rounded rectangle.
        this.mContentView.findViewById(R.id.main_frame).setOutlineProvider(
                new ViewOutlineProvider() {
                     public void getOutline(View view, Outline outline) {
                         float radius = getContext().getResources().
                                 getDimension(R.dimen.nio_float_app_radius);
                         outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                     }
                });
        this.mContentView.findViewById(R.id.main_frame).setClipToOutline(true);
        // Starts the idle countdown; if nothing resets it, OnUserLeaveListeners are told after
        // mUserActivityTimeout.
        this.mHandler.removeMessages(0);
        this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(MSG_USER_LEAVE), this.mUserActivityTimeout);
    }

    /**
     * Sends MSG_USER_OPERATE only if at least MIN_MOVE_DELAY_TIME has passed since the last one;
     * for example, move events at 0, 800 and 1600 ms since the last send produce a message only at
     * 1600.
     */
    private void sendMessageIfNeed(){
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastMoveTime >= MIN_MOVE_DELAY_TIME) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_USER_OPERATE));
            mLastMoveTime = currentTime;
        }
    }

    /**
     * Listeners receive the same mOperateEvent instance each time, so its type and reason must be
     * set before this is called.
     */
    private void sendOperateEvent() {
        for (OnOperateEventListener listener : this.mOnOperateListener) {
            if (listener != null) {
                listener.onOperateEvent(this, this.mOperateEvent);
            }
        }
    }

    public void addOnDismissListener(SmartComponentInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListeners.add(onDismissListener);
    }

    public void addOnOperateEventListener(OnOperateEventListener onOperateEventListener) {
        this.mOnOperateListener.add(onOperateEventListener);
    }

    public void addOnShowListener(SmartComponentInterface.OnShowListener onShowListener) {
        this.mOnShowListener.add(onShowListener);
    }

    public void addOnUserLeaveListener(OnUserLeaveListener onUserLeaveListener) {
        this.mOnUserLeaveListeners.add(onUserLeaveListener);
    }

    public void addOnUserOperateListener(OnUserOperateListener onUserOperateListener) {
        this.mOnUserOperateListeners.add(onUserOperateListener);
    }

    public void attachSessionId(int sessionId) {
        this.mSessionId = sessionId;
    }

    /**
     * Looks up a public method named cmd that takes a single Bundle, checks that it carries
     * SmartComponentMethod and invokes it on this dialog with args; results are cached per
     * subclass in sMethods.
     */
    public void command(String cmd, Bundle args) {
        Class<? extends SmartComponentDialog> cls = getClass();
        ArrayMap<MutablePair<String, Class<?>>, Method> methodMap = sMethods.get(cls);
        if (methodMap == null) {
            methodMap = new ArrayMap<MutablePair<String, Class<?>>, Method>();
            sMethods.put(cls, methodMap);
        }
        this.mPair.first = cmd;
        this.mPair.second = Bundle.class;
        Method method = methodMap.get(this.mPair);
        if (method == null) {
            try {
                // getMethod finds only public methods, inherited ones included; a missing method
                // falls through to the null check and the call returns after logging.
                method = cls.getMethod(cmd, new Class[]{Bundle.class});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            if (method == null) {
                Log.e(TAG, "can not find method:" + cmd + ", so return");
                return;
            } else if (!method.isAnnotationPresent(SmartComponentMethod.class)) {
                throw new RuntimeException("view: " + cls.getName() + " can't use method with SmartComponentDialog: " + cmd + "(Bundle.class)");
            } else {
                // A fresh pair is stored because mPair is overwritten on the next call, which
                // would corrupt the key inside the map.
                methodMap.put(new MutablePair<String, Class<?>>(cmd, Bundle.class), method);
            }
        }
        try {
            // Exceptions thrown inside the target arrive wrapped in InvocationTargetException and
            // are only printed, so command() returns normally.
            method.invoke(this, new Object[]{args});
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (InvocationTargetException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Stops the idle timer but sends no operate event; the swipe and outside paths set the event
     * and call sendOperateEvent themselves.
     */
    public void dismiss() {
        super.dismiss();
        Log.d(TAG, "dismiss");
        this.mHandler.removeMessages(MSG_USER_LEAVE);
    }

    /**
     * Creates the event when needed because this can be called before onCreate has built
     * mOperateEvent.
     */
    public void dismiss(String reason) {
        super.dismiss();
        Log.d(TAG, "dismiss " + reason);
        this.mHandler.removeMessages(MSG_USER_LEAVE);
        if (this.mOperateEvent == null) {
            this.mOperateEvent = new SmartComponentOperateEvent();
        }
        this.mOperateEvent.setType(0);
        this.mOperateEvent.setDismissReason(reason);
        sendOperateEvent();
    }

    /**
     * Watches every touch for the inactivity timers before normal dispatch; it never consumes the
     * event itself.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // On ACTION_DOWN the pending idle message is cancelled, so no leave fires while a
            // finger is down, and one unthrottled operate message is sent.
            case 0:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                this.mHandler.removeMessages(MSG_USER_LEAVE);
                this.mHandler.sendMessage(mHandler.obtainMessage(MSG_USER_OPERATE));
                break;
            // On ACTION_UP or ACTION_CANCEL the idle timer restarts with the shorter operator
            // timeout, 2000 ms by default, instead of the 8000 ms user timeout.
            case 1:
            case 3:
                float deltaX = ev.getX();
                float deltaY = ev.getY();
                if(Math.abs(deltaX-mInitialX) > mTouchSlop || Math.abs(deltaY-mInitialY) > mTouchSlop) {
                    Log.d(TAG, "when the user moving distance greater than slop distance, we need to send message.");
                }
                this.mHandler.removeMessages(MSG_USER_LEAVE);
                this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(MSG_USER_LEAVE), this.mOperatorActivityTimeout);
                Log.d(TAG, "we should send operate message");
                sendMessageIfNeed();
                break;
            // ACTION_MOVE only reports activity, at most once per MIN_MOVE_DELAY_TIME.
            case 2:
                sendMessageIfNeed();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public ContentView getContentView() {
        return this.mContentView;
    }

    public int getSessionId() {
        return this.mSessionId;
    }

    public int getWindowType() {
        Log.d(TAG, "Window type " + mWindowType);
        return this.mWindowType;
    }

    public boolean isImportant() {
        Log.d(TAG, " isImportant " + this.mImportant);
        return this.mImportant;
    }

    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * The order matters: mOperateEvent and the size fields must exist before initContentView reads
     * them, and the show listener fans the platform callback out to every registered
     * OnShowListener.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mOperateEvent = new SmartComponentOperateEvent();
        setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                for (SmartComponentInterface.OnShowListener listener : SmartComponentDialog.this.mOnShowListener) {
                    if (listener != null) {
                        listener.onShow(SmartComponentDialog.this);
                    }
                }
            }
        });
        this.mDefaultWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.nio_smart_component_default_width);
        if (this.mDefaultYOffset == -1) {
            this.mDefaultYOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.nio_smart_component_default_y_offset);
        }
        // Unlike the Y offset, the shadow size is always taken from resources, overwriting the -1
        // set in the constructor.
        this.mShadowSize = getContext().getResources().getDimensionPixelOffset(R.dimen.nio_smart_component_shadow_size);
        this.mContentView = new ContentView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = 1;
        // Calling super directly bypasses this class's final setContentView overloads, which
        // throw.
        super.setContentView(this.mContentView, lp);
        this.mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initContentView();
    }

    /**
     * Called once from initContentView; the returned view is added under content_parent.
     */
    public abstract View onCreateView(ViewGroup root);

    /**
     * Used only by update(); the default returns null, which makes update() return after logging.
     */
    public View onCreateView(ViewGroup root, Bundle args){
        return null;
    }

    /**
     * ACTION_OUTSIDE arrives because of FLAG_WATCH_OUTSIDE_TOUCH; it dismisses with reason
     * "touch_outside" and consumes the event, and every other action goes to the default handling.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_OUTSIDE) {
            return super.onTouchEvent(motionEvent);
        }
        Log.d(TAG, "Window Outside Event");
        dismiss();
        this.mOperateEvent.setType(0);
        this.mOperateEvent.setDismissReason("touch_outside");
        sendOperateEvent();
        return true;
    }

    public void removeOnDismissListener(SmartComponentInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListeners.remove(onDismissListener);
    }

    public void removeOnOperateEventListener(OnOperateEventListener onOperateEventListener) {
        this.mOnOperateListener.remove(onOperateEventListener);
    }

    public void removeOnShowChangeListener(SmartComponentInterface.OnShowListener onShowListener) {
        this.mOnShowListener.remove(onShowListener);
    }

    public void removeOnUserLeaveListener(OnUserLeaveListener onUserLeaveListener) {
        this.mOnUserLeaveListeners.remove(onUserLeaveListener);
    }

    public void removeOnUserOperateListener(OnUserOperateListener onUserOperateListener) {
        this.mOnUserOperateListeners.remove(onUserOperateListener);
    }

    /**
     * Lets other code count as activity: the idle timer restarts with the operator timeout, as
     * after a touch ends.
     */
    public void sendOperatorAction() {
        this.mHandler.removeMessages(MSG_USER_LEAVE);
        this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(MSG_USER_LEAVE), this.mOperatorActivityTimeout);
    }

    /**
     * All three overloads throw so that content can only come from onCreateView, which keeps the
     * ContentView wrapper in place.
     */
    public final void setContentView(int layoutResID) {
        throw new RuntimeException("Don't call this, use onCreateView to provider content view.");
    }

    public final void setContentView(View view) {
        throw new RuntimeException("Don't call this, use onCreateView to provider content view.");
    }

    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new RuntimeException("Don't call this, use onCreateView to provider content view.");
    }

    public void setDefaultYOffset(int defaultYOffset) {
    }

    public void setImportant(boolean isImportant) {
        this.mImportant = isImportant;
    }

    /**
     * Reschedules only if an idle message is pending, and then uses the new operator timeout even
     * if the pending one was set with the user timeout.
     */
    public void setOperatorActivityTimeout(long operatorActivityTimeout) {
        this.mOperatorActivityTimeout = operatorActivityTimeout;
        if (this.mHandler.hasMessages(MSG_USER_LEAVE)) {
            this.mHandler.removeMessages(MSG_USER_LEAVE);
            this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(MSG_USER_LEAVE), this.mOperatorActivityTimeout);
        }
    }

    /**
     * Like setOperatorActivityTimeout: a pending idle message is moved to the new user timeout,
     * measured from now.
     */
    public void setUserActivityTimeout(long userActivityTimeout) {
        this.mUserActivityTimeout = userActivityTimeout;
        if (this.mHandler.hasMessages(MSG_USER_LEAVE)) {
            this.mHandler.removeMessages(MSG_USER_LEAVE);
            this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(MSG_USER_LEAVE), this.mUserActivityTimeout);
        }
    }

    public void setWindowType(int windowType) {
        if (isShowing()) {
            Log.d(TAG, "Window type can not be changed after the window is added.");
        }
    }

    /**
     * The ContentView's pre-draw hook is registered after the window is shown, and the idle timer
     * starts with the user timeout.
     */
    public void show() {
        super.show();
        this.mContentView.show();
        setCanceledOnTouchOutside(true);
        this.mHandler.removeMessages(MSG_USER_LEAVE);
        this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(MSG_USER_LEAVE), this.mUserActivityTimeout);
    }
    /**
     * Rebuilds the card with onCreateView(parent, extras) and resizes the window the same way
     * initContentView does; it does nothing unless extras is non-null and the dialog is showing.
     */
    public void update(Bundle extras) {
        if (extras != null && isShowing()) {
           // Old views are removed first, so a null from onCreateView(parent, extras) leaves the
           // content view empty.
           mContentView.removeAllViews();
            ViewGroup decorView = (ViewGroup) LayoutInflater.
                    from(getContext()).inflate(R.layout.nio_smart_component_dialog_default, mContentView, false);
            ViewGroup parent = (ViewGroup) decorView.findViewById(R.id.content_parent);
            if (parent != null) {
                View child = onCreateView(parent,extras);
                if (child == null) {
                    Log.d(TAG, "need override onCreateView(ViewGroup parent,Bundle args) ");
                    return;
                }
                parent.addView(child);
            }
            decorView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            WindowManager.LayoutParams lp =  getWindow().getAttributes();
            lp.width = this.mDefaultWidth + (this.mShadowSize * 2);
            lp.height = (parent.getMeasuredHeight() + (this.mShadowSize * 2)) + this.mDefaultYOffset;
            lp.gravity = 49;
            lp.y = 0;
            getWindow().setAttributes(lp);
            // addDialogView replaces the dialogView that the swipe logic measures and animates.
            mContentView.addDialogView(decorView);
            mHandler.removeMessages(MSG_USER_LEAVE);
            mHandler.sendMessageDelayed(this.mHandler.obtainMessage(MSG_USER_LEAVE), this.mUserActivityTimeout);
        }
    }
    /**
     * Wraps the card and decides, for each vertical drag, whether a scrollable child or the card
     * swipe gets it; an upward swipe past a threshold or a fast upward fling animates the card
     * out.
     */
    public class ContentView extends FrameLayout {
        private boolean animating;
        private Callback callback;
        private boolean canceledOnTouchOutside;
        private View dialogView;
        private float downY;
        private int flingVelocityThreshold;
        private boolean handleByChild;
        private boolean handleBySelf;
        private float lastY;
        private SwipeListener swipeListener;
        private boolean touchOutside;
        /**
         * Set in show() to minus and plus a quarter of the card height; onEnd compares the card's
         * translation against them.
         */
        private int translationYBottomBoundary;
        private int translationYTopBoundary;
        private VelocityTracker velocityTracker;
        private int touchSlop;

        public ContentView(Context context) {
            super(context);
            init();
        }

        /**
         * Animates translationY and alpha together: recovery returns alpha to 1, rise-out fades to
         * 0, and the matching SwipeListener callback runs when the animation ends.
         */
        private void animate(float translationY, AnimateType animateType) {
            PropertyValuesHolder pvhTransY;
            PropertyValuesHolder pvhAlpha;
            final AnimateType animateType2 = animateType;
            // Duration is 0.7 ms per pixel travelled, clamped to 400 to 600 ms; for example, 300
            // px gives 210, so 400; 800 px gives 560; 1000 px gives 700, so 600.
            long duration = Math.min(Math.max((long) (((float) Math.abs(translationY - this.dialogView.getTranslationY())) * 0.7f), 400), 600);
            if (animateType2 == AnimateType.RECOVER) {
                pvhTransY = PropertyValuesHolder.ofFloat("translationY", new float[]{this.dialogView.getTranslationY(), translationY});
                pvhAlpha = PropertyValuesHolder.ofFloat("alpha", new float[]{this.dialogView.getAlpha(), 1.0f});
            } else {
                pvhTransY = PropertyValuesHolder.ofFloat("translationY", new float[]{this.dialogView.getTranslationY(), translationY});
                pvhAlpha = PropertyValuesHolder.ofFloat("alpha", new float[]{this.dialogView.getAlpha(), 0.0f});
            }
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this.dialogView, new PropertyValuesHolder[]{pvhTransY, pvhAlpha});
            anim.setDuration(duration);
            anim.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animator) {
                    // While animating is true, dispatchTouchEvent refuses all touches.
                    animating = true;
                }

                public void onAnimationEnd(Animator animator) {
                    animating = false;
                    if (swipeListener != null) {
                        switch (animateType2) {
                            case RECOVER:
                                swipeListener.onRecover();
                                return;
                            case RISE_OUT:
                                swipeListener.onRiseOut();
                                return;
                            default:
                                return;
                        }
                    }
                }

                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }
            });
            anim.start();
        }

        /**
         * Reports whether a visible view under the point (x, y) can scroll vertically in the
         * direction opposite to dy; the top-level call passes down false so only descendants are
         * asked, never the root itself.
         */
        private boolean canScroll(View view, boolean down, float dy, float x, float y) {
            if (view == null || view.getVisibility() != 0) {
                return false;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int scrollX = view.getScrollX();
                int scrollY = view.getScrollY();
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    View child = viewGroup.getChildAt(i);
                    // Children are tried from last to first, which matches drawing order, so the
                    // top view under the finger wins; the point is shifted by the parent's scroll
                    // and the child's position into the child's coordinates.
                    if ((((float) scrollX) + x) >= ((float) child.getLeft()) && (((float) scrollX) + x) < ((float) child.getRight()) && (((float) scrollY) + y) >= ((float) child.getTop()) && (((float) scrollY) + y) < ((float) child.getBottom()) && canScroll(child, true, dy, (((float) scrollX) + x) - ((float) child.getLeft()), (((float) scrollY) + y) - ((float) child.getTop()))) {
                        return true;
                    }
                }
            }
            // dy of zero or more, a finger moving down, asks about scrolling toward the top (-1);
            // an upward drag asks about the bottom (1).
            return down ? view.canScrollVertically(dy >= 0.0f ? -1 : 1) : false;
        }

        /**
         * Sends a copy of the event with ACTION_CANCEL to the children so they drop the gesture
         * once the card takes over; the copy is recycled afterward.
         */
        private void dispatchCancelEventToChild(MotionEvent event) {
            MotionEvent evt = MotionEvent.obtain(event);
            evt.setAction(3);
            super.dispatchTouchEvent(evt);
            evt.recycle();
        }

        private void init() {
            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            // Fling threshold is one fifth of the sum of the system minimum and maximum fling
            // speeds; for example, 50 and 8000 px/s give 1610 px/s.
            this.flingVelocityThreshold = (configuration.getScaledMinimumFlingVelocity() + configuration.getScaledMaximumFlingVelocity()) / 5;
            this.touchSlop = configuration.getScaledTouchSlop();
        }

        /**
         * Records whether the down landed outside the card's hit rectangle and where it started,
         * passes the down to the children, and returns true so this view receives the rest of the
         * gesture.
         */
        private boolean onDown(MotionEvent event) {
            this.velocityTracker.clear();
            this.velocityTracker.addMovement(event);
            Rect rect = new Rect();
            this.dialogView.getHitRect(rect);
            this.touchOutside = !rect.contains((int) event.getX(), (int) event.getY());
            this.downY = event.getY();
            this.lastY = event.getY();
            super.dispatchTouchEvent(event);
            return true;
        }

        /**
         * Decides the card's fate only if this view took the gesture, then clears the drag state
         * and passes the event on to the children.
         */
        private boolean onEnd(MotionEvent event) {
            this.velocityTracker.addMovement(event);
            // Units of 1000 give velocity in pixels per second, the same unit as
            // flingVelocityThreshold.
            this.velocityTracker.computeCurrentVelocity(1000);
            float yVelocity = this.velocityTracker.getYVelocity();
            if (this.handleBySelf) {
                // For a slow release with a 400 px card the bounds are -100 and 100: translation
                // below -100 rises out, -100 up to 100 recovers and 100 or more rises out; a fast
                // release rises out when moving up and recovers when moving down.
                if (Math.abs(yVelocity) < ((float) this.flingVelocityThreshold)) {
                    if (this.dialogView.getTranslationY() < ((float) this.translationYTopBoundary)) {
                        riseOut();
                    } else if (this.dialogView.getTranslationY() < ((float) this.translationYBottomBoundary)) {
                        recover();
                    } else {
                        riseOut();
                    }
                } else if (yVelocity < 0.0f) {
                    riseOut();
                } else {
                    recover();
                }
            }
            reset();
            return super.dispatchTouchEvent(event);
        }

        /**
         * Runs a three-state drag: undecided until the finger passes the touch slop, then owned by
         * a scrolling child or by the card; ownership lasts until reset() in onEnd.
         */
        private boolean onMove(MotionEvent event) {
            this.velocityTracker.addMovement(event);
            // -1 is the cleared value from reset(), so the first move after a reset acts as the
            // start point.
            if (this.downY == -1.0f) {
                this.downY = event.getY();
            }
            if (this.lastY == -1.0f) {
                this.lastY = event.getY();
            }
            float dy = event.getY() - this.downY;
            float x = event.getX();
            float y = event.getY();
            if (this.handleBySelf) {
                // Downward motion moves the anchor to the current point, so the card is only ever
                // pulled upward from where the finger now is.
                if (dy > 0.0f) {
                    this.downY = event.getY();
                    super.dispatchTouchEvent(event);
                    return true;
                } else if (Math.abs(dy) > ((float) this.dialogView.getHeight())) {
                    return true;
                } else {
                    // Damping grows with distance: for a 400 px card, dy of -200 gives
                    // 400/(200+200) = 1, moving 200 px, while dy of -300 gives 400/(100+200) ≈
                    // 1.33, moving 225 px.
                    float damp = ((float) this.dialogView.getHeight()) / (((float) (this.dialogView.getHeight() - Math.abs(dy))) + ((float) (this.dialogView.getHeight() / 2)));
                    if (damp <= 1.0f) {
                        damp = 1.0f;
                    }
                    float distance = dy + ((float) (this.dialogView.getHeight() / 2));
                    // Alpha is 4·(dy + H/2)/H clamped to 0..1; for H = 400 it stays 1 until dy
                    // reaches -100 and falls to 0 at dy = -200.
                    float alpha = (4.0f * distance) / ((float) this.dialogView.getHeight());
                    if (alpha > 1.0f) {
                        alpha = 1.0f;
                    } else if (alpha < 0.0f) {
                        alpha = 0.0f;
                    }
                    this.dialogView.setAlpha(alpha);
                    this.dialogView.setTranslationY(dy / damp);
                    return true;
                }
            } else if (this.handleByChild) {
                super.dispatchTouchEvent(event);
                return true;
            } else if (Math.abs(dy) >= ((float) this.touchSlop)) {
                if (this.touchOutside || !canScroll(this, false, dy, x, y)) {
                    if (dy > 0.0f) {
                        this.downY = event.getY();
                        super.dispatchTouchEvent(event);
                        return true;
                    }
                    // Anchoring at the current point makes the card's translation start from zero
                    // where the takeover happened, and the cancel stops children from also
                    // reacting.
                    this.handleBySelf = true;
                    this.handleByChild = false;
                    this.downY = event.getY();
                    dispatchCancelEventToChild(event);
                    return true;
                }
                this.handleByChild = true;
                this.handleBySelf = false;
                super.dispatchTouchEvent(event);
                return true;
            } else {
                // Below the slop, events still reach the children so taps and short moves behave
                // normally.
                this.lastY = event.getY();
                super.dispatchTouchEvent(event);
                return true;
            }
        }

        private void recover() {
            animate(0.0f, AnimateType.RECOVER);
        }

        /**
         * The -1 values are the markers that onMove checks for the next gesture.
         */
        private void reset() {
            this.downY = -1.0f;
            this.lastY = -1.0f;
            this.handleBySelf = false;
            this.handleByChild = false;
        }

        /**
         * Each call replaces the view used for hit tests, boundaries and animations; the gravity
         * and top margin place it at the offset included in the window height.
         */
        public void addDialogView(View view) {
            this.dialogView = view;
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            params.gravity = 49;
            params.topMargin = SmartComponentDialog.this.mDefaultYOffset;
            addView(view, params);
        }

        /**
         * An installed Callback sees each event first and may consume it; the rest are split by
         * action into onDown, onEnd and onMove.
         */
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (this.callback != null && this.callback.dispatchTouchEvent(event)) {
                return true;
            }
            // Returning false during an animation drops the whole gesture, down events included.
            if (this.animating) {
                return false;
            }
            switch (event.getAction()) {
                case 0:
                    return onDown(event);
                case 1:
                case 3:
                    return onEnd(event);
                case 2:
                    return onMove(event);
                default:
                    return super.dispatchTouchEvent(event);
            }
        }

        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            this.velocityTracker = VelocityTracker.obtain();
        }

        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // velocityTracker is created on attach and recycled here; onDown and onMove use
            // it, so touches need the view to be attached first.
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }

        /**
         * Slides the card up by half its height while fading it; the swipe listener's onRiseOut
         * then dismisses the dialog.
         */
        public void riseOut() {
            animate((float) (-(this.dialogView.getHeight() / 2)), AnimateType.RISE_OUT);
        }

        /**
         * With cancel true, a tap that reaches this view itself and started outside the card
         * reports onTouchOutside, which dismisses the dialog, and then plays the rise-out
         * animation; click sounds are turned off for these taps.
         */
        public void setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            if (this.canceledOnTouchOutside) {
                setSoundEffectsEnabled(false);
                setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (ContentView.this.touchOutside) {
                            if (ContentView.this.swipeListener != null) {
                                ContentView.this.swipeListener.onTouchOutside();
                            }
                            ContentView.this.riseOut();
                        }
                    }
                });
            }
        }

        public void setSwipeListener(SwipeListener swipeListener) {
            this.swipeListener = swipeListener;
        }

        public void setTouchCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * Waits for the first pre-draw after layout, when the card has a real height, to set the
         * swipe boundaries, make the view visible and remove the one-shot listener; invalidate
         * requests that draw.
         */
        public void show() {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    // For a 400 px card the top boundary is -100 and the bottom one 100.
                    ContentView.this.translationYTopBoundary = -(ContentView.this.dialogView.getBottom() - ContentView.this.dialogView.getTop()) / 4;
                    ContentView.this.translationYBottomBoundary = -ContentView.this.translationYTopBoundary;
                    ContentView.this.setVisibility(VISIBLE);
                    ContentView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            invalidate();
        }
    }

    /**
     * Delivers the timer messages on the thread of the Looper it was created on; each message
     * reaches the listeners only while the weakly held dialog is still reachable.
     */
    public class MyHandler extends Handler {
        private WeakReference<SmartComponentDialog> dialog;

        public MyHandler(SmartComponentDialog d) {
            this.dialog = new WeakReference<SmartComponentDialog>(d);
        }

        /**
         * What 0 brings out is the idle notice to OnUserLeaveListeners, and 1 the activity notice
         * to OnUserOperateListeners, both taken from the enclosing dialog's lists.
         */
        public void handleMessage(Message msg) {
            SmartComponentDialog dialog;
            switch (msg.what) {
                case 0:
                    dialog = (SmartComponentDialog) this.dialog.get();
                    if (dialog != null) {
                        for (OnUserLeaveListener listener : SmartComponentDialog.this.mOnUserLeaveListeners) {
                            if (listener != null) {
                                listener.onUserLeave(dialog);
                            }
                        }
                        return;
                    }
                    return;
                case 1:
                    dialog = (SmartComponentDialog) this.dialog.get();
                    if (dialog != null) {
                        for (OnUserOperateListener listener2 : SmartComponentDialog.this.mOnUserOperateListeners) {
                            if (listener2 != null) {
                                listener2.onUserOperate(dialog);
                            }
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Mutable key type for the sMethods cache; command() changes the fields of its lookup instance
     * in place.
     */
    public static class MutablePair<F, S> {
        F first;
        S second;

        public MutablePair(F first, S second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Both fields are compared with equals, so a pair matches only when name and parameter
         * type are both equal.
         */
        public boolean equals(Object o) {
            if (!(o instanceof MutablePair)) {
                return false;
            }
            MutablePair<?, ?> temp = (MutablePair) o;
            if (!temp.first.equals(this.first) || !temp.second.equals(this.second)) {
                return false;
            }
            return true;
        }

        /**
         * XOR of the two field hashes, with null fields counted as 0, which keeps equal pairs
         * hashing alike.
         */
        public int hashCode() {
            int i = 0;
            int hashCode = this.first == null ? 0 : this.first.hashCode();
            if (this.second != null) {
                i = this.second.hashCode();
            }
            return hashCode ^ i;
        }
    }

    /**
     * Chooses the alpha target in animate and the SwipeListener callback run at the end.
     */
    public enum AnimateType {
        RECOVER(),
        RISE_OUT();
    }

    /**
     * Optional hook that sees every touch on the ContentView first; returning true stops the
     * view's own handling.
     */
    public interface Callback {
        boolean dispatchTouchEvent(MotionEvent motionEvent);
    }

    /**
     * Receives the end of a recovery animation, the end of a rise-out animation and a tap outside
     * the card.
     */
    public interface SwipeListener {
        void onRecover();

        void onRiseOut();

        void onTouchOutside();
    }
}
