/*
 * Describes a runtime environment report as a JCE struct: three integers at tags 0 to 2, a message
 * at tag 4 and a String-to-String detail map at tag 5. writeTo and readFrom both skip tag 3 and
 * stay compatible only while they agree on that gap. readFrom decodes the map through a static
 * template map. display and displaySimple list the fields in the same order as writeTo.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PelvelixRunEnvInfo extends JceStruct implements Cloneable {
    /**
     * Template map passed only to readFrom. Its single empty-string pair tells the decoder that
     * keys and values are both strings. It is shared across instances, and no getter returns it.
     */
    static Map<String, String> cache_detail_info;
    public Map<String, String> detail_info;
    public int env_type;
    public int module_flgs;
    public String msg;
    public int running_stage;

    static {
        cache_detail_info = new HashMap();
        cache_detail_info.put("", "");
    }

    /**
     * No-arg defaults are 0 for the integers, an empty msg and a null detail_info. On a fresh
     * instance, readFrom keeps these values for absent integer tags.
     */
    public PelvelixRunEnvInfo() {
        this.env_type = 0;
        this.running_stage = 0;
        this.module_flgs = 0;
        this.msg = "";
        this.detail_info = null;
    }

    public PelvelixRunEnvInfo(int env_type, int running_stage, int module_flgs, String msg, Map<String, String> detail_info) {
        this.env_type = env_type;
        this.running_stage = running_stage;
        this.module_flgs = module_flgs;
        this.msg = msg;
        this.detail_info = detail_info;
    }

    @Override // java.lang.Object
    public Object clone() {
        // Shallow copy: the clone shares the detail_info map with the original.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "tss.PelvelixRunEnvInfo";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixRunEnvInfo";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Tags jump from 2 to 4. readFrom also reads msg at 4 and the map at 5, so a change on one
        // side must be mirrored on the other.
        _os.write(this.env_type, 0);
        _os.write(this.running_stage, 1);
        _os.write(this.module_flgs, 2);
        String str = this.msg;
        if (str != null) {
            _os.write(str, 4);
        }
        Map<String, String> map = this.detail_info;
        // A null detail_info is omitted rather than written as an empty map.
        if (map != null) {
            _os.write(map, 5);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.env_type, "env_type");
        _ds.display(this.running_stage, "running_stage");
        _ds.display(this.module_flgs, "module_flgs");
        _ds.display(this.msg, "msg");
        _ds.display(this.detail_info, "detail_info");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.env_type, true);
        _ds.displaySimple(this.running_stage, true);
        _ds.displaySimple(this.module_flgs, true);
        _ds.displaySimple(this.msg, true);
        _ds.displaySimple(this.detail_info, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PelvelixRunEnvInfo that = (PelvelixRunEnvInfo) o;
        // All five fields, including the whole map, must be equal for two instances to be equal.
        return JceUtil.equals(this.env_type, that.env_type) && JceUtil.equals(this.running_stage, that.running_stage) && JceUtil.equals(this.module_flgs, that.module_flgs) && JceUtil.equals(this.msg, that.msg) && JceUtil.equals(this.detail_info, that.detail_info);
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.env_type = _is.read(this.env_type, 0, false);
        this.running_stage = _is.read(this.running_stage, 1, false);
        this.module_flgs = _is.read(this.module_flgs, 2, false);
        this.msg = _is.readString(4, false);
        // The cast restores Map from the untyped result. The current field is not passed in, so
        // detail_info is replaced in every case.
        this.detail_info = (Map) _is.read(cache_detail_info, 5, false);
    }

    public int getEnv_type() {
        return this.env_type;
    }

    public void setEnv_type(int env_type) {
        this.env_type = env_type;
    }

    public int getRunning_stage() {
        return this.running_stage;
    }

    public void setRunning_stage(int running_stage) {
        this.running_stage = running_stage;
    }

    public int getModule_flgs() {
        return this.module_flgs;
    }

    public void setModule_flgs(int module_flgs) {
        this.module_flgs = module_flgs;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, String> getDetail_info() {
        return this.detail_info;
    }

    public void setDetail_info(Map<String, String> detail_info) {
        this.detail_info = detail_info;
    }
}
