/*
 * Wraps a single EmotionResponse as optional JCE tag 0. writeTo skips the tag when emotion_rsp is
 * null. readFrom decodes it from the static cache_emotion_rsp sample and casts the result back,
 * while display and equals delegate to the nested struct.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class NlpResponse extends JceStruct implements Cloneable {
    /**
     * Sample instance shared by all NlpResponse objects. readFrom gives it to the stream as the
     * type template for tag 0.
     */
    static EmotionResponse cache_emotion_rsp = new EmotionResponse();
    public EmotionResponse emotion_rsp;

    public String className() {
        return "SmartAssistant.NlpResponse";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public NlpResponse() {
        // A default response holds no nested struct and so encodes to no fields.
        this.emotion_rsp = null;
    }

    public NlpResponse(EmotionResponse emotion_rsp) {
        this.emotion_rsp = emotion_rsp;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.emotion_rsp, "emotion_rsp");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.emotion_rsp, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NlpResponse t = (NlpResponse) o;
        // The single nested field is compared through equalsObject.
        return JceComparator.equalsObject(this.emotion_rsp, t.emotion_rsp);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The null guard means a response without emotion_rsp produces an empty encoding instead
        // of writing tag 0.
        if (this.emotion_rsp != null) {
            os.write(this.emotion_rsp, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Tag 0 is optional. The stream returns Object, so the cast requires tag 0 to hold a
        // struct of the same type as cache_emotion_rsp.
        this.emotion_rsp = (EmotionResponse) is.read(cache_emotion_rsp, 0, false);
    }

    public EmotionResponse getEmotion_rsp() {
        return this.emotion_rsp;
    }

    public void setEmotion_rsp(EmotionResponse emotion_rsp) {
        this.emotion_rsp = emotion_rsp;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NlpResponse";
    }
}
