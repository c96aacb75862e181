/*
 * Holds a set of image pipeline ProducerListener callbacks, seeded with one default listener that
 * only reports failures. That listener logs producer failures and whole-request failures under the
 * tag RequestDefaultListener and prints any throwable's stack trace, while every other callback
 * does nothing. getListeners returns the live set, so listeners that callers add are seen by
 * whatever consumes it.
 */
package app.image4;

import android.util.Log;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import imagelistener.ProducerListener;

public class ThreadPoolFactory {

    /**
     * A HashSet, so listeners have no defined call order and an equal listener added twice is kept
     * once.
     */
    public final Set<ProducerListener> listeners;

    public ThreadPoolFactory() {
        this.listeners = new HashSet<>();
        // 添加一个输出失败日志的监听
        listeners.add(new ProducerListener() {

            @Override
            public void onProducerStart(String requestId, String producerName) {

            }

            @Override
            public void onRequestSuccess(ImageRequest imageRequest, String s, boolean b) {

            }

            @Override
            public void onProducerFinishWithFailure(String s, String s1, Throwable throwable, Map<String, String> map) {
                Log.e("RequestDefaultListener", "onProducerFinishWithFailure:" + s + "," + s1);
                // The null check skips the stack trace when a failure is reported without an
                // exception.
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onRequestStart(ImageRequest imageRequest, Object o, String s, boolean b) {

            }

            @Override
            public boolean requiresExtraMap(String s) {
                // No extra map is needed because neither logging callback reads its map argument.
                return false;
            }

            @Override
            public void onProducerFinishWithSuccess(String s, String s1, Map<String, String> map) {

            }

            @Override
            public void onProducerFinishWithCancellation(String s, String s1, Map<String, String> map) {

            }

            @Override
            public void onUltimateProducerReached(String s, String s1, boolean b) {

            }

            @Override
            public void onRequestFailure(ImageRequest imageRequest, String requestId, Throwable throwable, boolean isPrefetch) {
                Log.e("RequestDefaultListener", "onRequestFailure:" + requestId);
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onRequestEventTime(String s) {

            }

            @Override
            public void onProducerEvent(String s, String s1, String s2) {

            }
        });
    }

    public Set<ProducerListener> getListeners() {
        return listeners;
    }
}
