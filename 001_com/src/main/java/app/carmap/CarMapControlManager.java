/*
 * Runs a second map business manager for the picture-in-picture map. attachPipInstance must run
 * first: it builds an option from the main manager's context under the name "pip", ties it to the
 * given engine handle and creates the second manager. Every other method acts only while that
 * manager exists, and passes its instance key where the call takes one. release deletes the native
 * side and clears the field, so later calls are dropped until the next attach.
 */
package app.carmap;

import com.tencent.carmapbiz.CarFendaRenCreateResultCallBack;
import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.carmapbiz.CarFendaRenOption;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.api.common.LocationFollowConfig;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

/**
 * The picture-in-picture map: a second map business manager created on the PIP map's engine
 * handle. Calls are dropped while no PIP instance is attached.
 */
public class CarMapControlManager extends MapManagerBase {
    public static final String PIP_INSTANCE_NAME = "pip";
    public CarFendaRenManager pipManager;

    public CarMapControlManager(CarFendaRenManager manager) {
        super(manager);
    }

    public void attachPipInstance(long mapHandle, CarFendaRenCreateResultCallBack callBack) {
        MBLogUtil.i("[CarMapControlManager][attachPipInstance] handle: " + mapHandle);
        // Reads the context from the main manager without a hasManager check, so this class needs
        // a non-null main manager for this call.
        CarFendaRenOption option = new CarFendaRenOption(manager.getContext(), PIP_INSTANCE_NAME);
        option.setMainMapEngineHandler(mapHandle);
        // Any earlier pipManager is replaced without being deleted, so call release before
        // attaching again.
        pipManager = CarFendaRenManager.createCarFendaRenMgr(option, callBack);
    }

    public void release() {
        if (pipManager != null) {
            // The native side is deleted first; clearing the field then makes every guarded method
            // a no-op.
            pipManager.nativeDelete();
            pipManager = null;
        }
    }

    public void resumeMap() {
        if (pipManager != null) {
            // Pause and resume name the PIP instance through its own instance key.
            pipManager.setMapResume(pipManager.getInstanceKey());
        }
    }

    public void pauseMap() {
        if (pipManager != null) {
            pipManager.setMapPause(pipManager.getInstanceKey());
        }
    }

    public void addEventListener(FendaRenEventListener listener) {
        if (pipManager != null) {
            pipManager.addFendaRenEventListener(listener);
        }
    }

    public void removeEventListener(FendaRenEventListener listener) {
        if (pipManager != null) {
            pipManager.removeFendaRenEventListener(listener);
        }
    }

    public void setSmartVisionConfig(SmartVisionConfig config) {
        if (pipManager != null) {
            pipManager.setSmartVisionConfig(config, pipManager.getInstanceKey());
        }
    }

    public void setLocationFollowConfig(LocationFollowConfig config) {
        if (pipManager != null) {
            pipManager.setLocationFollowedConfig(config, pipManager.getInstanceKey());
        }
    }

    public void setMapMode(int mode) {
        if (pipManager != null) {
            // Unlike most calls here, setMapMode and setAutoScaleEnabled take no instance key.
            pipManager.setMapMode(mode);
        }
    }

    public void setAutoScaleEnabled(boolean enabled) {
        if (pipManager != null) {
            pipManager.setAutoScaleEnabled(enabled);
        }
    }

    /**
     * Accepts any subtype of the layer base config and sends it with the PIP instance key.
     */
    public <T extends MapLayerConfig.LayerBaseConfig> void updateLayerConfig(T config) {
        if (pipManager != null) {
            pipManager.updateLayerConfig(config, pipManager.getInstanceKey());
        }
    }

    public void updateMapLayerConfig(String config) {
        if (pipManager != null) {
            pipManager.updateMapLayerConfig(config, pipManager.getInstanceKey());
        }
    }
}
