/*
 * Pairs QuerySpeedLimitSRParser with QuerySpeedLimitSRExecutor. The constructor fills the parser
 * and executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.QuerySpeedLimitSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.QuerySpeedLimitSRParser;

public class QuerySpeedLimitSRCallback extends BaseSRCallback<QuerySpeedLimitSRParser, QuerySpeedLimitSRExecutor> {
    public QuerySpeedLimitSRCallback() {
        parser = new QuerySpeedLimitSRParser();
        executor = new QuerySpeedLimitSRExecutor();
    }
}
