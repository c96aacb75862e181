/*
 * Captures List<MossInfo> as a Gson generic type for parsing search results.
 */
package com.tencent.sceneengine;

import com.google.gson.reflect.TypeToken;
import com.tencent.sceneengine.model.MossInfo;

import java.util.List;

final class MossInfoListToken extends TypeToken<List<MossInfo>> {
}
