/*
 * Push service class that has no members of its own.
 */
package com.tencent.taes.push.server;

public class PushService {
}
