/*
 * Pairs SearchOnTheWaySRParser with SearchOnTheWaySRExecutor. The constructor fills the parser and
 * executor fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SearchOnTheWaySRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SearchOnTheWaySRParser;

public class SearchOnTheWaySRCallback extends BaseSRCallback<SearchOnTheWaySRParser, SearchOnTheWaySRExecutor> {
    public SearchOnTheWaySRCallback() {
        parser = new SearchOnTheWaySRParser();
        executor = new SearchOnTheWaySRExecutor();
    }
}
