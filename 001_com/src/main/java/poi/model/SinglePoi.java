/*
 * Wraps one POI together with its position. The POI's id, name, address and recommendation text
 * are copied into final fields when the object is built, and the POI is converted to the search
 * POI type when requested.
 */
package poi.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.PoiInfo;

public class SinglePoi implements ResultItem {

    @Nullable
    public PoiInfo poi;
    public int index;
    public final String poiId;
    public final String poiName;
    public final String address;
    public final String recommendReason;

    /**
     * When built from a plain POI, the recommendation reason is always an empty string.
     */
    public SinglePoi(@NonNull PoiInfo poiInfo, int index) {
        this.poi = poiInfo;
        this.index = index;
        this.poiId = poiInfo.getPoiId();
        this.poiName = poiInfo.getPoiName();
        this.address = poiInfo.getAddress();
        this.recommendReason = "";
    }

    /**
     * Takes the index from the AI result and only the first entry of its poiList; the other
     * entries are ignored.
     */
    public SinglePoi(@NonNull AiPoiInfo aiPoiInfo) {
        this.index = aiPoiInfo.index;
        if (aiPoiInfo.poiList != null && !aiPoiInfo.poiList.isEmpty()) {
            this.poi = aiPoiInfo.poiList.get(0);
        }
        // The poi field is null by default, so when poiList is null or empty, every copied text
        // field below becomes an empty string instead of failing.
        this.poiId = poi != null ? poi.getPoiId() : "";
        this.poiName = poi != null ? poi.getPoiName() : "";
        this.address = poi != null ? poi.getAddress() : "";
        this.recommendReason = poi != null ? poi.getRecommendReasons() : "";
    }

    public String getAddress() {
        return address;
    }

    public int getIndex() {
        return index;
    }

    public String getPoiId() {
        return poiId;
    }

    /**
     * Returns null when no POI was captured, for example after construction from an AI result with
     * an empty list, so callers must check the result.
     */
    public com.tencent.pangu.searchbiz.PoiInfo toSearchPoiInfo() {
        if (poi != null) {
            return PoiUtils.convertCommonDataPoiToSearchPoiInfo(poi);
        }
        return null;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    /**
     * Only the index changes after construction; the copied text fields are final and keep their
     * captured values even if poi is reassigned.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
