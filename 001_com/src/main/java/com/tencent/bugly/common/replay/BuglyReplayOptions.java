/*
 * Holds screen-replay recording settings: frame rate, a quality preset, a set of widget class
 * names that are exempt from masking, and optional container class names. Masking choices come
 * down to whether an exact class-name string is in one concurrent set, and the image and text
 * toggles add to or remove from that set. MASK_KEY is a static field, so every instance reads and
 * writes the same key.
 */
package com.tencent.bugly.common.replay;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bugly 回放配置类
 *
 * 用于配置录屏参数，包括画质、帧率、遮罩控件类型等
 *
 */
public final class BuglyReplayOptions {

    /**
     * Static and not final: calling setMaskKey on any instance replaces this value for all
     * instances and for every reader of the field.
     */
    public static int MASK_KEY = 0xE69;

    /** TextView 类名 */
    public static final String TEXT_VIEW_CLASS_NAME = "android.widget.TextView";
    /** ImageView 类名 */
    public static final String IMAGE_VIEW_CLASS_NAME = "android.widget.ImageView";
    /** WebView 类名 */
    public static final String WEB_VIEW_CLASS_NAME = "android.webkit.WebView";
    /** ExoPlayer PlayerView 类名 */
    public static final String EXOPLAYER_CLASS_NAME = "com.google.android.exoplayer2.ui.PlayerView";
    /** ExoPlayer StyledPlayerView 类名 */
    public static final String EXOPLAYER_STYLED_CLASS_NAME = "com.google.android.exoplayer2.ui.StyledPlayerView";
    /** AndroidX Media PlayerView 类名 */
    public static final String ANDROIDX_MEDIA_VIEW_CLASS_NAME = "androidx.media3.ui.PlayerView";
    /** VideoView 类名 */
    public static final String VIDEO_VIEW_CLASS_NAME = "android.widget.VideoView";

    /**
     * Each preset bundles three values. LOW gives a size scale of 0.8, a bit rate of 50000 and a
     * screenshot quality of 50, while MEDIUM and HIGH both keep a scale of 1.
     */
    public enum BuglyReplayQuality {
        LOW(0.8f, 50 * 1000, 50),
        MEDIUM(1f, 75 * 1000, 75),
        HIGH(1f, 100 * 1000, 100);

        public final float sizeScale;
        public final int bitRate;
        public final int screenshotQuality;

        BuglyReplayQuality(float sizeScale, int bitRate, int screenshotQuality) {
            this.sizeScale = sizeScale;
            this.bitRate = bitRate;
            this.screenshotQuality = screenshotQuality;
        }
    }

    /**
     * Defaults to one frame per second at MEDIUM quality. The setters store values as given, with
     * no range check on the frame rate and no null check on the quality.
     */
    public int frameRate = 1;
    public BuglyReplayQuality quality = BuglyReplayQuality.MEDIUM;

    /** 不进行遮盖的控件类集合 */
    public Set<String> unmaskViewClasses = new CopyOnWriteArraySet<>();

    /** 需要遮盖内容的容器类名 */
    @Nullable
    public String maskViewContainerClass = null;

    /** 不进行内容遮盖的容器类名 */
    @Nullable
    public String unmaskViewContainerClass = null;

    /**
     * 获取帧率（fps）
     */
    public int getFrameRate() {
        return frameRate;
    }

    /**
     * 设置帧率（fps）
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * 获取不进行遮盖的控件类集合
     */
    @NotNull
    public Set<String> getUnmaskViewClasses() {
        // Returns the live set, not a copy, so callers that add or remove names change this
        // configuration; the copy-on-write set lets readers iterate while another thread edits it.
        return unmaskViewClasses;
    }

    /**
     * 添加一个控件类到不遮盖列表
     * @param className 控件类名
     */
    public void addUnmaskViewClass(@NotNull String className) {
        // Adding a name that is already present leaves the set unchanged.
        unmaskViewClasses.add(className);
    }

    /**
     * 从不遮盖列表移除一个控件类
     * @param className 控件类名
     */
    public void removeUnmaskViewClass(@NotNull String className) {
        unmaskViewClasses.remove(className);
    }

    /**
     * 获取需要遮盖内容的容器类名
     * @return 容器类名，可能为 null
     */
    @Nullable
    public String getMaskViewContainerClass() {
        return maskViewContainerClass;
    }

    /**
     * 获取不遮盖内容的容器类名
     * @return 容器类名，可能为 null
     */
    @Nullable
    public String getUnmaskViewContainerClass() {
        return unmaskViewContainerClass;
    }

    /**
     * 设置录屏画质
     * @param quality 画质枚举值
     */
    public void setQuality(@NotNull BuglyReplayQuality quality) {
        this.quality = quality;
    }

    /**
     * 获取当前录屏画质
     * @return 画质枚举值
     */
    @NotNull
    public BuglyReplayQuality getQuality() {
        return quality;
    }

    /**
     * 设置是否遮盖所有图片
     * @param isMask true: 遮盖所有 ImageView，false: 将 ImageView 加入不遮盖列表
     */
    public void setMaskAllImages(boolean isMask) {
        // Masking is the default state: true removes the ImageView name so ImageViews are masked
        // again, and false exempts them; repeating either call has no further effect.
        if (isMask) {
            unmaskViewClasses.remove(IMAGE_VIEW_CLASS_NAME);
        } else {
            unmaskViewClasses.add(IMAGE_VIEW_CLASS_NAME);
        }
    }

    /**
     * 设置是否遮盖所有文本
     * @param isMask true: 遮盖所有 TextView，false: 将 TextView 加入不遮盖列表
     */
    public void setMaskAllText(boolean isMask) {
        if (isMask) {
            unmaskViewClasses.remove(TEXT_VIEW_CLASS_NAME);
        } else {
            unmaskViewClasses.add(TEXT_VIEW_CLASS_NAME);
        }
    }

    /**
     * 设置遮盖时使用的密钥
     * @param key 密钥整数值
     */
    public void setMaskKey(int key) {
        MASK_KEY = key;
    }
}
