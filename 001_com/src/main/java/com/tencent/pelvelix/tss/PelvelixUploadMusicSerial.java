/*
 * Describes one music entry, made of a name, an album and a list of singer strings, and encodes it
 * in the Jce tagged format at tags 0, 1 and 2. It is the element type of the music list in the
 * upload payload. writeTo and readFrom use matching tags in ascending order. The static
 * cache_singer list is shared by every instance and is only passed to the reader as a template.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PelvelixUploadMusicSerial extends JceStruct implements Cloneable {

    /**
     * 名称
     */
    public String name = "";

    /**
     * 专辑
     */
    public String album = "";

    /**
     * 演唱
     */
    public ArrayList<String> singer = null;
    /**
     * Decoding template for tag 2; its one empty-string entry marks the list elements as strings.
     */
    static ArrayList<String> cache_singer = new ArrayList<>();

    static {
        cache_singer.add("");
    }

    /**
     * Name and album start as empty strings and singer as null.
     */
    public PelvelixUploadMusicSerial() {
    }

    public PelvelixUploadMusicSerial(String name, String album, ArrayList<String> singer) {
        this.name = name;
        this.album = album;
        this.singer = singer;
    }

    /**
     * 名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 专辑
     */
    public String getAlbum() {
        return this.album;
    }

    /**
     * 专辑
     */
    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * 演唱
     */
    public ArrayList<String> getSinger() {
        return this.singer;
    }

    /**
     * 演唱
     */
    public void setSinger(ArrayList<String> singer) {
        this.singer = singer;
    }

    public String className() {
        return "tss.PelvelixUploadMusicSerial";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixUploadMusicSerial";
    }

    /**
     * Null fields are skipped, so an entry built with the default constructor writes tags 0 and 1
     * as empty strings and writes no tag 2.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.name) {
            _os.write(this.name, 0);
        }
        if (null != this.album) {
            _os.write(this.album, 1);
        }
        if (null != this.singer) {
            _os.write(this.singer, 2);
        }
    }

    /**
     * Each tag is read as optional and the decoded values replace the current fields.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.album = _is.readString(1, false);
        this.singer = _is.read(cache_singer, 2, false);
    }

    /**
     * Shallow copy: the singer list is shared, so adding a singer through one copy shows in the
     * other.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.name, "name");
        _ds.display(this.album, "album");
        _ds.display(this.singer, "singer");
    }

    /**
     * Only the last field passes false, so the rendered line has no trailing separator.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.album, true);
        _ds.displaySimple(this.singer, false);
    }

    /**
     * Null or any other type is unequal; otherwise name, album and the singer list are compared in
     * turn through JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PelvelixUploadMusicSerial)) return false;
        PelvelixUploadMusicSerial tmp = (PelvelixUploadMusicSerial) o;
        return JceUtil.equals(name, tmp.name) && JceUtil.equals(album, tmp.album) && JceUtil.equals(singer, tmp.singer);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
