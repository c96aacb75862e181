/*
 * Wraps a single picture URL string as a JCE struct under tag 0, with write, read, equality and
 * display support. writeTo leaves the tag out when the URL is null, and readFrom reads it back as
 * optional.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RichAlbumInfo extends JceStruct implements Cloneable {
    public String pic_url = "";

    public RichAlbumInfo() {
    }

    public String className() {
        return "poiquery.RichAlbumInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RichAlbumInfo";
    }

    /**
     * Stores the reference as given; null is accepted and is then omitted by writeTo.
     */
    public RichAlbumInfo(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RichAlbumInfo t = (RichAlbumInfo) o;
        return JceUtil.equals(this.pic_url, t.pic_url);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // With a null URL nothing at all is written, so the encoded struct body is empty.
        if (this.pic_url != null) {
            _os.write(this.pic_url, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as optional, so an empty body does not make the read fail.
        this.pic_url = _is.readString(0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pic_url, "pic_url");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        // The only field passes false because no other value follows it.
        new JceDisplayer(_os, _level).displaySimple(this.pic_url, false);
    }
}
