/*
 * Fills the inherited parser and executor fields with the add-POI pair when constructed;
 * everything else is inherited from BaseSRCallback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.AddPOISRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.AddPOISRParser;

public class AddPOISRCallback extends BaseSRCallback<AddPOISRParser, AddPOISRExecutor> {
    public AddPOISRCallback() {
        parser = new AddPOISRParser();
        executor = new AddPOISRExecutor();
    }
}
