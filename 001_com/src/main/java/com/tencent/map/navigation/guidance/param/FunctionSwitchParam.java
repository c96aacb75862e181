package com.tencent.map.navigation.guidance.param;

/**
 * Feature switches handed to the car guidance engine.
 */
public class FunctionSwitchParam {
}
