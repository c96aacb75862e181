/*
 * Carries a file type, a long creation time, an MD5 string and a free-form fileinfo string as a
 * JCE struct, with no header field. writeTo writes tags 0 to 3 in field order and skips null
 * strings, and readFrom reads the same tags with none required. Here type sits on tag 0, where
 * CSFilePreUploadReq puts its header. Its other fields also move down one tag, so bytes from one
 * class cannot be decoded as the other. equals, display and displaySimple cover all four fields in
 * tag order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CSFilePreUploadV02Req extends JceStruct  implements Cloneable{
    // 上传的文件类型
    public String type = "";
    // 文件生成时间
    public long filecreatetime = 0;
    // 需要上传文件的MD5值
    public String filemd5 = "";
    // 定制化参数
    public String fileinfo = "";

    public String className() {
        return "common.CSFilePreUploadV02Req";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CSFilePreUploadV02Req";
    }

    public CSFilePreUploadV02Req() {
    }

    public CSFilePreUploadV02Req(String type, long filecreatetime, String filemd5, String fileinfo) {
        this.type = type;
        this.filecreatetime = filecreatetime;
        this.filemd5 = filemd5;
        this.fileinfo = fileinfo;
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

    public String getFileinfo() {
        return fileinfo;
    }

    public void setFileinfo(String fileinfo) {
        this.fileinfo = fileinfo;
    }

    public boolean equals(Object o) {
        if (null == o)
            return false;
        CSFilePreUploadV02Req t = (CSFilePreUploadV02Req) o;
        return (JceUtil.equals(this.type, t.type)) && (JceUtil.equals(this.filecreatetime, t.filecreatetime)) && (JceUtil.equals(this.filemd5, t.filemd5)) && (JceUtil.equals(this.fileinfo, t.fileinfo));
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
     * If super.clone throws, the assert fires only when assertions are enabled; otherwise the
     * method returns null.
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
        if (null != this.type) {
            _os.write(type, 0);
        }
        // Written unconditionally because it is a primitive, so a creation time of 0 still appears
        // under tag 1.
        _os.write(filecreatetime, 1);
        if (null != this.filemd5) {
            _os.write(filemd5, 2);
        }
        if (null != this.fileinfo) {
            _os.write(fileinfo, 3);
        }
    }

    /**
     * Reads tags 0 to 3 in the same order writeTo emits them. None is required, so a payload
     * carrying only a type string still decodes.
     */
    public void readFrom(JceInputStream _is) {
        this.type = _is.readString(0, false);
        this.filecreatetime = _is.read(filecreatetime, 1, false);
        this.filemd5 = _is.readString(2, false);
        this.fileinfo = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(type, "type");
        _ds.display(filecreatetime, "filecreatetime");
        _ds.display(filemd5, "filemd5");
        _ds.display(fileinfo, "fileinfo");
    }

    /**
     * Every call but the last passes true, so a separator follows each of the first three values
     * and the line ends after fileinfo.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(type, true);
        _ds.displaySimple(filecreatetime, true);
        _ds.displaySimple(filemd5, true);
        _ds.displaySimple(fileinfo, false);
    }
}
