/*
 * Holds an end-of-traversal result: an intent string, content carrying a route request, and a
 * selection state; toString prints null fields as null.
 */
package com.tencent.tsdm.ai.bean.commonData;

public class AiEnd {
    public String intent; //MK_INTENT_TRAVERSE_END_INTENT
    public AiEndContent content;
    public String selectState; //PoiConst.AiPoiState

    @Override
    public String toString() {
        return "AiEnd{" +
                "intent='" + intent + '\'' +
                ", content=" + content +
                ", selectState='" + selectState + '\'' +
                '}';
    }
}
