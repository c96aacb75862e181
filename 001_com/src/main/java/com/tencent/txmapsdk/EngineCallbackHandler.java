/*
 * Turns a non-empty engine callback payload into a string using the platform default charset and
 * hands it to the shared ResettableSingleton. Message 3 goes to write with arg1 and arg2, and any
 * other message id is stored with setTag. The result is always null.
 */
package com.tencent.txmapsdk;

public class EngineCallbackHandler implements EngineCallback {

    @Override
    public Object onEngineCallback(int messageId, int workId, int arg1, int arg2, byte[] data, byte[] extraData) {
        if (data != null && data.length != 0) {
            String jsonData = new String(data);
            if (FileNameUtils.isNullOrEmpty(jsonData)) {
                return null;
            }
            if (messageId == 3) {
                ResettableSingleton singleton = ResettableSingleton.getInstance();
                singleton.write(jsonData, null, true, arg1, arg2);
                // Clearing the string here keeps a message 3 payload from also being stored as the
                // tag below.
                jsonData = null;
            }
            if (jsonData != null) {
                ResettableSingleton.getInstance().setTag(jsonData);
            }
        }
        return null;
    }
}
