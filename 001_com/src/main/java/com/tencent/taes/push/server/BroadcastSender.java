/*
 * The send method takes a message and a target but has an empty body.
 */
package com.tencent.taes.push.server;

public class BroadcastSender {
    public void sendStaticBroadcast(String message, String target) {
    }
}
