/*
 * Encodes a slot's name and type strings at JCE tags 0 and 1 and its list of byte arrays at tag 2.
 * Each field is written only when not null and read as optional. The byte arrays stay encoded;
 * this class does not decode them.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * A slot of a semantic result. Each value is the JCE form of the slot record its type names, such as SlotNumber for "sys.number".
 */
public final class SemanticSlot extends JceStruct {
    static ArrayList<byte[]> cache_values = new ArrayList<>();

    static {
        // The one empty byte array gives the reader a sample element, so each tag-2 entry decodes
        // as byte[].
        cache_values.add(new byte[0]);
    }

    public String name = "";
    public String type = "";
    /**
     * Starts null, so a fresh slot writes no tag 2.
     */
    public ArrayList<byte[]> values = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        if (this.type != null) {
            _os.write(this.type, 1);
        }
        if (this.values != null) {
            _os.write(this.values, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.type = _is.readString(1, false);
        this.values = _is.read(cache_values, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.name, "name");
        _ds.display(this.type, "type");
        _ds.display(this.values, "values");
    }
}
