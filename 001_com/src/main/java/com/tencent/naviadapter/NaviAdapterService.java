/*
 * Bridges the navigation common layer's adapter interface to this app's singleton managers and
 * starts the PAL connection. Most getters hand back a shared instance, and the rest forward to the
 * PAL network helper, the system audio player or the location config. init records a start time
 * and starts PAL either at once or, if the default application has not accepted the user policy,
 * after an EventBus policy event accepts it. Whether the connection succeeds or fails, the init
 * callback starts TTS in the main process; only on success does it also start network monitoring
 * and device setup.
 */
package com.tencent.naviadapter;

import android.content.Context;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.common.TtsPlayerEnum;
import com.tencent.navicommon.common.UserPolicyAuthEvent;
import com.tencent.navicommon.function.config.BasicConfigHelper;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.base.IAudioPreviewManager;
import com.tencent.navicommon.service.adapter.base.ICarLogoManager;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.adapter.base.ILocationSignalManager;
import com.tencent.navicommon.service.adapter.base.IPalExtensibleManager;
import com.tencent.navicommon.service.adapter.base.ISkinUpdateManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.base.IXDomainManager;
import com.tencent.navicommon.service.adapter.listener.ITtsAudioFocusListener;
import com.tencent.navicommon.service.adapter.listener.IVehiclePowerManager;
import com.tencent.taes.util.PackageUtils;

import app.carlogo.CarLogoManager;
import app.config.ConfigManagerAdapter;
import app.device2.DeviceManager;
import location.signal.LocationSignalManagerImpl;
import app.navi.core.LocationConfig2;
import app.navi.core.PalNetworkHelper;
import app.pal2.PalManager;
import app.pal3.PalExtensibleManager;
import app.tts.AudioPreviewManager;
import app.tts.SystemAudioManager;
import app.tts.TtsAudioFocusManager;
import app.tts.TtsManager2;
import app.uploader.XDomainManager;
import app.vehicle.power.VehiclePowerManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import skin.SkinUpdateManager;

public class NaviAdapterService implements INaviAdapterService {

    /**
     * Set at the start of init; the final log line uses it to time only the synchronous part of
     * init, not the PAL connection itself.
     */
    public long initStartMillis;
    /**
     * Taken after TTS start-up on a successful connection, so the logged cost covers network
     * helper and device initialisation only.
     */
    public long palConnectedMillis;

    /**
     * Called once the PAL connection attempt has finished, successfully or not.
     */
    public static void onPalConnectFinished(NaviAdapterService s) {
        s.initTtsIfMainProcess();
    }

    /**
     * Runs TTS initialisation only in the main app process; in any other process this does
     * nothing. It is reached from both outcomes of the PAL init callback.
     */
    public final void initTtsIfMainProcess() {
        Context context = BaseApplication.getContext();
        boolean mainProcess = PackageUtils.isMainAppProcess(context);

        if(mainProcess) {
            getTtsManager().init();
        }
    }

    @Override
    public IAudioPreviewManager getAudioPreviewManager() {
        return AudioPreviewManager.getInstance();
    }

    @Override
    public ICarLogoManager getCarLogoManager() {
        return CarLogoManager.getInstance();
    }

    @Override
    public IConfigManager getConfigManager() {
        return ConfigManagerAdapter.getInstance();
    }

    @Override
    public IDeviceManager getDeviceManager() {
        return DeviceManager.getInstance();
    }

    @Override
    public ILocationSignalManager getLocationManager() {
        return LocationSignalManagerImpl.getInstance();
    }

    @Override
    public IPalExtensibleManager getPalExtensibleManager() {
        return PalExtensibleManager.getInstance();
    }

    @Override
    public ISkinUpdateManager getSkinUpdateManager() {
        return SkinUpdateManager.getInstance();
    }

    @Override
    public ITtsAudioFocusListener getTtsFocusManager() {
        // Unlike the other getters, this builds a new focus manager on each call, so two calls
        // never share focus state.
        return new TtsAudioFocusManager(BaseApplication.getContext());
    }

    @Override
    public ITtsManager getTtsManager() {
        return TtsManager2.getInstance();
    }

    @Override
    public IVehiclePowerManager getVehiclePowerManager() {
        return VehiclePowerManager.getInstance();
    }

    @Override
    public IXDomainManager getXDomainManager() {
        return XDomainManager.getInstance();
    }

    @Override
    public void init(Context context) {
        initStartMillis = System.currentTimeMillis();

        // Without an accepted user policy, PAL is initialised later from onUserPolicyStatus.
        if(BaseApplication.isDefault() && !BasicConfigHelper.getPolicyStatus()) {
            // Subscribing here is what lets onUserPolicyStatus start PAL once the policy is
            // accepted; in this branch PAL init is deferred.
            EventBus.getDefault().register(this);
        } else {
            PalManager.getInstance().init(context);
        }

        // The callback is added on both branches, so with a deferred start it waits until the
        // policy event triggers PAL init.
        PalManager.getInstance().addInitCallback(new IResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // Called before the timestamp and the network and device setup, so TTS is
                // initialised before those and whatever the connection outcome.
                onPalConnectFinished(NaviAdapterService.this);
                palConnectedMillis = System.currentTimeMillis();
                PalNetworkHelper.getInstance().init(context);
                DeviceManager.getInstance().init8();
                TLog.d("NaviAdapterService",
                        "NaviAdapterService.PalConnectListener.onSuccess cost: " + (System.currentTimeMillis() - palConnectedMillis));
            }

            @Override
            public void onFail(Throwable error) {
                // The failure path also initialises TTS, but skips the network helper and device
                // setup, so network state from PalNetworkHelper is not set up here.
                onPalConnectFinished(NaviAdapterService.this);
                TLog.d("NaviAdapterService", "NaviAdapterService.PalConnectListener.onFail");
            }
        });

        // Started right after PAL init is requested or deferred, without waiting for the
        // connection or for policy acceptance.
        PalExtensibleManager.getInstance().init(context);
        TLog.d("NaviAdapterService", "NaviAdapterService cost: " + (System.currentTimeMillis() - initStartMillis));
    }

    @Override
    public boolean isNetworkAvailable() {
        return PalNetworkHelper.getInstance().isNetworkAvailable();
    }

    @Subscribe
    public void onUserPolicyStatus(UserPolicyAuthEvent ev) {
        // An event without an accepted policy is ignored, and the service stays registered to wait
        // for a later one.
        if(ev.getHasUserPolicy()) {
            PalManager.getInstance().init(BaseApplication.getContext());
            // Unregistering after the first accepted event stops PAL being initialised again by
            // repeat policy events.
            if(EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void playAssetsPcm(Context context, TtsPlayerEnum.SpecialSoundEffect soundEffect) {
        SystemAudioManager.playSoundEffect(context, soundEffect);
    }

    @Override
    public void registerNetConnectListener(NetConnectListener changeListener) {
        PalNetworkHelper.getInstance().addNetConnectListener(changeListener);
    }

    @Override
    public void setLocation(double lat, double lon) {
        // Latitude and longitude are written in two separate calls, so a reader between them could
        // see a new latitude paired with the old longitude.
        LocationConfig2.getInstance().setLatitude(lat);
        LocationConfig2.getInstance().setLongitude(lon);
    }

    @Override
    public void unRegisterNetConnectListener(NetConnectListener changeListener) {
        PalNetworkHelper.getInstance().removeNetConnectListener(changeListener);
    }
}
