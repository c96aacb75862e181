/*
 * Renders a protobuf message or builder as protobuf text format and writes it at debug level under
 * the given tag; an IOException from printing is logged as an error instead of thrown.
 */
package com.tencent.taes.push;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.TextFormat;

import java.io.IOException;

public class PbMessagePrinter {

    public static void printPbMessage(String tag, MessageOrBuilder message) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            TextFormat.print(message, stringBuilder);
            PushLog.logDebug(tag, "#printPBMessage [message]\n" + stringBuilder.toString());
        } catch (IOException e) {
            PushLog.logErrorWithThrowable(tag, "#printPBMessage", e);
        }
    }
}
