package com.tencent.pangu.mapbase.heterologousmatch;

import java.util.ArrayList;

/**
 * Routes from another navigation source that the engine should match its own route to.
 */
public class MMParam {
    public boolean isEnabled;
    public int maxRouteLength;
    public ArrayList<NaviPath> paths;
}
