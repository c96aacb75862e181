/*
 * Callback contract that receives parsed text together with the id of its speech task.
 */
package com.tencent.wecarnavi.agent.secondsr;

public interface ISTrvParserListener {
    void onParsered(long taskId, String text);
}
