/*
 * Extends DataCallback with one extra abstract hook that receives a cached FeedbackEntry; @Keep
 * preserves the class under code shrinking.
 */
package com.tencent.navibiz.userfeedback;

import androidx.annotation.Keep;

import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.pangu.securehttp.DataCallback;

@Keep
public abstract class IFeedbackEntryFetchCallback extends DataCallback {

    public abstract void onFetchCacheSuccess(FeedbackEntry feedbackEntry);

}
