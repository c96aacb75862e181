/*
 * Holds four plain navigation voice settings (night mode, parking recommendation, speech mode and
 * navigation mode), with getters, setters and a toString for logging. The fields are public, so
 * the accessors add no checks.
 */
package com.tencent.pangu.scene.data;

/**
 * @brief 路导配置信息
 */

public class TtsConfig {
    public boolean isNightMode;
    public boolean recommendParking;
    public int speechMode;
    /**
     * Set to 0 on purpose, which is also what an unset int gets. speechMode likewise starts at 0,
     * and both booleans start at false.
     */
    public int naviMode = 0;
    public boolean getIsNightMode() {
        return isNightMode;
    }
    public int getNaviMode() {
        return naviMode;
    }
    public int getSpeechMode() {
        return speechMode;
    }
    public boolean isRecommendParking() {
        return recommendParking;
    }
    public void setIsNightMode(boolean mode) {
        this.isNightMode = mode;
    }
    public void setNaviMode(int mode) {
        this.naviMode = mode;
    }
    public void setRecommendParking(boolean status) {
        this.recommendParking = status;
    }
    public void setSpeechMode(int mode) {
        this.speechMode = mode;
    }

    @Override
    public String toString() {
        return "TtsConfig{" +
                "isNightMode=" + isNightMode +
                ", recommendParking=" + recommendParking +
                ", speechMode=" + speechMode +
                ", naviMode=" + naviMode +
                '}';
    }
}
