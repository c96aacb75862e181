/**
 * Stand-in for the maker's crash and performance monitoring SDK: FrameManager, which hands each display frame of the main thread to the registered
 * receivers while any is registered.
 */
package com.tencent.bugly.common.looper;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.CopyOnWriteArrayList;

public class FrameManager {
    public static final Companion Companion = new Companion();

    public static final class Companion implements Choreographer.FrameCallback {
        private final CopyOnWriteArrayList<IFrame> frames = new CopyOnWriteArrayList<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private boolean posted;

        public void register(IFrame frame) {
            if (frame != null && frames.addIfAbsent(frame)) {
                mainHandler.post(this::postNext);
            }
        }

        public void unRegister(IFrame frame) {
            frames.remove(frame);
        }

        private void postNext() {
            if (!posted && !frames.isEmpty()) {
                posted = true;
                Choreographer.getInstance().postFrameCallback(this);
            }
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            posted = false;
            for (IFrame frame : frames) {
                if (frame.isOpen()) {
                    frame.doFrame(frameTimeNanos);
                }
            }
            postNext();
        }
    }
}
