/*
 * Pairs the map-orientation parser with SwitchViewModeSRExecutor rather than a same-named
 * executor, set on BaseSRCallback's inherited fields at construction.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SwitchViewModeSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.ChangeMapOrientationSRParser;

public class ChangeMapOrientationSRCallback extends BaseSRCallback<ChangeMapOrientationSRParser, SwitchViewModeSRExecutor> {
    public ChangeMapOrientationSRCallback() {
        parser = new ChangeMapOrientationSRParser();
        executor = new SwitchViewModeSRExecutor();
    }
}
