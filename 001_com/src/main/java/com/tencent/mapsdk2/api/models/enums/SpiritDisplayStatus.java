/*
 * Codes for a spirit's display state: normal, appearing, or hidden.
 */
package com.tencent.mapsdk2.api.models.enums;

public class SpiritDisplayStatus {
    public static final int Normal = 0;
    public static final int Appear = 1;
    public static final int Hidden = 2;
}
