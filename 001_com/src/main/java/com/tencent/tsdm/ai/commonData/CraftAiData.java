/*
 * Pairs a title with a list of PoiInfo entries. The constructor and setters store the given
 * references without copying them, and toString prints the list through its own toString, which
 * calls each PoiInfo's toString.
 */
package com.tencent.tsdm.ai.commonData;

import java.util.List;

public class CraftAiData {
    private String title;
    private List<PoiInfo> poiList;

    public CraftAiData() {
    }

    public CraftAiData(String title, List<PoiInfo> poiList) {
        this.title = title;
        this.poiList = poiList;
    }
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
}
