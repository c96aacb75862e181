package com.tencent.pangu.fendaren.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * Debug record that pairs a scene type code with a JSON text payload. Equality, hash and string
 * form use both fields.
 */
public class CommonDebugInfo {
    public int sceneType;
    public String debugInfo;// jsonStr

    /**
     * Scene type codes. They are not contiguous: 0, 1 and 2, then 100 and 101.
     */
    public static class CommonDebugSceneTypeConstants {
        public static final int None = 0;
        public static final int GuideArea = 1;
        public static final int FenriZa = 2;//魔法相机
        public static final int TBTArrow = 101;
        public static final int GeoJson = 100;

        /**
         * Source-retention marker annotation, discarded when compiled. It lists no allowed values,
         * so it does not limit which ints are passed as sceneType.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface CommonDebugSceneType{}
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommonDebugInfo)) return false;
        CommonDebugInfo that = (CommonDebugInfo) o;
        return !(sceneType != that.sceneType || !Objects.equals(debugInfo, that.debugInfo));
    }

    @Override
    public int hashCode() {
        return Objects.hash(sceneType, debugInfo);
    }

    @Override
    public String toString() {
        return "CommonDebugInfo{" +
                "sceneType=" + sceneType +
                ", debugInfo='" + debugInfo + '\'' +
                '}';
    }
}
