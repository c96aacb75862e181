/*
 * Converts an EventStoreBean in place between its byte array and its parsed EventBeanList. The
 * parser fills events from data, and the serializer fills data and len from events. Each converter
 * changes and returns the same bean it receives, so callers can chain them without copies.
 */
package event.store;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.cloudlog.event.EventBeanData;
import com.tencent.cloudlog.event.db.EventStoreBean;
import com.tencent.cloudlog.log.LogUtils;

import callback2.Transformer;

public final class EventStoreConverter extends Transformer.Base<EventStoreBean, EventStoreBean> {

    public final ParseConverter parser = new ParseConverter();
    public final SerializeConverter serializer = new SerializeConverter();

    public static EventStoreConverter create() {
        return new EventStoreConverter();
    }

    public Transformer<EventStoreBean, EventStoreBean> getSerializer() {
        return serializer;
    }

    public Transformer<EventStoreBean, EventStoreBean> getParser() {
        return parser;
    }

    public static final class ParseConverter implements Transformer<EventStoreBean, EventStoreBean> {


        @Override
        public EventStoreBean apply(EventStoreBean s) {
            try {
                // If the bytes fail to parse, the error is only logged and events keeps whatever
                // it held before.
                s.events = EventBeanData.EventBeanList.parseFrom(s.data);
            } catch (InvalidProtocolBufferException e) {
                LogUtils.d("[Converter]", e.getMessage());
            }
            return s;
        }
    }

    public static final class SerializeConverter implements Transformer<EventStoreBean, EventStoreBean> {

        @Override
        public EventStoreBean apply(EventStoreBean t) {
            if (t.events != null) {
                t.data = t.events.toByteArray();
            }

            // len follows data even when events is null, so a bean that already carries bytes
            // still gets its length; with both null, len stays unchanged.
            if (t.data != null) {
                t.len = t.data.length;
            }
            return t;
        }

    }
}
