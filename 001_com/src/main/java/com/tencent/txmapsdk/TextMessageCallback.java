/*
 * Decodes the engine's byte payload as a string and forwards it to
 * ReforwardRequestManager.sendRequest with null and true as the other arguments; null or empty
 * payloads are dropped, and every call returns null.
 */
package com.tencent.txmapsdk;

//将引擎传来的文本转发给请求管理器
public class TextMessageCallback implements EngineCallback {
    @Override
    public Object onEngineCallback(int eventType, int engine_id, int iParam0, int iParam1, byte[] bParam0,
                                   byte[] bParam1) {
        if ((bParam0 != null) && bParam0.length != 0) {
            String content = new String(bParam0);
            if (FileNameUtils.isNullOrEmpty(content)) {
                return null;
            }

            ReforwardRequestManager.getInstance().sendRequest(content, null, true);
        }
        return null;
    }
}
