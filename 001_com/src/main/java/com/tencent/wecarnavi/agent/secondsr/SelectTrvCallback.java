/*
 * Routes the speech events of a multi-option selection dialog to two listeners. A wakeup whose id
 * is a key of wordIndex becomes an onSelected call with the mapped index, and any other wakeup is
 * forwarded unchanged. Recognized speech is parsed to text and passed to the parser listener.
 * Timeout and interrupt go to the select listener when it is set.
 */
package com.tencent.wecarnavi.agent.secondsr;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.parser.SRTextParser;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.HashMap;

public class SelectTrvCallback extends SecondSTrvCallback {

    /**
     * Maps a wakeup id to the option index it selects; for example, if "a" maps to 2, a wakeup
     * with id "a" yields onSelected(2).
     */
    private HashMap<String, Integer> wordIndex;
    private ITrvSelectListener trvSelectListener;
    private ISTrvParserListener trvParserListener;

    public SelectTrvCallback(HashMap<String, Integer> wordIndex, ITrvSelectListener trvSelectListener, ISTrvParserListener parserListener) {
        this.wordIndex = wordIndex;
        this.trvSelectListener = trvSelectListener;
        this.trvParserListener = parserListener;

    }

    @Override
    public void onWakeup(long taskId, String id, String word) {
        LogUtils2.log("Agent", "onWakeup taskId: " + taskId + " indication: " + id + " word: " + word);
        TMapAutoAgent.getInstance().setTaskId(taskId);
        // wordIndex and trvSelectListener are used here without null checks, so both must be set
        // at construction.
        if (wordIndex.containsKey(id)) {
            trvSelectListener.onSelected(wordIndex.get(id));
        } else {
            trvSelectListener.onWakeup(taskId,id,word);
        }
    }

    @Override
    public void onSREvent(long taskId, String semantic) {
        LogUtils2.log("Agent", "onSREvent taskId: " + taskId + " semantic: " + semantic);
        // The id is stored both as the recognition task id and as the current task id, while the
        // base class sets only the latter.
        TMapAutoAgent.getInstance().setSrTaskId(taskId);
        TMapAutoAgent.getInstance().setTaskId(taskId);
        String speechContent = new SRTextParser().parseSemantic(semantic);
        // The parser listener receives the extracted speech text, not the raw semantic payload.
        trvParserListener.onParsered(taskId, speechContent);

    }

    @Override
    public void onTimeout(long taskId, String id) {
        LogUtils2.log("Agent", "onTimeout taskId: " + taskId);
        if (null != trvSelectListener) {
            trvSelectListener.onTimeout(taskId);
        }
    }

    @Override
    public void onInterrupt(long taskId, int errorCode) {
        LogUtils2.log("Agent", "onInterrupt taskId: " + taskId);
        if (null != trvSelectListener) {
            trvSelectListener.onInterrupt(taskId, errorCode);
        }
    }
}
