/*
 * Turns a "我要..." phrase into an add-POI request by looking up a search category and running
 * AddPOISRExecutor with it.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.AddPOISRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.HashMap;

public class AddPoiWakeupCallback extends BaseWakeupCallback {
    private HashMap<String, String> keyWordMap = new HashMap<>();
    /**
     * The constructor fills the phrase-to-category table once per instance; for example "我要加油"
     * maps to "加油站".
     */
    public AddPoiWakeupCallback() {
        keyWordMap.put("我要加油", "加油站");
        keyWordMap.put("我要上厕所", "公共厕所");
        keyWordMap.put("我要取钱", "自动取款机");
        keyWordMap.put("我要修车", "维修站");
    }
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("add_POI", true);
        // A keyword missing from the table makes get return null, so KEYWORD is stored as null and
        // the request is still executed.
        parseResult.param.putString("KEYWORD", keyWordMap.get(keyword));
        AddPOISRExecutor addPOISRExecutor = new AddPOISRExecutor();
        addPOISRExecutor.execute(parseResult);
    }
}
