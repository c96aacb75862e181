/*
 * Reports a scene event: the kind of scene (none, toll station or HD area), the callback stage
 * (none, in, out or update), a disToStart distance and a target MapRouteArea. The int codes live
 * in nested constant holder classes, and source-retained annotations mark the fields meant to take
 * them. All four fields feed equality and hashing.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class SceneTypeInfo {

    /**
     * SOURCE retention drops this annotation at compile time. It only documents intent and does
     * not limit the values the field can hold at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneType {
    }

    /**
     * Codes for sceneType. Nothing in this class checks that sceneType holds one of them.
     */
    public static class SceneTypeConstants {
        public static final int None = 0;
        public static final int TollStation = 1;
        public static final int HDArea = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CallbackType {

    }

    /**
     * Codes for callBackType, which, like sceneType, is not checked against this set.
     */
    public static class CallbackTypeConstants {
        public static final int None = 0;
        public static final int In = 1;
        public static final int Out = 2;
        public static final int Update = 3;
    }

    @SceneType
    public int sceneType;

    @CallbackType
    public int callBackType;

    public int disToStart;

    public MapRouteArea targetArea;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SceneTypeInfo that = (SceneTypeInfo) o;
        return sceneType == that.sceneType &&
                callBackType == that.callBackType &&
                disToStart == that.disToStart &&
                Objects.equals(targetArea, that.targetArea);
    }

    @Override
    public int hashCode() {

        // Objects.hash boxes the three ints, and a null targetArea adds 0, which matches the
        // null-tolerant Objects.equals in equals.
        return Objects.hash(sceneType, callBackType, disToStart, targetArea);
    }

    @Override
    public String toString() {
        return "SceneTypeInfo{" +
                "sceneType=" + sceneType +
                ", callBackType=" + callBackType +
                ", disToStart=" + disToStart +
                ", targetArea=" + targetArea +
                '}';
    }
}
