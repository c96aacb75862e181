/*
 * Holds the settings of a video element: source, poster, controls and progress visibility,
 * fullscreen button, object fit, initial time, autoplay, loop, muted and a key. A
 * VideoAttributeConfigBuilder collects the values through chained setters, and build hands the
 * builder to the constructor, which copies each field through the builder's static getters. Values
 * the builder never received keep Java defaults: null strings, false flags and 0 ints. The class
 * does not override equals, so the components that compare it with equals see two separately built
 * configs with identical fields as different.
 */
package com.tencent.selritra.vlcomponent.video;

/**
 * 用于定义 video 标签的 config
 */
public class VideoAttributeConfig {
    /**
     * Fields are public and writable, so a config shared between components can still be changed
     * after build.
     */
    public String mSrc;
    public String mPoster;
    public boolean mShowControls;
    public boolean mShowProgress;
    public boolean mShowFullscreenBtn;
    /**
     * mObjectFit and mInitTime are plain ints copied from the builder with no range check.
     */
    public int mObjectFit;
    public int mInitTime;
    public boolean mAutoPlay;
    public boolean mLoop;
    public boolean mMuted;
    /**
     * Holds the value VideoAttributeSetter reads from CssProperty.userInfo.
     */
    public String key;

    /**
     * Copies each builder field once, so later changes to the builder do not affect this config
     * and one builder can produce several independent configs.
     */
    public VideoAttributeConfig(VideoAttributeConfigBuilder builder) {
        mSrc = VideoAttributeConfigBuilder.getSrc(builder);
        mPoster = VideoAttributeConfigBuilder.getPoster(builder);
        mShowControls = VideoAttributeConfigBuilder.getShowControls(builder);
        mShowProgress = VideoAttributeConfigBuilder.getShowProgress(builder);
        mShowFullscreenBtn = VideoAttributeConfigBuilder.getShowFullscreenBtn(builder);
        mObjectFit = VideoAttributeConfigBuilder.getObjectFit(builder);
        mInitTime = VideoAttributeConfigBuilder.getInitTime(builder);
        mAutoPlay = VideoAttributeConfigBuilder.getAutoPlay(builder);
        mLoop = VideoAttributeConfigBuilder.getLoop(builder);
        mMuted = VideoAttributeConfigBuilder.getMuted(builder);
        key = VideoAttributeConfigBuilder.getKey(builder);
    }

    public int getInitTime() {
        return mInitTime;
    }

    public int getObjectFit() {
        return mObjectFit;
    }

    public String getPoster() {
        return mPoster;
    }

    public String getSrc() {
        return mSrc;
    }

    public String getKey() {
        return key;
    }

    public boolean getAutoPlay() {
        return mAutoPlay;
    }

    public boolean getLoop() {
        return mLoop;
    }

    public boolean getMuted() {
        return mMuted;
    }

    public boolean getShowControls() {
        return mShowControls;
    }

    public boolean getShowFullscreenBtn() {
        return mShowFullscreenBtn;
    }

    public boolean getShowProgress() {
        return mShowProgress;
    }


    @Override
    public String toString() {
        // The output leaves out mMuted and key, so two configs that differ only in those fields
        // print the same text.
        return "VNVideoAttributeConfig{" +
                ", mSrc='" + mSrc + '\'' +
                ", mPoster='" + mPoster + '\'' +
                ", mShowControls=" + mShowControls +
                ", mShowProgress=" + mShowProgress +
                ", mShowFullscreenBtn=" + mShowFullscreenBtn +
                ", mObjectFit=" + mObjectFit +
                ", mInitTime=" + mInitTime +
                ", mAutoPlay=" + mAutoPlay +
                ", mLoop=" + mLoop +
                '}';
    }

    /**
     * Starts with Java defaults; each setter returns this for chaining, and every build call
     * returns a new config.
     */
    public static final class VideoAttributeConfigBuilder {
        public String src;
        public String poster;
        public boolean showControls;
        public boolean showProgress;
        public boolean showFullscreenBtn;
        public int objectFit;
        public int initTime;
        public boolean autoPlay;
        public boolean loop;
        public boolean muted;
        public String key;


        public VideoAttributeConfigBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public VideoAttributeConfig build() {
            return new VideoAttributeConfig(this);
        }

        public VideoAttributeConfigBuilder setInitTime(int initTime) {
            this.initTime = initTime;
            return this;
        }

        public VideoAttributeConfigBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public VideoAttributeConfigBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public VideoAttributeConfigBuilder setObjectFit(int objectFit) {
            this.objectFit = objectFit;
            return this;
        }

        public VideoAttributeConfigBuilder setPoster(String poster) {
            this.poster = poster;
            return this;
        }

        public VideoAttributeConfigBuilder setShowControls(boolean showControls) {
            this.showControls = showControls;
            return this;
        }

        public VideoAttributeConfigBuilder setShowFullscreenBtn(boolean showFullscreenBtn) {
            this.showFullscreenBtn = showFullscreenBtn;
            return this;
        }

        public VideoAttributeConfigBuilder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public VideoAttributeConfigBuilder setSrc(String src) {
            this.src = src;
            return this;
        }

        public VideoAttributeConfigBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Static accessors through which the VideoAttributeConfig constructor reads the builder's
         * fields.
         */
        public static String getSrc(VideoAttributeConfigBuilder builder) {
            return builder.src;
        }

        public static String getPoster(VideoAttributeConfigBuilder builder) {
            return builder.poster;
        }

        public static boolean getShowControls(VideoAttributeConfigBuilder builder) {
            return builder.showControls;
        }

        public static boolean getShowProgress(VideoAttributeConfigBuilder builder) {
            return builder.showProgress;
        }

        public static boolean getShowFullscreenBtn(VideoAttributeConfigBuilder builder) {
            return builder.showFullscreenBtn;
        }

        public static int getObjectFit(VideoAttributeConfigBuilder builder) {
            return builder.objectFit;
        }

        public static int getInitTime(VideoAttributeConfigBuilder builder) {
            return builder.initTime;
        }

        public static boolean getAutoPlay(VideoAttributeConfigBuilder builder) {
            return builder.autoPlay;
        }

        public static boolean getMuted(VideoAttributeConfigBuilder builder) {
            return builder.muted;
        }

        public static boolean getLoop(VideoAttributeConfigBuilder builder) {
            return builder.loop;
        }

        public static String getKey(VideoAttributeConfigBuilder builder) {
            return builder.key;
        }

    }
}
