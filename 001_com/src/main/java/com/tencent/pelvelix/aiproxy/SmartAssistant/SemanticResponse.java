/*
 * Encodes a Semantic struct at JCE tag 0 and a JSON string at tag 1, skipping either one when null
 * on write and reading both as optional.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A semantic result and the server's common response in JSON.
 */
public final class SemanticResponse extends JceStruct {
    /**
     * Shared template telling the reader which struct type tag 0 holds; readFrom casts the result
     * back to Semantic.
     */
    static Semantic cache_semantic = new Semantic();

    /**
     * Starts null, so an unread instance writes no tag 0.
     */
    public Semantic semantic = null;
    public String serverCommonRspJson = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.semantic != null) {
            _os.write(this.semantic, 0);
        }
        if (this.serverCommonRspJson != null) {
            _os.write(this.serverCommonRspJson, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.semantic = (Semantic) _is.read(cache_semantic, 0, false);
        this.serverCommonRspJson = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.semantic, "semantic");
        _ds.display(this.serverCommonRspJson, "serverCommonRspJson");
    }
}
