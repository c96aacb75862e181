package com.tencent.pangu.fendaren.api.layer;

/**
 * Style of the turn arrows drawn on the route.
 */
public class TurnArrowStyleOption {
    public boolean visible;
}
