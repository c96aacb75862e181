/*
 * Stand-in for the iFlytek AIKit SDK (not served): a TTS engine with a chosen voice, either a
 * built-in voice or a cloned one loaded from a custom resource. Keeps its parameters only.
 */
package com.iflytek.aikit.core.tts;

import com.iflytek.aikit.core.AiRequest;

public class PersonateTTS extends TTS {
    public String vcn;
    public String resVcn;
    public final RequestType requestType;
    public String encoding;
    public int language;
    public int languageId;
    public long vid;
    public String resId;
    public AiRequest customResource;

    public PersonateTTS(String vcn, RequestType requestType) {
        this(vcn, vcn, requestType);
    }

    public PersonateTTS(String vcn, String resVcn, RequestType requestType) {
        this.vcn = vcn;
        this.resVcn = resVcn;
        this.requestType = requestType;
    }

    public void vcn(String vcn) {
        this.vcn = vcn;
    }

    public void encoding(String encoding) {
        this.encoding = encoding;
    }

    public void language(int language) {
        this.language = language;
    }

    public void languageID(int languageId) {
        this.languageId = languageId;
    }

    public void vid(long vid) {
        this.vid = vid;
    }

    public void resId(String resId) {
        this.resId = resId;
    }

    public void loadCustomResource(AiRequest request) {
        this.customResource = request;
    }
}
