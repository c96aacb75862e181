/*
 * Bundles a text, its original text, a token count and a nested NlpKeywordInfo, and maps them to
 * JCE tags 0 to 3. Every tag is optional on both sides: writeTo leaves out the three reference
 * fields when they are null, and readFrom accepts any tag being absent. The nested info is written
 * as a whole struct under tag 1 and decoded from the shared cache_info sample. Encoding an
 * instance therefore also encodes the NlpRecord list inside that info.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class NlpKeywordOccurence extends JceStruct implements Cloneable {
    /**
     * Sample instance handed to the stream in readFrom so tag 1 can be decoded as an
     * NlpKeywordInfo. It is shared by all instances.
     */
    static NlpKeywordInfo cache_info = new NlpKeywordInfo();
    public NlpKeywordInfo info;
    public int num_tokens;
    public String original_text;
    public String text;

    public String className() {
        return "SmartAssistant.NlpKeywordOccurence";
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
     * info stays null by default, so writeTo leaves out tag 1 until an info is set.
     */
    public NlpKeywordOccurence() {
        this.text = "";
        this.info = null;
        this.num_tokens = 0;
        this.original_text = "";
    }

    public NlpKeywordOccurence(String text, NlpKeywordInfo info, int num_tokens, String original_text) {
        this.text = text;
        this.info = info;
        this.num_tokens = num_tokens;
        this.original_text = original_text;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Fields are appended with labels in tag order, and the nested info renders through its
        // own display method.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.text, "text");
        displayer.display(this.info, "info");
        displayer.display(this.num_tokens, "num_tokens");
        displayer.display(this.original_text, "original_text");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.text, true);
        displayer.displaySimple(this.info, true);
        displayer.displaySimple(this.num_tokens, true);
        // Only the last field passes false, so no separator follows original_text.
        displayer.displaySimple(this.original_text, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NlpKeywordOccurence t = (NlpKeywordOccurence) o;
        // All four fields must match, and they are checked in tag order.
        return JceComparator.equalsObject(this.text, t.text) && JceComparator.equalsObject(this.info, t.info) && JceComparator.equalsInt(this.num_tokens, t.num_tokens) && JceComparator.equalsObject(this.original_text, t.original_text);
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
        // Each reference field is guarded so that a null is never handed to the stream. num_tokens
        // is a primitive and is always written under tag 2.
        if (this.text != null) {
            os.write(this.text, 0);
        }
        if (this.info != null) {
            os.write(this.info, 1);
        }
        os.write(this.num_tokens, 2);
        if (this.original_text != null) {
            os.write(this.original_text, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // For num_tokens the current value, 0 on a default instance, is passed as the fallback
        // when tag 2 is absent.
        this.text = is.readString(0, false);
        // The stream returns Object, so tag 1 must hold a struct of the same type as cache_info
        // for this cast to succeed.
        this.info = (NlpKeywordInfo) is.read(cache_info, 1, false);
        this.num_tokens = is.read(this.num_tokens, 2, false);
        this.original_text = is.readString(3, false);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public NlpKeywordInfo getInfo() {
        return this.info;
    }

    public void setInfo(NlpKeywordInfo info) {
        this.info = info;
    }

    public int getNum_tokens() {
        return this.num_tokens;
    }

    public void setNum_tokens(int num_tokens) {
        this.num_tokens = num_tokens;
    }

    public String getOriginal_text() {
        return this.original_text;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NlpKeywordOccurence";
    }
}
