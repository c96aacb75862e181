/*
 * Reacts to truck-navigation switch changes. It persists the switch state inside the supplied
 * config, then either pushes the config's truck parameters into ServiceConfig or resets them with
 * a default TruckReqParams. onTruckNaviSwitched writes the flag before applyTruckParams reads it
 * back, so the applied enabled value matches the switch. The constructor also starts a background
 * HandlerThread whose looper backs handler.
 */
package truck.navi;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.navibiz.bean.config.TruckNaviParamConfigInfo;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.ServiceConfig;

/**
 * 货车导航debug模式presenter
 */
public class TruckNaviDebugPresenter implements TruckNaviSwitchListener {

    public Context context;
    public Handler handler;

    /**
     * 构造方法
     * @param context 上下文
     * @param view 界面
     */
    public TruckNaviDebugPresenter(Context context,
                                   TruckNaviDebugView view) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread("TruckNavigationDebugPresenter");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onTruckNaviSwitched(boolean isTruckNaviEnabled, TruckNaviParamConfigInfo getParamConfig) {
        // The config is saved only when non-null; enabling with a null config shows the toast but
        // changes no parameters.
        IConfigManager configManager = ServiceManager.getInstance().getAdapterService().getConfigManager();
        if (getParamConfig != null) {
            getParamConfig.setTruckNaviSupportSwitchStatus(isTruckNaviEnabled);
            configManager.saveConfigInfo("truck_navi_status_config", getParamConfig);
        }
        if (isTruckNaviEnabled) {
            ToastUtil.show(context, "已使用货车导航");
            // Params are applied only when a config is supplied, since applyTruckParams dereferences it.
            if (getParamConfig != null) {
                applyTruckParams(getParamConfig);
            }
        } else {
            // A freshly constructed TruckReqParams is passed as is, so disabling replaces whatever
            // was applied earlier with that object's defaults.
            ServiceConfig.TruckReqParams truckReqParams = new ServiceConfig.TruckReqParams();
            ServiceConfig.getInstance().initTruckReqParams(truckReqParams);
            ToastUtil.show(context, "已停止使用货车导航");
        }
    }

    /**
     * Fractional dimensions and loads are multiplied by 1000 and truncated by the int cast: a
     * length of 2.5 becomes 2500, and a product of 1234.9 becomes 1234. Axle count and the
     * remaining fields are copied unchanged. The caller must pass a non-null config.
     */
    public final void applyTruckParams(TruckNaviParamConfigInfo getParamConfig) {
        ServiceConfig.TruckReqParams truckReqParams = new ServiceConfig.TruckReqParams();
        truckReqParams.setTruckEnabled(getParamConfig.isTruckNaviSupportSwitchStatus());
        truckReqParams.setLength((int) (getParamConfig.getTruckLength() * 1000));
        truckReqParams.setWidth((int) (getParamConfig.getTruckWidth() * 1000));
        truckReqParams.setHigh((int) (getParamConfig.getTruckHeight() * 1000));
        truckReqParams.setTotalLoad((int) (getParamConfig.getTruckTotalLoad() * 1000));
        truckReqParams.setLoad((int) (getParamConfig.getTruckLoad() * 1000));
        truckReqParams.setAxload((int) (getParamConfig.getAxLoad() * 1000));
        truckReqParams.setAxcnt(getParamConfig.getAxCnt());
        truckReqParams.setPlateColor(getParamConfig.truckPlateColor);
        truckReqParams.setTrailer(getParamConfig.truckTrailer);
        truckReqParams.setTruckType(getParamConfig.truckType);
        truckReqParams.setEnergyType(getParamConfig.energyType);
        truckReqParams.setFunctionType(getParamConfig.functionType);
        truckReqParams.setGasEmisstand(getParamConfig.gasEmission);
        truckReqParams.setPass(getParamConfig.pass);
        ServiceConfig.getInstance().initTruckReqParams(truckReqParams);
    }

}
