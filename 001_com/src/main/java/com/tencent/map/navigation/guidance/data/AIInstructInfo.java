/*
 * Carries one AI instruction: its type, whether to open the PelveLix prompt window and the tip
 * lines for it, and the AITriggerCond that gates it. It also holds an optional AIDialogInfo bubble
 * plus free-form MCP context and extension strings. equals and hashCode cover all eight fields and
 * delegate to the nested types' own value equality. Two instructions built from the same data
 * therefore compare equal and hash alike.
 */
package com.tencent.map.navigation.guidance.data;

import java.util.ArrayList;

public class AIInstructInfo {

    /**
     * 指令类型
     */
    public int aiInstructType;
    /**
     * ai问答中，是否需要打开叮当弹出询问窗
     */
    public boolean needOpenPelveLix;
    /**
     * 触发场景的文字描述
     */
    public ArrayList<String> pelveLixTips;
    /**
     * 触发条件
     */
    public AITriggerCond cond;
    /**
     * 是否需要包含气泡信息
     */
    public boolean withDialog;
    /**
     * 气泡信息
     */
    public AIDialogInfo dialogInfo;
    /**
     * 提供给MCP能力的数据
     */
    public String mcpContextData;
    /**
     * 指令的扩展信息
     */
    public String extData;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AIInstructInfo that = (AIInstructInfo) object;

        // The primitive fields go first, so a mismatched type or flag returns without walking the
        // tip list or the nested objects.
        if (aiInstructType != that.aiInstructType) {
            return false;
        }

        if (needOpenPelveLix != that.needOpenPelveLix) {
            return false;
        }

        // pelveLixTips is compared through its own equals, so it is
        // expected to be set here.
        if (!pelveLixTips.equals(that.pelveLixTips)) {
            return false;
        }

        // withDialog and dialogInfo are compared separately, so an instance whose flag is false
        // but which still holds a dialogInfo differs from one without it.
        if (withDialog != that.withDialog) {
            return false;
        }

        // cond, mcpContextData, extData and dialogInfo may be null; a null matches only another null.
        if (cond != null ? !cond.equals(that.cond) : that.cond != null) {
            return false;
        }

        if (mcpContextData != null ? !mcpContextData.equals(that.mcpContextData) : that.mcpContextData != null) {
            return false;
        }

        if (extData != null ? !extData.equals(that.extData) : that.extData != null) {
            return false;
        }

        return dialogInfo != null ? dialogInfo.equals(that.dialogInfo) : that.dialogInfo == null;
    }

    @Override
    public int hashCode() {
        // The terms are folded in a different order from equals. That does not matter, because
        // both cover the same fields; a null nested field adds 0.
        int hash = aiInstructType;
        hash = 31 * hash + (needOpenPelveLix ? 1 : 0);
        hash = 31 * hash + pelveLixTips.hashCode();
        hash = 31 * hash + (cond != null ? cond.hashCode() : 0);
        hash = 31 * hash + (withDialog ? 1 : 0);
        hash = 31 * hash + (dialogInfo != null ? dialogInfo.hashCode() : 0);
        hash = 31 * hash + (mcpContextData != null ? mcpContextData.hashCode() : 0);
        hash = 31 * hash + (extData != null ? extData.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // The numbers, flags and tips are wrapped in single quotes, and absent nested objects and
        // strings print as null.
        return "AIInstructInfo{" +
                "aiInstructType='" + aiInstructType + '\'' +
                ", needOpenPelveLix='" + needOpenPelveLix + '\'' +
                ", pelveLixTips='" + (pelveLixTips != null ? pelveLixTips.toString() : "null") + '\'' +
                ", cond=" + (cond != null ? cond.toString() : "null") +
                ", withDialog=" + withDialog + ", " +
                "dialogInfo=" + (dialogInfo != null ? dialogInfo.toString() : "null") +
                ", mcpContextData=" + (mcpContextData != null ? mcpContextData : "null") +
                ", extData=" + (extData != null ? extData : "null") +
                '}';
    }
}
