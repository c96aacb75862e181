/*
 * Groups a scene, its sub-scene and a road class as a value object whose equality and hash use all
 * three ints.
 */
package com.tencent.pangu.mapbase.common.guidance;

public class SwitchLaneAreaInfo {
    /**
     * 场景
     */
    public int scene;
    /**
     * 子场景
     */
    public int subScene;
    /**
     * 道路等级
     */
    public int roadClass;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SwitchLaneAreaInfo that = (SwitchLaneAreaInfo) o;

        if (scene != that.scene) return false;
        if (subScene != that.subScene) return false;
        return roadClass == that.roadClass;
    }

    @Override
    public int hashCode() {
        // The fold multiplies by 31 at each step, so field order matters: scene 1, subScene 2,
        // roadClass 3 gives (1*31+2)*31+3 = 1026, while swapping scene and subScene gives a
        // different hash.
        int result = scene;
        result = 31 * result + subScene;
        result = 31 * result + roadClass;
        return result;
    }

    @Override
    public String toString() {
        return "SwitchLaneAreaInfo{" +
                "scene=" + scene +
                ", subScene=" + subScene +
                ", roadClass=" + roadClass +
                '}';
    }
}
