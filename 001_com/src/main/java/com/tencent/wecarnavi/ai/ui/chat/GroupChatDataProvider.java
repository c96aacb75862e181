/*
 * Extends the ChatDataProvider cache with conversion of IM message POI payloads into search
 * PoiInfo objects.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import androidx.annotation.NonNull;

import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMsgModifiedContent;

import java.util.ArrayList;
import java.util.List;

public class GroupChatDataProvider extends ChatDataProvider {

    /**
     * Returns the message's POIs in source order. For each id it prefers an already-cached PoiInfo
     * and otherwise converts the raw entry; entries whose conversion returns null are skipped.
     * Converted results are not added to the cache and no fetch is started. Missing content, a
     * missing AiPoiInfo or an empty list all yield a new empty list, never null.
     */
    @NonNull
    public List<PoiInfo> extractPoiInfos(@NonNull IMMessage message) {
        // 解析POI
        IMMsgModifiedContent modifiedContent = message.getMsgModifiedContent();
        if (modifiedContent == null) {
            return new ArrayList<>();
        }
        AiPoiInfo aiPoiInfo = modifiedContent.getAiPoiInfo();
        List<com.tencent.tsdm.ai.bean.commonData.PoiInfo> poiInfos = aiPoiInfo != null ? aiPoiInfo.poiList : null;

        List<PoiInfo> result = new ArrayList<>();
        if (poiInfos != null && !poiInfos.isEmpty()) {
            for (com.tencent.tsdm.ai.bean.commonData.PoiInfo poiInfo : poiInfos) {
                PoiInfo cachedPoi = findCachedPoi(poiInfo.getPoiId());
                if (cachedPoi != null) {
                    result.add(cachedPoi);
                    continue;
                }

                PoiInfo convertPoi = PoiUtils.convertCommonDataPoiToSearchPoiInfo(poiInfo);
                if (convertPoi != null) {
                    result.add(convertPoi);
                }
            }
        }
        return result;
    }
}
