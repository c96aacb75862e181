/*
 * Holds two integer lists, scene types and error codes, behind plain getters and setters. clone
 * gives the copy its own lists, so changing one object's lists later does not change the other's.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;

/**
 * Scenes the locator recognised and the error codes it raised.
 */
public class LocMappedSceneResult implements Cloneable {
    private ArrayList<Integer> sceneTypes;
    private ArrayList<Integer> errorCodes;

    /**
     * Returns the stored list itself, so adding or removing through it changes this result.
     */
    public ArrayList<Integer> getSceneTypes() {
        return sceneTypes;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes by the caller show
     * through here.
     */
    public void setSceneTypes(ArrayList<Integer> sceneTypes) {
        this.sceneTypes = sceneTypes;
    }

    public ArrayList<Integer> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(ArrayList<Integer> errorCodes) {
        this.errorCodes = errorCodes;
    }

    @Override
    public LocMappedSceneResult clone() {
        try {
            LocMappedSceneResult copy = (LocMappedSceneResult) super.clone();
            // super.clone already copied the null reference, so a null list stays null in the
            // copy. Only non-null lists get a fresh ArrayList; their Integer elements are shared,
            // which is harmless because Integer is immutable.
            if (sceneTypes != null) {
                copy.sceneTypes = new ArrayList<>(sceneTypes);
            }
            if (errorCodes != null) {
                copy.errorCodes = new ArrayList<>(errorCodes);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // super.clone cannot throw here because the class implements Cloneable, so the checked
            // exception is only rethrown as an error.
            throw new AssertionError(e);
        }
    }
}
