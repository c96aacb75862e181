/*
 * Carries a header struct, a file type string, a long creation time and an MD5 string as a JCE
 * struct. writeTo puts head, type, filecreatetime and filemd5 under tags 0 to 3 and skips null
 * object fields. readFrom decodes the same tags with none required, using a static Head as the
 * type template for tag 0. equals compares all four fields through JceUtil, and display and
 * displaySimple print them in tag order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CSFilePreUploadReq extends JceStruct  implements Cloneable{
    /**
     * Template only: it tells the decoder to build a Head for tag 0 and is never written out
     * itself.
     */
    static Head cache_head = new Head();

    // 协议头
    public Head head = null;
    // 上传的文件类型
    public String type = "";
    // 文件生成时间
    public long filecreatetime = 0;
    // 需要上传文件的MD5值
    public String filemd5 = "";

    public String className() {
        return "common.CSFilePreUploadReq";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSFilePreUploadReq";
    }

    public CSFilePreUploadReq() {
    }

    public CSFilePreUploadReq(Head head, String type, long filecreatetime, String filemd5) {
        this.head = head;
        this.type = type;
        this.filecreatetime = filecreatetime;
        this.filemd5 = filemd5;
    }

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getFilecreatetime() {
        return filecreatetime;
    }

    public void setFilecreatetime(long filecreatetime) {
        this.filecreatetime = filecreatetime;
    }

    public String getFilemd5() {
        return filemd5;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        CSFilePreUploadReq t = (CSFilePreUploadReq) o;
        return (JceUtil.equals(this.head, t.head)) && (JceUtil.equals(this.type, t.type)) && (JceUtil.equals(this.filecreatetime, t.filecreatetime)) && (JceUtil.equals(this.filemd5, t.filemd5));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * If super.clone throws, the assert trips only with assertions enabled; otherwise null is
     * returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.head) {
            _os.write(head, 0);
        }
        if (null != this.type) {
            _os.write(type, 1);
        }
        // The long is a primitive, so it is always written, even when it is 0; only the reference
        // fields can be left out of the payload.
        _os.write(filecreatetime, 2);
        if (null != this.filemd5) {
            _os.write(filemd5, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.head = (Head) _is.read(cache_head, 0, false);
        this.type = _is.readString(1, false);
        // Passing the field's current value as the first argument selects the long overload of
        // read for tag 2.
        this.filecreatetime = _is.read(filecreatetime, 2, false);
        this.filemd5 = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(head, "head");
        _ds.display(type, "type");
        _ds.display(filecreatetime, "filecreatetime");
        _ds.display(filemd5, "filemd5");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(head, true);
        _ds.displaySimple(type, true);
        _ds.displaySimple(filecreatetime, true);
        _ds.displaySimple(filemd5, false);
    }
}
