/*
 * Builds an EventBean message from an EventInfo, copying every event value entry and the event
 * result into a new builder.
 */
package event.store;

import androidx.annotation.Nullable;

import com.tencent.cloudlog.event.EventBeanData;

import model.EventInfo;

public final class EventBeanBuilder {


    @Nullable
    public static EventBeanData.EventBean toEventBean(EventInfo message) {
        EventBeanData.EventBean.EventBeanBuilder builder = EventBeanData.EventBean.newBuilder();
        builder.putAllEventValue(message.getEventValue());
        builder.setEventResult(message.getEventResult());

        return builder.build();
    }


}
