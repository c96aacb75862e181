/*
 * Supplies vehicle information with no live vehicle data: most getters return fixed values, and
 * the listener registration methods do nothing. Device ID and vehicle ID both come from
 * QimeiManager's getQimei36, which the constructor initialises. A non-empty ID gets the "mock"
 * prefix, so both methods return the same string. getChannel reads an asset file once and caches
 * the result, falling back to a built-in constant when the asset is missing or empty.
 */
package com.tencent.tai.pal.platform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tai.pal.SDKConstants;
import com.tencent.tai.pal.ipc.impl.vehiclebasicinfo.QimeiManager;
import com.tencent.tai.pal.platform.adapter.impl.DefaultVehicleBasicInfoAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ScoutDefaultVehicleBasicInfoAdapter extends DefaultVehicleBasicInfoAdapter {
    private static final String TAG = "ScoutDefaultVehicleBasicInfoAdapter";
    /**
     * Added only to a non-empty ID; a null or empty ID is returned unchanged.
     */
    private static final String MOCK_UNIQUE_ID_PREFIX = "mock";
    private static final String CHANNEL_FILE = "channel.txt";
    private static final String DEFAULT_CHANNEL = "i5x0BkQohW3bjsUacfqfL2eVGPTwA4Y2/qgpeNWzxRaH13XE5XL6V38Guo/IJ7IF6O2eRPnLtu1D/QHPMtKEFA==";
    private Context mContext;
    /**
     * Cache for getChannel. It is empty until the first call.
     */
    private String mChannel;

    public ScoutDefaultVehicleBasicInfoAdapter(Context context) {
        super(context);
        this.mContext = context;
        // The singleton must be initialised with a context before getDeviceId or getVehicleId read
        // from it, so that happens here.
        QimeiManager.getInstance().init(mContext);
    }

    @Override
    public String getVehicleModel() {
        return "车辆标识";
    }

    @SuppressLint({"MissingPermission", "LongLogTag"})
    @Override
    public String getDeviceId() {
        String id = QimeiManager.getInstance().getQimei36();
        if (!TextUtils.isEmpty(id)) {
            // For example, "abc123" becomes "mockabc123".
            id = MOCK_UNIQUE_ID_PREFIX + id;
        }
        Log.e(TAG, "getDeviceId: " + id);
        return id;
    }

    @Override
    public String getVehicleId() {
        String id = QimeiManager.getInstance().getQimei36();
        if (!TextUtils.isEmpty(id)) {
            id = MOCK_UNIQUE_ID_PREFIX + id;
        }
        Log.e(TAG, "getVehicleId: " + id);
        return id;
    }

    @Override
    public void registerOnVehicleBasicInfoListener(OnVehicleBasicInfoListener listener) {

    }

    @Override
    public void unregisterOnVehicleBasicInfoListener(OnVehicleBasicInfoListener listener) {

    }

    @Override
    public boolean getSeatBeltBuckled(int i) {
        // Returns false whatever seat index is passed.
        return false;
    }

    @Override
    public int getGear() {
        return 0;
    }

    @Override
    public SpeedInfo getSpeed() {
        // Speed is always reported as 0 m/s.
        return new SpeedInfo(0.0f, SDKConstants.SpeedUnit.METERS_PER_SECOND);
    }

    @Override
    public void registerOnVehicleSpeedListener(OnVehicleSpeedListener onVehicleSpeedListener) {

    }

    @Override
    public void unregisterOnVehicleSpeedListener(OnVehicleSpeedListener onVehicleSpeedListener) {

    }

    @Override
    public int getDayNightMode() {
        // Returns the fixed value 2 regardless of any condition.
        return 2;
    }

    @Override
    @SuppressLint("LongLogTag")
    public String getChannel() {
        // The asset is loaded only while the cache is empty.
        if (TextUtils.isEmpty(mChannel)) {
            mChannel = loadAssetsFile(mContext, CHANNEL_FILE);
            Log.e(TAG,"getAssetChannelFile mChannel= " + mChannel);
        }
        if (TextUtils.isEmpty(mChannel)) {
            // The fallback is cached in mChannel as well, so after a failed or empty read the
            // asset is not read again for this instance.
            mChannel = DEFAULT_CHANNEL;
        }
        Log.e(TAG, "getChannel: " + mChannel);
        return mChannel;
    }

    @SuppressLint("LongLogTag")
    private String loadAssetsFile(Context context, String fileName) {
        String channel = null;
        try {
            // The stream is opened outside the try-with-resources and then handed to it, so it is
            // closed after reading. An IOException from open or read is logged and the method
            // returns null.
            InputStream stream = context.getAssets().open(fileName);
            try(InputStream is = stream) {
                // The content is read into a buffer sized by available() and decoded as UTF-8
                // without trimming, so a trailing newline in the file stays part of the channel.
                int size = is.available();
                byte[] buffer = new byte[size];
                int len = is.read(buffer);
                channel = new String(buffer, StandardCharsets.UTF_8);
                Log.e(TAG, "loadAssetsFile len=" + len + ", size = " + size);
            }
        } catch (IOException e) {
           Log.e(TAG, "loadAssetsFile error:", e);
        }
        return channel;
    }
}
