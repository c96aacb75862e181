/*
 * Forwards each Window.Callback method it defines to an optional wrapped callback. Every method
 * reads the delegate into a local, calls through with the same arguments and returns the
 * delegate's result unchanged. When no delegate was given, methods fall back to a neutral answer
 * instead of throwing. Because the class and its methods are not final, a subclass can override
 * one callback and leave every other one delegating.
 */
package com.tencent.bugly.proguard;

import android.annotation.SuppressLint;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WindowCallbackWrapper implements Window.Callback {
    /**
     * Final and possibly null; it is never reassigned, so a wrapper without a delegate stays inert
     * for its whole life.
     */
    @Nullable
    public final Window.Callback callback;

    public WindowCallbackWrapper(@Nullable Window.Callback callback) {
        this.callback = callback;
    }

    /**
     * Like every dispatch method here, it returns false when there is no delegate, reporting the
     * event as not consumed.
     */
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.dispatchGenericMotionEvent(event);
    }

    /**
     * The key event is handed on as the same object, with no copy or filtering.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.dispatchKeyEvent(event);
    }

    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.dispatchKeyShortcutEvent(event);
    }

    /**
     * Without a delegate, no accessibility text is added and false is reported.
     */
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Touch events pass through untouched; the boolean from the delegate tells the window whether
     * the touch was handled.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.dispatchTouchEvent(event);
    }

    public boolean dispatchTrackballEvent(MotionEvent event) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.dispatchTrackballEvent(event);
    }

    /**
     * Notification callbacks with no return value do nothing when the delegate is null.
     */
    public void onActionModeFinished(ActionMode mode) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onActionModeFinished(mode);
    }

    public void onActionModeStarted(ActionMode mode) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onActionModeStarted(mode);
    }

    /**
     * Attach and detach notifications are forwarded with no state kept in the wrapper.
     */
    public void onAttachedToWindow() {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onAttachedToWindow();
    }

    public void onContentChanged() {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onContentChanged();
    }

    /**
     * Returning false without a delegate means the panel menu is not created and so not shown.
     */
    public boolean onCreatePanelMenu(int featureId, @NotNull Menu menu) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    /**
     * A null result lets the window create its default panel content.
     */
    @Nullable
    public View onCreatePanelView(int featureId) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return null;
        }
        return delegate.onCreatePanelView(featureId);
    }

    public void onDetachedFromWindow() {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onDetachedFromWindow();
    }

    /**
     * False reports the menu item selection as not handled.
     */
    public boolean onMenuItemSelected(int featureId, @NotNull MenuItem item) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.onMenuItemSelected(featureId, item);
    }

    /**
     * Without a delegate the method returns false, which stops the menu from opening.
     */
    public boolean onMenuOpened(int featureId, @Nullable Menu menu) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.onMenuOpened(featureId, menu);
    }

    /**
     * Panel closing is forwarded only when a delegate exists.
     */
    public void onPanelClosed(int featureId, @NotNull Menu menu) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onPanelClosed(featureId, menu);
    }

    /**
     * Lint's NewApi check is suppressed because this callback belongs to newer API levels of
     * Window.Callback.
     */
    @SuppressLint({"NewApi"})
    public void onPointerCaptureChanged(boolean hasCapture) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onPointerCaptureChanged(hasCapture);
    }

    /**
     * False tells the window not to show the panel when no delegate exists.
     */
    public boolean onPreparePanel(int featureId, @Nullable View view, @NotNull Menu menu) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.onPreparePanel(featureId, view, menu);
    }

    /**
     * The delegate fills the supplied list with shortcut groups; without one, the list is left as
     * it was.
     */
    @SuppressLint({"NewApi"})
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    /**
     * False reports that no search was started.
     */
    public boolean onSearchRequested() {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.onSearchRequested();
    }

    /**
     * Layout parameter changes are passed on as the same object.
     */
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onWindowAttributesChanged(params);
    }

    /**
     * Focus changes are passed on as is, and the wrapper keeps no copy of the focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return;
        }
        delegate.onWindowFocusChanged(hasFocus);
    }

    /**
     * A null result lets the system start the action mode itself.
     */
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback actionModeCallback) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return null;
        }
        return delegate.onWindowStartingActionMode(actionModeCallback);
    }

    /**
     * The SearchEvent overload follows the same rule as the no-argument form: false when there is
     * no delegate.
     */
    @SuppressLint({"NewApi"})
    public boolean onSearchRequested(SearchEvent searchEvent) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return false;
        }
        return delegate.onSearchRequested(searchEvent);
    }

    /**
     * The typed overload keeps the type argument unchanged and, like the single-argument form,
     * returns null without a delegate.
     */
    @SuppressLint({"NewApi"})
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback actionModeCallback, int type) {
        Window.Callback delegate = this.callback;
        if (delegate == null) {
            return null;
        }
        return delegate.onWindowStartingActionMode(actionModeCallback, type);
    }
}
