/*
 * Pairs SearchPOIParser with SearchPOISRExecutor. The constructor fills the parser and executor
 * fields inherited from BaseSRCallback with one new instance of each per callback.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.SearchPOISRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.SearchPOIParser;

public class SearchPOISRCallback extends BaseSRCallback<SearchPOIParser, SearchPOISRExecutor> {
    public SearchPOISRCallback() {
        parser = new SearchPOIParser();
        executor = new SearchPOISRExecutor();
    }
}
