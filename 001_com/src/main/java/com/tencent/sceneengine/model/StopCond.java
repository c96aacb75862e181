/*
 * Model with a single public, mutable int field for the stop condition type.
 */
package com.tencent.sceneengine.model;

public class StopCond {
    public int stopCondType;
}
