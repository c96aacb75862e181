/*
 * An ISignalManager that keeps one listener list per signal type. When started, it builds the
 * signal clients that a location mode needs and hands each client the listeners registered so far.
 * Callers register listeners first and then call start(context, mode). Each start helper creates a
 * client, copies the matching list into it and calls its init. destroy uninitialises whichever
 * clients exist, drops the context and empties every list, so a later start needs fresh
 * registrations.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.wecarnavi.business.constant.LocationConstants;
import com.tencent.wecarnavi.business.location.client.GnssLocationClient;
import com.tencent.wecarnavi.business.location.client.ImageSignalClient;
import com.tencent.wecarnavi.business.location.client.ImuSignalClient;
import com.tencent.wecarnavi.business.location.client.PalQuerySpeedClient;
import com.tencent.wecarnavi.business.location.client.RtkSignalClient;
import com.tencent.wecarnavi.business.location.client.VisionSignalClient;
import com.tencent.wecarnavi.business.location.listener.ICodListener;
import com.tencent.wecarnavi.business.location.listener.IImageListener;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.IRtkListener;
import com.tencent.wecarnavi.business.location.listener.ISensorListener;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;
import com.tencent.wecarnavi.business.location.listener.IVisionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DemoSignalManager implements ISignalManager {
    private static final String TAG = "DemoSignalManager";
    private Context mContext;
    /**
     * Each client field stays null until the start helper for a mode that uses it runs; destroy
     * relies on this to skip clients that were never created.
     */
    private GnssLocationClient mLocationClient;
    private PalQuerySpeedClient mPalQuerySpeedClient;
    private ImuSignalClient mImuSignalClient;
    private VisionSignalClient mVisionSignalClient;
    private RtkSignalClient mRtkSignalClient;
    private ImageSignalClient mImageSignalClient;

    /**
     * CopyOnWriteArrayList lets registration from another thread proceed while a start helper
     * iterates. Each loop walks a snapshot, so a listener added mid-loop reaches only clients
     * created by a later start.
     */
    private List<ILocationListener> mLocationListenerList = new CopyOnWriteArrayList<>();
    private List<ISpeedListener> mSpeedListenerList = new CopyOnWriteArrayList<>();
    private List<ISensorListener> mSensorListenerList = new CopyOnWriteArrayList<>();
    private List<IImageListener> mImageListenerList = new CopyOnWriteArrayList<>();
    private List<IVisionListener> mVisionListenerList = new CopyOnWriteArrayList<>();
    private List<IRtkListener> mRtkListenerList = new CopyOnWriteArrayList<>();
    private List<ICodListener> mCodListenerList = new CopyOnWriteArrayList<>();

    @Override
    public void init(ConfigProvider configProvider) {
    }

    @Override
    public void start(Context context, int mode) {
        // A null context is rejected before any field changes, so a failed call leaves the earlier
        // context and clients as they were.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        mContext = context;

        // The mode picks a fixed set of clients. GNSS (1) starts only the location client.
        // GNSS_SPEED (2) adds speed. DR (3) adds speed and IMU. FUSION_VISION (4) adds speed, IMU,
        // image and vision. THIRD_VISION (5) adds speed, vision, IMU and RTK. For example, mode 4
        // creates five clients.
        switch (mode) {
            case LocationConstants.LocationMode.LOCATION_MODE_GNSS:
                startGnssSignal();
                break;

            case LocationConstants.LocationMode.LOCATION_MODE_GNSS_SPEED:
                startGnssSpeedSignal();
                break;

            case LocationConstants.LocationMode.LOCATION_MODE_DR:
                startDrLocationSignal();
                break;

            case LocationConstants.LocationMode.LOCATION_MODE_FUSION_VISION:
                startVisionFusionSignal();
                break;

            case LocationConstants.LocationMode.LOCATION_MODE_THIRD_VISION:
                startThirdVisionSignal();
                break;

            // The COD (98), playback (99) and phone RTK (6) modes, like any other value, create no
            // client; only the context is stored.
            default:
                break;
        }
    }

    /**
     * Creates the location, speed and IMU clients in that order, following the pattern every
     * helper uses: construct, attach listeners, then init.
     */
    private void startDrLocationSignal() {
        mLocationClient = new GnssLocationClient();
        // Listeners are copied only at this point. A listener registered after start never reaches
        // this client, and unregistering after start does not detach it from the client.
        for (ILocationListener listener : mLocationListenerList) {
            mLocationClient.registerGnssSignalListener(listener);
        }
        mLocationClient.init(mContext);

        mPalQuerySpeedClient = new PalQuerySpeedClient();
        for (ISpeedListener listener : mSpeedListenerList) {
            mPalQuerySpeedClient.registerSpeedSignalListener(listener);
        }
        mPalQuerySpeedClient.init(mContext);

        mImuSignalClient = new ImuSignalClient();
        for (ISensorListener listener : mSensorListenerList) {
            mImuSignalClient.registerImuSignalListener(listener);
        }
        mImuSignalClient.init(mContext);
    }

    /**
     * The smallest set: only the GNSS client, fed from mLocationListenerList.
     */
    private void startGnssSignal() {
        mLocationClient = new GnssLocationClient();
        for (ILocationListener listener : mLocationListenerList) {
            mLocationClient.registerGnssSignalListener(listener);
        }
        mLocationClient.init(mContext);
    }

    /**
     * The GNSS client plus the speed query client; this differs from the DR set only by leaving
     * out the IMU client.
     */
    private void startGnssSpeedSignal() {
        mLocationClient = new GnssLocationClient();
        for (ILocationListener listener : mLocationListenerList) {
            mLocationClient.registerGnssSignalListener(listener);
        }
        mLocationClient.init(mContext);

        mPalQuerySpeedClient = new PalQuerySpeedClient();
        for (ISpeedListener listener : mSpeedListenerList) {
            mPalQuerySpeedClient.registerSpeedSignalListener(listener);
        }
        mPalQuerySpeedClient.init(mContext);
    }

    /**
     * Creates five clients in the order location, speed, vision, IMU, RTK; this is the only mode
     * that creates the RTK client.
     */
    private void startThirdVisionSignal() {
        mLocationClient = new GnssLocationClient();
        for (ILocationListener listener : mLocationListenerList) {
            mLocationClient.registerGnssSignalListener(listener);
        }
        mLocationClient.init(mContext);

        mPalQuerySpeedClient = new PalQuerySpeedClient();
        for (ISpeedListener listener : mSpeedListenerList) {
            mPalQuerySpeedClient.registerSpeedSignalListener(listener);
        }
        mPalQuerySpeedClient.init(mContext);

        mVisionSignalClient = new VisionSignalClient();
        for (IVisionListener listener : mVisionListenerList) {
            mVisionSignalClient.registerVisionSignalListener(listener);
        }
        mVisionSignalClient.init(mContext);

        mImuSignalClient = new ImuSignalClient();
        for (ISensorListener listener : mSensorListenerList) {
            mImuSignalClient.registerImuSignalListener(listener);
        }
        mImuSignalClient.init(mContext);

        mRtkSignalClient = new RtkSignalClient();
        for (IRtkListener listener : mRtkListenerList) {
            mRtkSignalClient.registerRtkSignalListener(listener);
        }
        mRtkSignalClient.init(mContext);
    }

    /**
     * Creates five clients: location, speed, IMU, image and vision; this is the only mode that
     * creates the image client.
     */
    private void startVisionFusionSignal() {
        mLocationClient = new GnssLocationClient();
        for (ILocationListener listener : mLocationListenerList) {
            mLocationClient.registerGnssSignalListener(listener);
        }
        mLocationClient.init(mContext);

        mPalQuerySpeedClient = new PalQuerySpeedClient();
        for (ISpeedListener listener : mSpeedListenerList) {
            mPalQuerySpeedClient.registerSpeedSignalListener(listener);
        }
        mPalQuerySpeedClient.init(mContext);

        mImuSignalClient = new ImuSignalClient();
        for (ISensorListener listener : mSensorListenerList) {
            mImuSignalClient.registerImuSignalListener(listener);
        }
        mImuSignalClient.init(mContext);

        mImageSignalClient = new ImageSignalClient();
        for (IImageListener listener : mImageListenerList) {
            mImageSignalClient.registerImageSignalListener(listener);
        }
        mImageSignalClient.init(mContext);

        mVisionSignalClient = new VisionSignalClient();
        for (IVisionListener listener : mVisionListenerList) {
            mVisionSignalClient.registerVisionSignalListener(listener);
        }
        mVisionSignalClient.init(mContext);
    }

    @Override
    public void destroy() {
        // Each client is uninitialised only if it exists and is then set to null. So destroy works
        // after any mode, after a start with an unhandled mode, before any start, and when called
        // twice.
        if (mLocationClient != null) {
            mLocationClient.uninit();
            mLocationClient = null;
        }

        if (mPalQuerySpeedClient != null) {
            mPalQuerySpeedClient.uninit();
            mPalQuerySpeedClient = null;
        }

        if (mImuSignalClient != null) {
            mImuSignalClient.uninit();
            mImuSignalClient = null;
        }

        if (mVisionSignalClient != null) {
            mVisionSignalClient.uninit();
            mVisionSignalClient = null;
        }

        if (mRtkSignalClient != null) {
            mRtkSignalClient.uninit();
            mRtkSignalClient = null;
        }

        if (mImageSignalClient != null) {
            mImageSignalClient.uninit();
            mImageSignalClient = null;
        }
        // Releasing the context means the manager keeps no reference to it after destroy.
        mContext = null;

        // Emptying the lists means mediators must register again before the next start; otherwise
        // the new clients get no listeners.
        mLocationListenerList.clear();
        mSpeedListenerList.clear();
        mSensorListenerList.clear();
        mVisionListenerList.clear();
        mRtkListenerList.clear();
        mImageListenerList.clear();
        mCodListenerList.clear();
    }

    @Override
    public void registerCodSignalListener(ICodListener listener) {
        // Null is ignored, and a listener already present (by equals) is not added again, so it is
        // never copied into a client twice.
        if (listener == null) {
            return;
        }

        if (!mCodListenerList.contains(listener)) {
            mCodListenerList.add(listener);
        }
    }

    @Override
    public void registerGnssSignalListener(ILocationListener listener) {
        // The same null and duplicate rules apply to every register method here; the list order is
        // the order in which clients receive the listeners.
        if (listener == null) {
            return;
        }

        if (!mLocationListenerList.contains(listener)) {
            mLocationListenerList.add(listener);
        }
    }

    @Override
    public void registerImageSignalListener(IImageListener listener) {
        if (listener == null) {
            return;
        }

        if (!mImageListenerList.contains(listener)) {
            mImageListenerList.add(listener);
        }
    }

    @Override
    public void registerImuSignalListener(ISensorListener listener) {
        if (listener == null) {
            return;
        }

        if (!mSensorListenerList.contains(listener)) {
            mSensorListenerList.add(listener);
        }
    }

    @Override
    public void registerRtkSignalListener(IRtkListener listener) {
        if (listener == null) {
            return;
        }

        if (!mRtkListenerList.contains(listener)) {
            mRtkListenerList.add(listener);
        }
    }

    @Override
    public void registerSpeedSignalListener(ISpeedListener listener) {
        if (listener == null) {
            return;
        }

        if (!mSpeedListenerList.contains(listener)) {
            mSpeedListenerList.add(listener);
        }
    }

    @Override
    public void registerVisionSignalListener(IVisionListener listener) {
        if (listener == null) {
            return;
        }

        if (!mVisionListenerList.contains(listener)) {
            mVisionListenerList.add(listener);
        }
    }

    @Override
    public void unregisterCodSignalListener(ICodListener listener) {
        if (listener == null) {
            return;
        }

        // Removing a listener that is not in the list leaves it unchanged, and null is ignored
        // before remove is reached.
        mCodListenerList.remove(listener);
    }

    @Override
    public void unregisterGnssSignalListener(ILocationListener listener) {
        if (listener == null) {
            return;
        }

        mLocationListenerList.remove(listener);
    }

    @Override
    public void unregisterImageSignalListener(IImageListener listener) {
        if (listener == null) {
            return;
        }

        mImageListenerList.remove(listener);
    }

    @Override
    public void unregisterImuSignalListener(ISensorListener listener) {
        if (listener == null) {
            return;
        }

        mSensorListenerList.remove(listener);
    }

    @Override
    public void unregisterRtkSignalListener(IRtkListener listener) {
        if (listener == null) {
            return;
        }

        mRtkListenerList.remove(listener);
    }

    @Override
    public void unregisterSpeedSignalListener(ISpeedListener listener) {
        if (listener == null) {
            return;
        }

        mSpeedListenerList.remove(listener);
    }

    @Override
    public void unregisterVisionSignalListener(IVisionListener listener) {
        if (listener == null) {
            return;
        }

        mVisionListenerList.remove(listener);
    }

    @Override
    public String getLocationSignalDiagnosis() {
        return "";
    }
}
