/*
 * Encodes and decodes a voice assistant reply whose only field, at tag 0, is a search Package.
 */
package com.tencent.wecar.jcepoisearch.VoiceAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wecar.jcepoisearch.sosomap.Package;

/**
 * A voice assistant reply carrying a search reply package.
 */
public final class VoiceResp extends JceStruct {
    /**
     * Shared prototype passed to read, telling the stream which struct type to decode at tag 0.
     */
    static Package cache_content = new Package();

    public Package content = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null content writes nothing, so a reader gets content back as null.
        if (this.content != null) {
            _os.write(this.content, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.content = (Package) _is.read(cache_content, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.content, "content");
    }
}
