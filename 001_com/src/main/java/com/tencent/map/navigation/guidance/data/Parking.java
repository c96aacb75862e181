package com.tencent.map.navigation.guidance.data;

/**
 * A recommended parking lot handed to the guidance engine.
 */
public class Parking {
}
