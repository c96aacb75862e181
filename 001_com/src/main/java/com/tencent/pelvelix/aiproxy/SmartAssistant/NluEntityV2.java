/*
 * Describes one recognised entity: its name, the source text it came from, a type number, and its
 * value in two forms, JCE-serialised bytes and JSON text. readFrom and writeTo bind the five
 * fields to tags 0 to 4 in the same order, and every tag is optional. The static byte array is a
 * one-byte template that is passed to the stream when decoding tag 3, and it is shared by every
 * instance. The bytes in value_jce stay opaque here: nothing in this class decodes them or checks
 * them against value_json.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class NluEntityV2 extends JceStruct implements Cloneable {
    /**
     * value_jce is the only field left null by default, so a fresh instance writes tags 0, 1, 2
     * and 4 but not 3.
     */
    public NluEntityV2() {
        name = "";
        original_text = "";
        value_type = 0;
        value_jce = null;
        value_json = "";
    }

    static int cache_value_type;
    /**
     * One-byte template telling the input stream that tag 3 holds a byte array; it is created once
     * in the static block below.
     */
    static byte[] cache_value_jce;
    static {
        cache_value_jce = new byte[1];
        cache_value_jce[0] = 0;
    }
    // 名称
    public String name;
    // 原始文本
    public String original_text;
    // 值的类型
    public int value_type;
    // JCE序列化的值
    public byte[] value_jce;
    // JSON格式的值
    public String value_json;
    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone shares the value_jce array, so changing a byte through one
            // instance shows in the other.
            o = (NluEntityV2) super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) return false;
        NluEntityV2 t = (NluEntityV2) o;
        return (
            JceUtil.equals(name, t.name) &&
            JceUtil.equals(original_text, t.original_text) &&
            JceUtil.equals(value_type, t.value_type) &&
            JceUtil.equals(value_jce, t.value_jce) &&
            JceUtil.equals(value_json, t.value_json));
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        name = inputStream.readString(0, false);
        original_text = inputStream.readString(1, false);
        // The current value_type is the fallback when tag 2 is absent, so a fresh instance keeps
        // 0.
        value_type = inputStream.read(value_type, 2, false);
        // cache_value_jce is passed only so the stream knows to read tag 3 as a byte array.
        value_jce = inputStream.read(cache_value_jce, 3, false);
        value_json = inputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        if (null != name) outputStream.write(name, 0);
        if (null != original_text) outputStream.write(original_text, 1);
        // value_type is a primitive, so unlike the other four fields it is written on every call.
        outputStream.write(value_type, 2);
        if (null != value_jce) outputStream.write(value_jce, 3);
        if (null != value_json) outputStream.write(value_json, 4);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(name, "name");
        displayer.display(original_text, "original_text");
        displayer.display(value_type, "value_type");
        displayer.display(value_jce, "value_jce");
        displayer.display(value_json, "value_json");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(name, true);
        displayer.displaySimple(original_text, true);
        displayer.displaySimple(value_type, true);
        // A separator follows each value except the last one, value_json.
        displayer.displaySimple(value_jce, true);
        displayer.displaySimple(value_json, false);
    }

    public String className() {
        return "SmartAssistant.NluEntityV2";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NluEntityV2";
    }

    /**
     * The byte array is stored as passed, not copied, so the caller and this instance share it.
     */
    public NluEntityV2(String name, String original_text, int value_type, byte[] value_jce, String value_json) {
        this.name = name;
        this.original_text = original_text;
        this.value_type = value_type;
        this.value_jce = value_jce;
        this.value_json = value_json;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginal_text() {
        return this.original_text;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public int getValue_type() {
        return this.value_type;
    }

    public void setValue_type(int value_type) {
        this.value_type = value_type;
    }

    public byte[] getValue_jce() {
        return this.value_jce;
    }

    /**
     * The caller's array itself is kept, so later changes to it alter what writeTo emits.
     */
    public void setValue_jce(byte[] value_jce) {
        this.value_jce = value_jce;
    }

    public String getValue_json() {
        return this.value_json;
    }

    public void setValue_json(String value_json) {
        this.value_json = value_json;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
