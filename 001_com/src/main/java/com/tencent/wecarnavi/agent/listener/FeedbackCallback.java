/*
 * Callback contract that passes a received Android Intent to its implementer.
 */
package com.tencent.wecarnavi.agent.listener;

import android.content.Intent;

public interface FeedbackCallback {
    void notify(Intent intent);
}
