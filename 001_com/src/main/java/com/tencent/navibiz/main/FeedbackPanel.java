/*
 * Declares a feedback panel: bind it to a View or a Window with a text listener, trigger it by
 * click, read its state, then destroy it.
 */
package com.tencent.navibiz.main;

import android.view.View;
import android.view.Window;

import app.feedback2.FeedbackTextListener;
import app.feedback2.FeedbackViewListener;

public interface FeedbackPanel {
    void attachView(View view, FeedbackTextListener textListener);
    void attachWindow(Window window, FeedbackTextListener textListener);
    void onDestroy();
    void onFeedbackClick();
    FeedbackViewListener getFeedbackState();
}
