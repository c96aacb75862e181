/*
 * Pairs QueryTrafficRestrictionSRParser with QueryTrafficRestrictionSRExecutor. The constructor
 * assigns the parser and executor fields inherited from BaseSRCallback, creating one new instance
 * of each for every callback object.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.QueryTrafficRestrictionSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.QueryTrafficRestrictionSRParser;

public class QueryTrafficRestrictionSRCallback extends BaseSRCallback<QueryTrafficRestrictionSRParser, QueryTrafficRestrictionSRExecutor> {
    public QueryTrafficRestrictionSRCallback() {
        parser = new QueryTrafficRestrictionSRParser();
        executor = new QueryTrafficRestrictionSRExecutor();
    }
}
