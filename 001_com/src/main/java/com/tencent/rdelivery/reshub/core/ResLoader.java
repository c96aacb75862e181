/*
 * Turns resource requests into calls on one hub. The load, loadSpecific, loadLatest and
 * preloadLatest calls pass straight to the hub's method of the same kind. fetchConfig asks the hub
 * for the remote config of a single id and reports it through the callback without downloading
 * anything.
 */
package com.tencent.rdelivery.reshub.core;

import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.listener.CombinedSuccessListener;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResCallback;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.batch.BatchContext;

import java.util.Collections;
import java.util.List;

/**
 * Loads one resource at a time for a hub; batch loads pass their context along with each id.
 */
public class ResLoader {
    /**
     * All requests go to this hub; the loader keeps no state of its own.
     */
    private final IResHub hub;

    public ResLoader(IResHub hub) {
        this.hub = hub;
    }

    public void load(String resId, IResCallback callback, BatchContext batchContext) {
        hub.load(resId, callback);
    }

    public void loadSpecific(String resId, long taskId, IResCallback callback, BatchContext batchContext) {
        hub.loadSpecific(resId, taskId, callback);
    }

    public void loadLatest(String resId, IResCallback callback, BatchContext batchContext) {
        hub.loadLatest(resId, callback);
    }

    public void preloadLatest(String resId, IResCallback callback) {
        hub.preloadLatest(resId, callback);
    }

    /**
     * Requests the remote config of resId and reports the fetched config, without downloading.
     */
    public void fetchConfig(final String resId, final IResCallback callback) {
        hub.requestMultiRemoteResConfig(Collections.singletonList(resId), new CombinedSuccessListener() {
            @Override
            public void onSuccess(List<RDeliveryData> res) {
                // The config is read back from the hub after the request succeeds, so a success
                // with no stored config for resId still ends as a failure.
                IRes config = hub.getFetchedResConfig(resId);
                if (config != null) {
                    callback.onComplete(true, config, new ResHub.LoadError(ResHub.CODE_OK, null));
                } else {
                    callback.onComplete(false, null, new ResHub.LoadError(ResHub.CODE_NOT_EXIST, "config not exist: " + resId));
                }
            }

            @Override
            public void onFail(String reason) {
                // A failed request reaches the callback with the same not-exist code, carrying the
                // listener's reason as its message.
                callback.onComplete(false, null, new ResHub.LoadError(ResHub.CODE_NOT_EXIST, reason));
            }
        });
    }
}
