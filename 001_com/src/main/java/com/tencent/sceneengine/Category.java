/*
 * Enumerates a single category constant, FUEL, with no fields or methods.
 */
package com.tencent.sceneengine;

public enum Category {
    FUEL
}
