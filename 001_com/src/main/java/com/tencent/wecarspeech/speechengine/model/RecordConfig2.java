/*
 * Holds the timeouts and command words ClientAudioRecordTask applies to the speech engine.
 */
package com.tencent.wecarspeech.speechengine.model;

import java.util.List;
import java.util.Map;

public class RecordConfig2 {
    public long speechTimeout;
    public long silenceTimeout;
    public long endTimeout;
    public Map<String, List<String>> commandWords;
}
