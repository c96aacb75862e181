/*
 * Callbacks for the three stages of a patch (config, download and install), each with whether it
 * ran async and its result code.
 */
package com.tencent.rfix.lib;

import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;

public interface RFixListener {
    void onConfig(boolean async, int resultCode, PatchConfig config);

    void onDownload(boolean async, int resultCode, PatchConfig config, String filePath);

    void onInstall(boolean async, int resultCode, RFixPatchResult patchResult);
}
