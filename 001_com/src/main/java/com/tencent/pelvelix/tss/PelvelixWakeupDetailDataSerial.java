/*
 * Carries one wake-up record through JCE. writeTo emits the ten fields under tags 0 to 9, readFrom
 * reads the same tags as optional, and display prints each field by name. On write, only the two
 * strings can be skipped, and only when they are null.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Details of one wake-up: request id, type, keyword and its id, scene, channel, score and the
 * word's begin and end time, under tags 0 to 9.
 */
public final class PelvelixWakeupDetailDataSerial extends JceStruct {
    public int req_id = 0;
    /**
     * iType, channel and scene start at -1 and the others at 0. For a primitive, a missing tag
     * leaves the field at its current value, so a fresh object reading a stream without tag 4
     * keeps channel at -1.
     */
    public int iType = -1;
    public String keyword = "";
    public String strWakeupResult = "";
    public int channel = -1;
    public int BeginTime = 0;
    public int EndTime = 0;
    public int scene = -1;
    public int keywordId = 0;
    public int score = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags go out in ascending order, the same order in which readFrom asks for them.
        _os.write(this.req_id, 0);
        _os.write(this.iType, 1);
        if (this.keyword != null) {
            _os.write(this.keyword, 2);
        }
        if (this.strWakeupResult != null) {
            _os.write(this.strWakeupResult, 3);
        }
        _os.write(this.channel, 4);
        _os.write(this.BeginTime, 5);
        _os.write(this.EndTime, 6);
        _os.write(this.scene, 7);
        _os.write(this.keywordId, 8);
        _os.write(this.score, 9);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.req_id = _is.read(this.req_id, 0, false);
        this.iType = _is.read(this.iType, 1, false);
        this.keyword = _is.readString(2, false);
        this.strWakeupResult = _is.readString(3, false);
        this.channel = _is.read(this.channel, 4, false);
        this.BeginTime = _is.read(this.BeginTime, 5, false);
        this.EndTime = _is.read(this.EndTime, 6, false);
        this.scene = _is.read(this.scene, 7, false);
        this.keywordId = _is.read(this.keywordId, 8, false);
        this.score = _is.read(this.score, 9, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // The fields print in tag order, each under its own field name.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.req_id, "req_id");
        _ds.display(this.iType, "iType");
        _ds.display(this.keyword, "keyword");
        _ds.display(this.strWakeupResult, "strWakeupResult");
        _ds.display(this.channel, "channel");
        _ds.display(this.BeginTime, "BeginTime");
        _ds.display(this.EndTime, "EndTime");
        _ds.display(this.scene, "scene");
        _ds.display(this.keywordId, "keywordId");
        _ds.display(this.score, "score");
    }
}
