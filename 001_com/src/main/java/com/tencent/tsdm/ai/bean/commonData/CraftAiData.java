/*
 * Holds a titled list of places in private fields behind accessors.
 */
package com.tencent.tsdm.ai.bean.commonData;

import java.util.List;

public class CraftAiData {
    private List<PoiInfo> poiList;
    private String title;

    /**
     * Leaves title and poiList null.
     */
    public CraftAiData() {
    }

    /**
     * Returns the stored list itself, so edits made by the caller reach this object.
     */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public String getTitle() {
        return title;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CraftAiData{" +
                "title='" + title + '\'' +
                ", poiList=" + poiList +
                '}';
    }

    /**
     * Takes title before poiList, the reverse of the field order.
     */
    public CraftAiData(String title, List<PoiInfo> poiList) {
        this.poiList = poiList;
        this.title = title;
    }
}
