/*
 * Collects POI entries from one or more AI results and converts them to search POI entries on
 * demand. The converted list is cached until the source count changes, and the holder also carries
 * a selection flag.
 */
package poi.model;

import androidx.annotation.NonNull;

import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiListHolder implements ResultItem {

    public final List<PoiInfo> poiInfos = new ArrayList<>();
    public final List<com.tencent.pangu.searchbiz.PoiInfo> searchPoiInfos = new ArrayList<>();
    public boolean selected = false;

    /**
     * A null poiList leaves the holder empty instead of failing; addPoiList uses the same rule
     * when later results are appended.
     */
    public PoiListHolder(@NonNull AiPoiInfo aiPoiInfo) {
        if (aiPoiInfo.poiList != null) {
            poiInfos.addAll(aiPoiInfo.poiList);
        }
    }

    public void addPoiList(@NonNull AiPoiInfo aiPoiInfo) {
        if (aiPoiInfo.poiList != null) {
            poiInfos.addAll(aiPoiInfo.poiList);
        }
    }

    /**
     * Rebuilds the cache only when it is empty or its size differs from poiInfos. For example, 3
     * cached and 5 source entries cause a clear and a full reconversion, while equal sizes return
     * the cache even if entries were swapped. The returned list is the internal cache itself.
     */
    public List<com.tencent.pangu.searchbiz.PoiInfo> getSearchPoiInfos() {
        if (searchPoiInfos.isEmpty() && !poiInfos.isEmpty()) {
            searchPoiInfos.addAll(PoiUtils.convertAIPoiListToSearchPoiList(poiInfos));
        } else if (searchPoiInfos.size() != poiInfos.size()) {
            searchPoiInfos.clear();
            searchPoiInfos.addAll(PoiUtils.convertAIPoiListToSearchPoiList(poiInfos));
        }
        return searchPoiInfos;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
