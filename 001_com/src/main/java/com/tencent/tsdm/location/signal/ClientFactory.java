/*
 * Holds up to six optional signal-source clients, assembled through the nested Builder. Builder
 * setters write into a private working ClientFactory, and build() copies every client reference
 * into a fresh instance. Later setter calls therefore don't alter factories already built. A
 * client never set stays null, which is why each getter is nullable.
 */
package com.tencent.tsdm.location.signal;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.tsdm.location.signal.client.GnssLocationClient;
import com.tencent.tsdm.location.signal.client.ImageClient;
import com.tencent.tsdm.location.signal.client.ImuClient;
import com.tencent.tsdm.location.signal.client.RtkClient;
import com.tencent.tsdm.location.signal.client.SpeedClient;
import com.tencent.tsdm.location.signal.client.VisionClient;

@Keep
public class ClientFactory {
    @Nullable
    public GnssLocationClient getGnssClient() {
        return mGnssClient;
    }

    @Nullable
    public ImageClient getImageClient() {
        return mImageClient;
    }

    @Nullable
    public ImuClient getImuClient() {
        return mImuClient;
    }

    @Nullable
    public RtkClient getRtkClient() {
        return mRtkClient;
    }

    @Nullable
    public SpeedClient getSpeedClient() {
        return mSpeedClient;
    }

    @Nullable
    public VisionClient getVisionClient() {
        return mVisionClient;
    }

    /**
     * Each field is null unless the matching Builder setter was called before build().
     */
    private GnssLocationClient mGnssClient;
    private SpeedClient mSpeedClient;
    private ImuClient mImuClient;
    private VisionClient mVisionClient;
    private RtkClient mRtkClient;
    private ImageClient mImageClient;

    private ClientFactory() {

    }

    /**
     * Used by build(); it copies references only, so the built factory and the Builder share the
     * same client objects.
     */
    private ClientFactory(ClientFactory builder) {
        mGnssClient = builder.mGnssClient;
        mSpeedClient = builder.mSpeedClient;
        mImuClient = builder.mImuClient;
        mVisionClient = builder.mVisionClient;
        mRtkClient = builder.mRtkClient;
        mImageClient = builder.mImageClient;
    }

    @Keep
    public static class Builder {
        /**
         * Working instance that the setters mutate; it is never returned directly.
         */
        private final ClientFactory mFactory;

        public Builder() {
            mFactory = new ClientFactory();
        }

        /**
         * Setters return this for chaining; passing null clears a client, and a repeated call
         * replaces the earlier value.
         */
        public Builder gnssClient(GnssLocationClient mGnssClient) {
            mFactory.mGnssClient = mGnssClient;
            return this;
        }

        public Builder speedClient(SpeedClient mSpeedClient) {
            mFactory.mSpeedClient = mSpeedClient;
            return this;
        }

        public Builder imuClient(ImuClient mImuClient) {
            mFactory.mImuClient = mImuClient;
            return this;
        }

        public Builder visionClient(VisionClient mVisionClient) {
            mFactory.mVisionClient = mVisionClient;
            return this;
        }

        public Builder rtkClient(RtkClient mRtkClient) {
            mFactory.mRtkClient = mRtkClient;
            return this;
        }

        public Builder imageClient(ImageClient mImageClient) {
            mFactory.mImageClient = mImageClient;
            return this;
        }

        /**
         * Each call yields an independent snapshot: build, then imuClient(x), then build again
         * gives a second factory holding x while the first keeps its old value.
         */
        public ClientFactory build() {
            return new ClientFactory(mFactory);
        }
    }
}
