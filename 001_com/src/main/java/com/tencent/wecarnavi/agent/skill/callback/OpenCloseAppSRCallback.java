/*
 * Pairs the app open-and-close parser with its executor on BaseSRCallback's inherited fields at
 * construction; the base class provides the rest.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.OpenCloseAppSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.OpenCloseAppSRParser;

public class OpenCloseAppSRCallback extends BaseSRCallback<OpenCloseAppSRParser, OpenCloseAppSRExecutor> {
    public OpenCloseAppSRCallback() {
        parser = new OpenCloseAppSRParser();
        executor = new OpenCloseAppSRExecutor();
    }
}
