/*
 * Decides whether a single trigger or stop condition matches; SceneEngine registers
 * implementations per condition type and treats false as failing that condition.
 */
package com.tencent.sceneengine;

import androidx.annotation.NonNull;

import com.tencent.sceneengine.model.StopCond;
import com.tencent.sceneengine.model.TriggerCond;

/**
 * 条件验证器
 */
public interface ConditionValidator {

    boolean matchesTriggerCond(@NonNull TriggerCond triggerCond);

    boolean matchesStopCond(@NonNull StopCond stopCond);

}
