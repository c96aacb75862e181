/*
 * Reacts to the footer provider's shared state for one PoiBackupElementViewHolder, and uses that
 * holder's static accessors to read and change its item.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent.element;

import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import poi.model.PoiListHolder;

/**
 * Collapses this holder's list when another backup list becomes the expanded one.
 */
public class PoiBackupObserver extends ChatViewHolder<PoiListHolder>.AutoObserver<PoiListHolder> {

    private final PoiBackupElementViewHolder owner;

    public PoiBackupObserver(PoiBackupElementViewHolder owner) {
        // The qualified super call is needed because AutoObserver is an inner class of
        // ChatViewHolder and requires an enclosing holder instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onChanged(PoiListHolder poi) {
        if (poi != PoiBackupElementViewHolder.peekItem(owner)
                && PoiBackupElementViewHolder.peekItem(owner).isSelected()) {
            PoiBackupElementViewHolder.peekItem(owner).setSelected(false);
            PoiBackupElementViewHolder.applyExpanded(owner, false);
        }
    }
}
