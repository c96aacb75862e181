package com.tencent.wecarnavi.ai.ui.chat.item.agent.element;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import poi.model.SinglePoi;

/**
 * Applies loaded details to the holder when they belong to the POI it currently shows.
 */
public class PoiElementObserver extends ChatViewHolder<SinglePoi>.AutoObserver<PoiInfo> {

    private final PoiElementViewHolder owner;

    public PoiElementObserver(PoiElementViewHolder owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onChanged(PoiInfo poi) {
        // A non-null poi with a null id is skipped before the equals call.
        if (poi == null || PoiElementViewHolder.peekItem(owner) == null) {
            return;
        }
        String poiId = poi.getPoiId();
        // The id check drops late updates for a POI this recycled holder no longer shows.
        if (poiId != null && poiId.equals(PoiElementViewHolder.peekItem(owner).getPoiId())) {
            PoiElementViewHolder.setCurrentPoi(owner, poi);
            PoiElementViewHolder.refreshPoi(owner, poi);
        }
    }
}
