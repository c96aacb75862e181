/*
 * Runs one upload attempt for FeedbackService on a worker thread. With a network it calls
 * uploadFeedbacks. Without one it sends message 4371 to the waiting client messenger, if any, and
 * then clears it, so each request gets at most one reply even if sending throws.
 */
package com.tencent.wecarnavi.auto.feedback;

import android.os.Message;
import android.os.RemoteException;

import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;

final class FeedbackRunnable implements Runnable {

    final FeedbackService service;

    FeedbackRunnable(FeedbackService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        FeedbackService.trace();
        if (NetworkUtils.isNetworkAvailable()) {
            FeedbackService.trace();
            service.uploadFeedbacks();
        } else {
            FeedbackService.trace();
            Message message = new Message();
            message.what = 4371;
            if (service.replyMessenger != null) {
                try {
                    service.replyMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                service.replyMessenger = null;
            }
        }
    }

}
