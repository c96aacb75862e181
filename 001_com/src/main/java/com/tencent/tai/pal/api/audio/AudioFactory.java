/*
 * Builds an IAudioApi from a Context; BaseImplLoader.load passes the plugin context.
 */
package com.tencent.tai.pal.api.audio;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface AudioFactory extends BaseFactory {
    IAudioApi build(Context context);
}
