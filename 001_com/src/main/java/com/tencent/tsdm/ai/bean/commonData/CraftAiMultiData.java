/*
 * Bundles one template module: its type id, the recommended places, their summary and an
 * end-of-traversal route plan; each part is null until assigned, and toString prints it as null.
 */
package com.tencent.tsdm.ai.bean.commonData;

public class CraftAiMultiData {

    public String templateId;   //模块类型ID
    public AiPoiInfo poiInfo;
    public AiRecommendPoiSummary summary; //摘要信息
    public AiEnd routePlan;

    @Override
    public String toString() {
        return "CraftAiMultiData{" +
                "templateId='" + templateId + '\'' +
                ", poiInfo=" + poiInfo +
                ", summary=" + summary +
                ", routePlan=" + routePlan +
                '}';
    }
}
