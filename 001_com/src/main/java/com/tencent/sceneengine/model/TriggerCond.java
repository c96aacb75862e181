/*
 * Model with a single public, mutable int field for the trigger condition type.
 */
package com.tencent.sceneengine.model;

public class TriggerCond {
    public int triggerCondType;
}
