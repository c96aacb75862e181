/*
 * Pairs QueryTrafficSRParser with QueryTrafficSRExecutor. The constructor fills the parser and
 * executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.QueryTrafficSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.QueryTrafficSRParser;

public class QueryTrafficSRCallback extends BaseSRCallback<QueryTrafficSRParser, QueryTrafficSRExecutor> {
    public QueryTrafficSRCallback() {
        parser = new QueryTrafficSRParser();
        executor = new QueryTrafficSRExecutor();
    }
}
