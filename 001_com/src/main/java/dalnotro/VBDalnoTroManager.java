/*
 * Holds one shared set of image scheduling settings and the executor that runs scheduled image
 * work. The single instance is created by the nested holder when that holder is first loaded. All
 * fields are public and mutable, so callers set them directly and the getters return whatever was
 * last assigned. Until assigned, the type, the cache level and the executor are null and
 * forceRefresh is false.
 */
package dalnotro;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleType;

import scheduler.ImageScheduleExecutor;

import app.image.request.FetchListener;

public class VBDalnoTroManager {
    public boolean enabled = true;
    public boolean preload = false;
    public boolean forceRefresh;
    public VBImageScheduleType dalnoTroType;
    public VBImageScheduleCheckCacheLevel checkCacheLevel;
    public ImageScheduleExecutor executor;

    private VBDalnoTroManager() {
    }

    public static VBDalnoTroManager getInstance() {
        return VBDalnoTroManager.InstanceHolder.get();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setFetchListener(FetchListener listener) {
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public VBImageScheduleCheckCacheLevel getCheckCacheLevel() {
        return checkCacheLevel;
    }

    public VBImageScheduleType getScheduleType() {
        return dalnoTroType;
    }

    /**
     * Throws IllegalStateException while executor is still null instead of returning null, so a
     * missing executor fails where it is used.
     */
    public ImageScheduleExecutor getExecutor() {
        if (this.executor == null) {
            throw new IllegalStateException("must call VBDalnoTroManager.init() first");
        }
        return this.executor;
    }

    public static class InstanceHolder {
        public static VBDalnoTroManager instance = new VBDalnoTroManager();

        public static VBDalnoTroManager get() {
            return InstanceHolder.instance;
        }
    }
}
