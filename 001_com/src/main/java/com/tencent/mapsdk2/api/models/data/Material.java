/*
 * Pairs an integer ID with an image string; both are fixed at construction and only readable
 * through the getters.
 */
package com.tencent.mapsdk2.api.models.data;

public class Material {
    private int mID;
    private String mImage;

    public Material(int mID, String image) {
        this.mID = mID;
        this.mImage = image;
    }

    public int GetID() {
        return mID;
    }

    public String GetImage() {
        return mImage;
    }
}
