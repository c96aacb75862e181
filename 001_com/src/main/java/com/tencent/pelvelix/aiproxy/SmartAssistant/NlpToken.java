/*
 * Pairs a word with a word_type string and encodes them as JCE tags 0 and 1. Both tags are read as
 * required, so decoding fails unless both strings are present. writeTo writes both strings with no
 * null check. equals compares the two strings, and display renders them in tag order.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class NlpToken extends JceStruct implements Cloneable {
    public String word;
    public String word_type;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NlpToken t = (NlpToken) o;
        // Both strings must match, and word is checked first.
        return JceComparator.equalsObject(this.word, t.word) && JceComparator.equalsObject(this.word_type, t.word_type);
    }

    public String className() {
        return "SmartAssistant.NlpToken";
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

    /**
     * Both fields start as empty strings, so a default token has a value for each of the two tags
     * that writeTo writes without a null check.
     */
    public NlpToken() {
        this.word = "";
        this.word_type = "";
    }

    public NlpToken(String word, String word_type) {
        this.word = word;
        this.word_type = word_type;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Labels and order match the tag numbers: word is tag 0 and word_type is tag 1.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.word, "word");
        displayer.display(this.word_type, "word_type");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.word, true);
        // false on the last field means one separator sits between word and word_type and none
        // follows.
        displayer.displaySimple(this.word_type, false);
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
        // Both fields are written unconditionally, and these tag numbers must match the ones
        // readFrom expects.
        os.write(this.word, 0);
        os.write(this.word_type, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Required reads: a stream missing tag 0 or tag 1 makes decoding fail here rather than
        // leaving the empty defaults in place.
        this.word = is.readString(0, true);
        this.word_type = is.readString(1, true);
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWord_type() {
        return this.word_type;
    }

    public void setWord_type(String word_type) {
        this.word_type = word_type;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NlpToken";
    }
}
