package com.tencent.map.navigation.guidance.data;

/**
 * Weather of one city along the route, handed to the guidance engine.
 */
public class CityWeather {
}
