/*
 * Stand-in for the maker's JCE serialization runtime, which is not served: the base of every
 * tagged record. A record writes its fields by tag in writeTo and reads them back by tag in
 * readFrom; the wire form is the one JceOutputStream describes.
 */
package com.qq.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }

    public byte[] toByteArray() {
        return toByteArray(JceOutputStream.DEFAULT_ENCODING);
    }

    public byte[] toByteArray(String encoding) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        writeTo(os);
        return os.toByteArray();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
