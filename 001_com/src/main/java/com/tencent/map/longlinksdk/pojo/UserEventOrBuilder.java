/*
 * Read access to user id and event type, shared by message and builder.
 */
package com.tencent.map.longlinksdk.pojo;

import com.google.protobuf.MessageOrBuilder;

public interface UserEventOrBuilder extends MessageOrBuilder {
    long getEventType();

    long getUserId();
}
