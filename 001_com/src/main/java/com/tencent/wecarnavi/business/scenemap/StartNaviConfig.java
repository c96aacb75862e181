/*
 * Carries the options used when navigation starts. Instances come only from Builder, since the
 * constructor is private; build copies every builder value into a new object, and code in this
 * package reads the package-private fields directly.
 */
package com.tencent.wecarnavi.business.scenemap;

import com.tencent.pangu.scene.data.EnlargeMapConfig;

public class StartNaviConfig {

    String gpsDir;

    int speedKMPH;

    boolean isCommute;

    boolean generateTrajectory;

    boolean isSimulate;

    int simulateSpeedKMPH;

    boolean trafficLightTestEnabled;

    boolean enableGrayEnvironment;

    String dbgInfo;

    String url;

    String grayEnv;

    String dynamicCloudUrl;

    String trafficLightUrl;

    String guideDebugInfo;
    int speechMode;

    int asyncGuidanceSupport;

    boolean enableLinkInfo;

    EnlargeMapConfig enlargeMapConfig;

    /**
     * Each setter returns this so calls can be chained; calling a setter again overwrites the
     * earlier value.
     */
    public static class Builder {

        /**
         * Fields not set keep Java defaults (false, 0, null); the three explicit initializers here
         * match those defaults.
         */
        private boolean trafficLightTestEnabled = false;

        private int asyncGuidanceSupport = 0;

        private boolean enableLinkInfo = false;

        private String gpsDir;

        private int speedKMPH;

        private boolean isCommute;

        private boolean generateTrajectory;

        private boolean isSimulate;

        private int simulateSpeedKMPH;

        private boolean enableGrayEnvironment;

        private String dbgInfo;

        private String url;

        private String grayEnv;

        private String dynamicCloudUrl;

        private String trafficLightUrl;

        private String guideDebugInfo;

        private EnlargeMapConfig enlargeMapConfig;

        private int speechMode;

        /**
         * Each build makes a separate config, so one builder can produce several and later setter
         * calls do not alter configs already built; the EnlargeMapConfig object itself is shared
         * by reference, not copied.
         */
        public StartNaviConfig build() {
            StartNaviConfig config = new StartNaviConfig();
            config.gpsDir = gpsDir;
            config.speedKMPH = speedKMPH;
            config.isCommute = isCommute;
            config.generateTrajectory = generateTrajectory;
            config.isSimulate = isSimulate;
            config.simulateSpeedKMPH = simulateSpeedKMPH;
            config.enableGrayEnvironment = enableGrayEnvironment;
            config.dbgInfo = dbgInfo;
            config.url = url;
            config.grayEnv = grayEnv;
            config.dynamicCloudUrl = dynamicCloudUrl;
            config.trafficLightUrl = trafficLightUrl;
            config.trafficLightTestEnabled = trafficLightTestEnabled;
            config.guideDebugInfo = guideDebugInfo;
            config.asyncGuidanceSupport = asyncGuidanceSupport;
            config.enableLinkInfo = enableLinkInfo;
            config.enlargeMapConfig = enlargeMapConfig;
            config.speechMode = speechMode;
            return config;
        }

        public Builder setAsyncGuidanceSupport(int mAsyncGuidanceSupport){
            this.asyncGuidanceSupport = mAsyncGuidanceSupport;
            return this;
        }

        public Builder setEnableLinkInfo(boolean mEnableLinkInfo){
            enableLinkInfo = mEnableLinkInfo;
            return this;
        }

        public Builder setEnlargeMapConfig(EnlargeMapConfig mEnlargeMapConfig){
            enlargeMapConfig = mEnlargeMapConfig;
            return this;
        }

        public Builder setGenerateTrajectory(boolean generateTrajectory) {
            this.generateTrajectory = generateTrajectory;
            return this;
        }

        public Builder setGpsDir(String gpsDir) {
            this.gpsDir = gpsDir;
            return this;
        }

        /**
         * Sets all six values together: turning the gray environment off still overwrites the five
         * strings, with null when null is passed.
         */
        public Builder setGrayEnvironment(boolean enableGrayEnvironment, String dbgInfo, String url, String grayEnv,
                String dynamicCloudUrl, String guideDebugInfo) {
            this.enableGrayEnvironment = enableGrayEnvironment;
            this.dbgInfo = dbgInfo;
            this.url = url;
            this.grayEnv = grayEnv;
            this.dynamicCloudUrl = dynamicCloudUrl;
            this.guideDebugInfo = guideDebugInfo;
            return this;
        }

        public Builder setIsCommute(boolean isCommute) {
            this.isCommute = isCommute;
            return this;
        }

        /**
         * The simulation speed is stored even when isSimulate is false.
         */
        public Builder setIsSimulate(boolean isSimulate, int simulateSpeedKMPH) {
            this.isSimulate = isSimulate;
            this.simulateSpeedKMPH = simulateSpeedKMPH;
            return this;
        }

        public Builder setSpeechMode(int mSpeechMode){
            speechMode = mSpeechMode;
            return this;
        }

        public Builder setSpeedKMPH(int speedKMPH) {
            this.speedKMPH = speedKMPH;
            return this;
        }

        /**
         * Sets the flag and URL together; a later setTrafficLightTestUrl call can still replace
         * the URL set here.
         */
        public Builder setTrafficLightTestEnvironment(boolean trafficLightTestEnabled, String trafficLightUrl) {
            this.trafficLightTestEnabled = trafficLightTestEnabled;
            this.trafficLightUrl = trafficLightUrl;
            return this;
        }

        @Deprecated
        public Builder setTrafficLightTestUrl(String testUrl) {
            this.trafficLightUrl = testUrl;
            return this;
        }


    }

    /**
     * Private, so new configs are created only through Builder.build.
     */
    private StartNaviConfig() {}

}
