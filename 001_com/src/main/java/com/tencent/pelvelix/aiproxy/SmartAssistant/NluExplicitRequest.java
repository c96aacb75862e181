/*
 * Models a request that names its domain, intent and project id directly and carries its slots in
 * two lists, one of NluSlot and one of NluSlotV2. readFrom and writeTo bind the fields to tags 0
 * to 4 in a fixed order (0 domain, 1 intent, 2 slots, 3 project_id, 4 slots_v2). Every tag is
 * optional, and writeTo skips any field that is null. The two static one-element lists are type
 * templates that tell the input stream which element class to decode for tags 2 and 4; they are
 * built once and shared by every instance. Nothing here keeps slots and slots_v2 in step: each is
 * read, written, compared and shown on its own.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NluExplicitRequest extends JceStruct implements Cloneable {
    /**
     * Both lists default to null, so a fresh request writes only tags 0, 1 and 3.
     */
    public NluExplicitRequest() {
        domain = "";
        intent = "";
        slots = null;
        project_id = "";
        slots_v2 = null;
    }

    /**
     * Template for tag 2; its single default NluSlot marks the element type to decode.
     */
    static ArrayList<NluSlot> cache_slots;
    static {
        cache_slots = new ArrayList<NluSlot>();
        NluSlot slot = new NluSlot();
        cache_slots.add(slot);
    }
    /**
     * Template for tag 4, with the same role for NluSlotV2 elements.
     */
    static ArrayList<NluSlotV2> cache_slots_v2;
    static {
        cache_slots_v2 = new ArrayList<NluSlotV2>();
        NluSlotV2 slotV2 = new NluSlotV2();
        cache_slots_v2.add(slotV2);
    }
    // 域
    public String domain;
    // 用户意图
    public String intent;
    // 用户意图的槽
    public ArrayList<NluSlot> slots;
    // 项目 id
    public String project_id;
    // 新版槽位信息
    public ArrayList<NluSlotV2> slots_v2;
    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone shares both slot lists with the original, so adding a slot
            // through one shows in the other.
            o = (NluExplicitRequest) super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) return false;
        NluExplicitRequest t = (NluExplicitRequest) o;
        // Two requests match only when all five fields match, both slot lists included.
        return (
            JceUtil.equals(domain, t.domain) &&
            JceUtil.equals(intent, t.intent) &&
            JceUtil.equals(slots, t.slots) &&
            JceUtil.equals(project_id, t.project_id) &&
            JceUtil.equals(slots_v2, t.slots_v2));
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        domain = inputStream.readString(0, false);
        intent = inputStream.readString(1, false);
        // cache_slots is passed only as the type template for tag 2.
        slots = inputStream.read(cache_slots, 2, false);
        project_id = inputStream.readString(3, false);
        slots_v2 = inputStream.read(cache_slots_v2, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        if (null != domain) outputStream.write(domain, 0);
        if (null != intent) outputStream.write(intent, 1);
        // Each field is guarded on its own. For example, a default-constructed request with only
        // slots_v2 set writes tags 0, 1, 3 and 4 and leaves out tag 2.
        if (null != slots) outputStream.write(slots, 2);
        if (null != project_id) outputStream.write(project_id, 3);
        if (null != slots_v2) outputStream.write(slots_v2, 4);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(domain, "domain");
        displayer.display(intent, "intent");
        displayer.display(slots, "slots");
        displayer.display(project_id, "project_id");
        displayer.display(slots_v2, "slots_v2");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(domain, true);
        displayer.displaySimple(intent, true);
        displayer.displaySimple(slots, true);
        displayer.displaySimple(project_id, true);
        // Only the last field, slots_v2, is written without a trailing separator.
        displayer.displaySimple(slots_v2, false);
    }

    public String className() {
        return "SmartAssistant.NluExplicitRequest";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NluExplicitRequest";
    }

    /**
     * Both lists are stored by reference, so the caller and this request keep sharing them.
     */
    public NluExplicitRequest(String domain, String intent, ArrayList<NluSlot> slots, String project_id, ArrayList<NluSlotV2> slots_v2) {
        this.domain = domain;
        this.intent = intent;
        this.slots = slots;
        this.project_id = project_id;
        this.slots_v2 = slots_v2;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIntent() {
        return this.intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public ArrayList<NluSlot> getSlots() {
        return this.slots;
    }

    public void setSlots(ArrayList<NluSlot> slots) {
        this.slots = slots;
    }

    public String getProject_id() {
        return this.project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public ArrayList<NluSlotV2> getSlots_v2() {
        return this.slots_v2;
    }

    public void setSlots_v2(ArrayList<NluSlotV2> slots_v2) {
        this.slots_v2 = slots_v2;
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
