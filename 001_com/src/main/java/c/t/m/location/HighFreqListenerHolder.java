package c.t.m.location;

import android.os.Looper;

import com.tencent.map.fusionlocation.HighFreqLocInfoListener;

/**
 * Pairs a high-frequency location listener with the looper it belongs to.
 */
public class HighFreqListenerHolder {
    public HighFreqLocInfoListener listener;
    public Looper looper;
}
