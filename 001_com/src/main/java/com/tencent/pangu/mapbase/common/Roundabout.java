package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;

/**
 * Roundabout ahead: its exits and whether it turns clockwise.
 */
public class Roundabout {
    public int flip;
    public ArrayList<RoundaboutExit> exits;
}
