/*
 * Client observer receiving a batch of push messages as a list of strings.
 */
package com.tencent.taes.remote.api.push;

import java.util.List;

public interface PushMessageObserver {
    void onMessageReceived(List<String> messages);
}
