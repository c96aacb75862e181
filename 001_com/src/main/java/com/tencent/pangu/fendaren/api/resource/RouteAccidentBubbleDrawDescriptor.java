/*
 * Holds the event data for a route accident bubble, which the constructor stamps as bubble type
 * 27, with the display text stored in three language variants. getDisplayContent chooses one
 * variant from the inherited language setting. equals and hashCode compare descriptors by the
 * event fields declared here.
 */
package com.tencent.pangu.fendaren.api.resource;

import java.util.Objects;

public class RouteAccidentBubbleDrawDescriptor extends BubbleDrawDescriptor {

    public RouteAccidentBubbleDrawDescriptor() {
        super();
        setBubbleType((short) 27);
    }

    @Override
    public boolean isValid() {
        if (getBubbleType() != 27) {
            return false;
        } else {
            return true;
        }
    }

    public String eventId = "";
    public int eventType;
    public int eventSubType;
    public int displayPosition;
    public String displayContentCh = "";
    public String displayContentTw = "";
    public String displayContentEn = "";

    /**
     * Language codes are matched exactly: zh-cn, zh-tw and en pick their own field. Any other
     * value falls back to the Chinese text, including null, because the literal is the receiver of
     * equals.
     */
    public String getDisplayContent() {
        String language = getLanguage();
        if ("zh-cn".equals(language)) {
            return displayContentCh;
        } else if ("zh-tw".equals(language)) {
            return displayContentTw;
        } else if ("en".equals(language)) {
            return displayContentEn;
        } else {
            return displayContentCh;
        }
    }

    @Override
    public String toString() {
        return "TurnArrowBubbleDrawDescriptor{" + "eventId=" + eventId + ",eventType:" + eventType
               + ",eventSubType:" + eventSubType + "," + "displayPosition:" + displayPosition
               + ",displayContentCh:" + displayContentCh + ",displayContentTw:"
               + displayContentTw + ",displayContentEn:" + displayContentEn
               + super.toString() + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RouteAccidentBubbleDrawDescriptor that = (RouteAccidentBubbleDrawDescriptor) o;
        if (eventType != that.eventType) {
            return false;
        }
        if (eventSubType != that.eventSubType) {
            return false;
        }
        if (displayPosition != that.displayPosition) {
            return false;
        }
        if (!displayContentCh.equals(that.displayContentCh)) {
            return false;
        }
        if (!displayContentTw.equals(that.displayContentTw)) {
            return false;
        }
        if (!displayContentEn.equals(that.displayContentEn)) {
            return false;
        }
        if (!eventId.equals(that.eventId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // eventType is left out of the hash. The contract still holds, because objects that are
        // equal agree on every hashed field.
        return Objects.hash(eventId, eventSubType, displayPosition, displayContentCh,
                            displayContentTw, displayContentEn);
    }

}
