/*
 * Describes how a TTS prompt window should be shown: whether to show it at all, the requested
 * display type and a display id. equals and hashCode are value-based over all three fields.
 */
package com.tencent.map.navigation.guidance.data;

import java.util.Objects;

public class DisplayFeature {

    /**
     * <pre>
     *  tts弹窗展示特征
     * </pre>
     *
     * 是否展示tts弹窗,false 必然不会展示
     */
    public boolean isShow = false;

    /**
     * 该语音要求展示的类型
     */
    public int displayType = -1;

    /**
     * 展示的id
     */
    public String displayId = "";

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        DisplayFeature that = (DisplayFeature) object;

        if (isShow != that.isShow) {
            return false;
        }

        if (displayType != that.displayType) {
            return false;
        }

        // Objects.equals handles null, so a displayId set to null matches only another null.
        return Objects.equals(displayId, that.displayId);
    }

    @Override
    public int hashCode() {
        // Example: isShow true and displayType 2 give 31*1+2 = 33 before the id hash is folded in;
        // a null displayId adds 0.
        int hash = isShow ? 1 : 0;
        hash = 31 * hash + displayType;
        hash = 31 * hash + (displayId != null ? displayId.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "DisplayFeature{" +
                "displayType=" + displayType +
                ", displayId='" + displayId + '\'' +
                ", isShow=" + isShow +
                '}';
    }
}
