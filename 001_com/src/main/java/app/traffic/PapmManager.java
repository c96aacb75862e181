/*
 * A process-wide singleton created lazily by getInstance, whose double-checked lock on the class
 * ensures concurrent first calls produce one instance.
 */
package app.traffic;

import android.content.Context;

import com.tencent.tsdm.hook.PapmConfigInfo;

public class PapmManager {

    public PapmManager() {
    }

    public static PapmManager instance;

    public static PapmManager getInstance() {
        if (instance == null) {
            synchronized (PapmManager.class) {
                if (instance == null) {
                    instance = new PapmManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, PapmConfigInfo papmConfigInfo) {

    }
}
