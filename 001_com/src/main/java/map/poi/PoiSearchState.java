/*
 * Pairs one POI with a selected flag, both public and also readable through getters.
 */
package map.poi;

import com.tencent.pangu.searchbiz.PoiInfo;

public class PoiSearchState {
    public PoiInfo poi;
    public boolean selected;

    public PoiInfo getPoi() {
        return poi;
    }

    public boolean isSelected() {
        return selected;
    }
}
