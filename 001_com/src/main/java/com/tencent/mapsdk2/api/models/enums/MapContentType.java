/*
 * Bit flags for map content layers. Each constant sets a single bit, so several can be combined
 * with bitwise OR and tested with AND.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapContentType {
    public static final  int MapContent_BaseMap = 0x0001;
    public static final  int MapContent_Traffic   = 0x0002;
    public static final  int MapContent_StreetViewRoad = 0x0004;
    public static final  int MapContent_Annotation   = 0x0008;
    public static final  int MapContent_Building   = 0x0010;
    public static final  int MapContent_IndoorBuilding  = 0x0020;
    public static final  int MapContent_Tree    = 0x0040;
    public static final  int MapContent_SkyBox   = 0x0080;
    public static final  int MapContent_LandMark   = 0x0100;
    public static final  int MapContent_FarmLand   = 0x0200;
    public static final  int MapContent_Region       = 0x0400;
    public static final  int MapContent_GrassLand    = 0x0800;
    /**
     * All sets every one of the low 16 bits, which covers the twelve flags and four higher bits
     * that no flag uses. For example, Traffic | Building gives 0x0012.
     */
    public static final  int MapContent_ALL = 0xFFFF;
}
