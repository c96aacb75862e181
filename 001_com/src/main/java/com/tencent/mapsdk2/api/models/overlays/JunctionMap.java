/*
 * Wraps a junction map overlay identified by the id given at construction, and forwards each
 * operation to the MarkerBridge with that id. Options and the status listener are kept locally, so
 * their getters answer without calling the bridge. setOptions also pushes the new options through
 * the bridge. setGuidanceEvent decodes a serialized ShowDynamicMapEnlargement from bytes and
 * passes on only its type and distance fields.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.qq.taf.jce.JceInputStream;

import com.tencent.mapsdk2.api.listeners.overlay.IJunctionStatusListener;
import com.tencent.txmapsdk.MarkerBridge;
import com.tencent.txmapsdk.ShowDynamicMapEnlargement;

public class JunctionMap extends BaseOverlay {
    private JunctionMapOptions mOptions;
    IJunctionStatusListener listener_ = null;
    MarkerBridge mJniWrapper;


    public int checkStatus() {
        return this.mJniWrapper.check4KCrossMapStatus(this.mId);
    }

    @Deprecated
    public void delete() {
        this.mJniWrapper.delete4KCrossMap(this.mId);
    }

    public IJunctionStatusListener getListener() {
        return this.listener_;
    }

    public JunctionMapOptions getOptions() {
        return this.mOptions;
    }

    public void setCarPos(double x, double y, int angle) {
        this.mJniWrapper.update4KCrossMapCarPos(this.mId, x, y, angle);
    }

    public void setGuidanceEvent(byte[] data) {
        // Does nothing when either the bridge or data is null; the other methods here call the
        // bridge without this check.
        if (this.mJniWrapper != null && data != null) {
            ShowDynamicMapEnlargement event = new ShowDynamicMapEnlargement();
            JceInputStream input = new JceInputStream(data);
            event.readFrom(input);
            GuidanceEventInfo info = new GuidanceEventInfo();
            info.setGuidanceEvent(event.mType, event.mDisToFirstInner);
            this.mJniWrapper.guidanceEvent4KCrossMap(this.mId, info);
        }
    }

    public void setOptions(JunctionMapOptions options) {
        this.mOptions = options;
        this.mJniWrapper.modify4KCrossMap(this.mId, options, null);
    }

    public void checkStatus(IJunctionStatusListener listener) {
        // Keeps the listener so getListener returns it, then registers it with the bridge for this
        // id.
        this.listener_ = listener;
        this.mJniWrapper.setJunctionStatusListener(this.mId, listener);
    }

    public JunctionMap(int id, JunctionMapOptions options, MarkerBridge jniWrapper) {
        super(id, jniWrapper);
        this.mOverlayType = 5;
        this.mOptions = options;
        this.mJniWrapper = jniWrapper;
    }
}
