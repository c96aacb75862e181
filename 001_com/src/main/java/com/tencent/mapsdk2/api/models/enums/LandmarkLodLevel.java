/*
 * Gives each landmark detail level a fixed integer code, from 0 for Landmark_Precise up to 3, read
 * back with getValue.
 */
package com.tencent.mapsdk2.api.models.enums;

public enum LandmarkLodLevel {
    Landmark_Precise(0),
    Landmark_Lod_0(1),
    Landmark_Lod_1(2),
    Landmark_Lod_2(3);

    private final int value;

    LandmarkLodLevel(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }
}
