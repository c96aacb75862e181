/*
 * Carries one string, aiTransInfo, with a getter, a setter and a toString that wraps the value in
 * single quotes.
 */
package com.tencent.pangu.scene.data;

public class AIParam {
    private String aiTransInfo;

    public String getAITransInfo() {
        return this.aiTransInfo;
    }

    public void setAITransInfo(String aiTransInfo) {
        this.aiTransInfo = aiTransInfo;
    }

    public String toString() {
        return "AIParam{aiTransInfo='" + this.aiTransInfo + '\'' + '}';
    }
}
