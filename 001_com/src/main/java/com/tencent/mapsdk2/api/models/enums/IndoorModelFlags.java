/*
 * Int flags 1 and 2 for indoor point models, each a distinct bit.
 */
package com.tencent.mapsdk2.api.models.enums;

/**
 * 室内3d模型中点模型的
 */

public interface IndoorModelFlags {
    int CHARGING_PILE = 1;
    int SPATIAL_CARPORT = 2;
}
