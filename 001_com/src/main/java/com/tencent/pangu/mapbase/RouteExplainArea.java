package com.tencent.pangu.mapbase;

/**
 * Area of a route explanation, by scene.
 */
public class RouteExplainArea {
    public int sceneType;
}
