/*
 * Reveals text one character at a time. startTyping stores the full text and posts a runnable to a
 * main-looper Handler. Each run shows one more character and reposts itself after charDelay
 * milliseconds until the whole text is shown. After each step, if a HorizontalScrollView ancestor
 * was found and autoScroll is on, that container scrolls to its right end once this view is wider
 * than it. stopTyping, reset, detaching or any visibility other than VISIBLE removes the pending
 * runnable.
 */
package com.tencent.wecarnavi.ai.ui.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TypewriterTextView extends AppCompatTextView {
    /**
     * Full target text; the view shows only its first index characters.
     */
    public CharSequence text;
    public int index = 0;
    /**
     * Milliseconds between characters.
     */
    public int charDelay = 50;
    public boolean autoScroll = true;

    public Handler typeHandler;
    public HorizontalScrollView scrollView;

    public final Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            if (text == null || index >= text.length()) {
                return;
            }
            // With "abc" at 50 ms, "a" appears at once, "ab" about 50 ms later and "abc" about 100
            // ms later; after that no further post is made.
            setText(text.subSequence(0, ++index));
            scheduleAutoScroll();

            if (index < text.length()) {
                typeHandler.postDelayed(this, charDelay);
            }
        }
    };

    public TypewriterTextView(@NonNull Context context) {
        this(context, null);
    }

    public TypewriterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TypewriterTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeHandler = new Handler(Looper.getMainLooper());
    }

    public void startTyping(CharSequence text) {
        // Cancels a run in progress so two loops never advance the same index.
        stopTyping();
        this.text = text;
        this.index = 0;
        this.setText("");

        findScrollParent();
        typeHandler.post(typeRunnable);
    }

    public void stopTyping() {
        if (typeHandler != null) {
            typeHandler.removeCallbacks(typeRunnable);
        }
    }

    public void setCharDelay(int delay) {
        this.charDelay = delay;
    }

    public int getCharDelay() {
        return charDelay;
    }

    public void setAutoScroll(boolean enabled) {
        this.autoScroll = enabled;
    }

    public final void findScrollParent() {
        // The nearest HorizontalScrollView ancestor is cached; detaching clears it so a new one is
        // looked up after reattaching.
        if (scrollView != null) return;

        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof HorizontalScrollView) {
                scrollView = (HorizontalScrollView) parent;
                break;
            }
            parent = parent.getParent();
        }
    }

    public final void scheduleAutoScroll() {
        if (autoScroll && scrollView != null) {
            HorizontalScrollView parentScroll = scrollView;
            // Posting to the view lets the width check run after the new text is laid out; the
            // scroll itself is then queued on the scroll view.
            post(() -> {
                if (getWidth() > parentScroll.getWidth()) {
                    parentScroll.post(() -> parentScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
                }
            });
        }
    }

    public void showTextAndScroll(String text) {
        findScrollParent(); // 查找横向滚动父容器

        HorizontalScrollView parentScroll = scrollView;
        // Text is set only when a scroll parent exists; without one this call changes nothing.
        if (parentScroll != null) {
            setText(text);
            post(() -> {
                if (getWidth() > parentScroll.getWidth()) {
                    parentScroll.post(() -> parentScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTyping();
        scrollView = null;
    }

    public void setOnTypewriterListener(TypewriterListener listener) {
    }

    public interface TypewriterListener {
    }

    public void reset() {
        stopTyping();
        text = null;
        index = 0;
        setText("");
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both INVISIBLE and GONE clear the shown and stored text, so typing must be started
        // again.
        if (visibility != VISIBLE) {
            reset();
        }
    }
}
