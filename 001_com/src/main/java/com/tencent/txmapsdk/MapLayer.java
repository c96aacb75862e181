package com.tencent.txmapsdk;

/**
 * A map layer whose state a LayerStateListener follows.
 */
public class MapLayer {
}
