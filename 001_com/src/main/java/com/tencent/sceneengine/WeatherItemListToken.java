/*
 * Captures List<WeatherItem> as a Gson generic type for deserializing weather lists.
 */
package com.tencent.sceneengine;

import com.google.gson.reflect.TypeToken;
import com.tencent.sceneengine.model.WeatherItem;

import java.util.List;

final class WeatherItemListToken extends TypeToken<List<WeatherItem>> {
}
