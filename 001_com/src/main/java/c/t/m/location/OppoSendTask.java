/*
 * Performs one send of an unusual-event bundle for OppoGpsVendor on the thread pool. When the send
 * succeeds, it records the send time under the event key in the vendor's timestamp map, which
 * drives the one-minute limit in onUnusualEvent.
 */
package c.t.m.location;

import android.os.Bundle;

public class OppoSendTask extends BaseRunnable {
    public final GpsVendor.OppoGpsVendor outer;
    public final String key;
    public final Bundle bundle;
    public final long timestamp;

    public OppoSendTask(GpsVendor.OppoGpsVendor vendor, String key, Bundle bundle, long timestamp) {
        this.outer = vendor;
        this.key = key;
        this.bundle = bundle;
        this.timestamp = timestamp;
    }

    /**
     * The client is read through the vendor at run time, so a vendor without a client only logs a
     * warning. Failures are only logged and store no timestamp, so the same key can be sent again
     * on the next event.
     */
    @Override
    public void runInner() {
        if (GpsVendor.OppoGpsVendor.getSettingsClient(this.outer) != null) {
            Logger2.coreLog("HFW", "key: " + this.key);
            GpsVendor.OppoGpsVendor.getSettingsClient(this.outer).sendMapStatus(this.bundle).addOnSuccessListener(new OnSuccessListener<Bundle>() {
                @Override
                public void onSuccess(Bundle bundle) {
                    if (GpsVendor.OppoGpsVendor.getSendTimestamps(OppoSendTask.this.outer) != null) {
                        GpsVendor.OppoGpsVendor.getSendTimestamps(OppoSendTask.this.outer).put(OppoSendTask.this.key, OppoSendTask.this.timestamp);
                        Logger2.coreLog("HFW", "sendMapStatus s," + BundleUtil.bundleToString(bundle));
                        return;
                    }
                    Logger2.warn("HFW", "sendMapStatus s, mSendFreqController null");
                }
            }).addOnFailureListener(new ErrorListener() {
                @Override
                public void onError(Exception exc) {
                    Logger2.coreLog("HFW", "sendMapStatus f," + exc);
                }
            });
            return;
        }
        Logger2.warn("HFW", "sendMapStatus f, mOppoSettingsClient null");
    }
}
