package com.tencent.pangu.mapbase.heterologousmatch;

/**
 * What the engine reports about matching its route to the other source's route.
 */
public class MMRouteExtraInfo {
}
