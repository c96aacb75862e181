/*
 * Declares an empty model class with no fields, constructors or methods.
 */
package com.tencent.sceneengine.model;

public class WeatherAlarm {
}
