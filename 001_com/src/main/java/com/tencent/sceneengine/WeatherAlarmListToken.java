/*
 * Captures List<WeatherAlarm> as a Gson generic type for deserializing alarm lists.
 */
package com.tencent.sceneengine;

import com.google.gson.reflect.TypeToken;
import com.tencent.sceneengine.model.WeatherAlarm;

import java.util.List;

final class WeatherAlarmListToken extends TypeToken<List<WeatherAlarm>> {
}
