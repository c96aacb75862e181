/*
 * Records the HD and SD version numbers, each with an online flag. It defines no equals, so
 * instances compare by identity. clone gives a full copy because every field is primitive.
 */
package com.tencent.pangu.mapbase.common;

public class RoadMatchDataVersion implements Cloneable {
    // 匹配到路网的版本号
    private long versionHd;
    private long versionSd;

    private boolean isOnlineHd;
    private boolean isOnlineSd;

    public boolean IsOnlineHd() {
        return isOnlineHd;
    }

    public boolean IsOnlineSd() {
        return isOnlineSd;
    }

    public long getVersionHd() {
        return versionHd;
    }

    public long getVersionSd() {
        return versionSd;
    }

    public void setIsOnlineHd(boolean isOnlineHd) {
        this.isOnlineHd = isOnlineHd;
    }

    public void setIsOnlineSd(boolean isOnlineSd) {
        this.isOnlineSd = isOnlineSd;
    }

    public void setVersionHd(long versionHd) {
        this.versionHd = versionHd;
    }

    public void setVersionSd(long versionSd) {
        this.versionSd = versionSd;
    }

    @Override
    public RoadMatchDataVersion clone() {
        try {
            return (RoadMatchDataVersion) super.clone();
        } catch (CloneNotSupportedException exp) {
            throw new AssertionError();
        }
    }
}
