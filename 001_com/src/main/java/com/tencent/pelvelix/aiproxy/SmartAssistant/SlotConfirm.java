/*
 * Carries one integer confirm value as a Jce struct, written to tag 0 by writeTo and read back
 * from the same tag by readFrom. A new instance starts at the unknown slot-confirm type value.
 * display prints the field with its name, and displaySimple prints only the value.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SlotConfirm extends JceStruct implements Cloneable {
    static int cache_confirm;
    public int confirm;

    public SlotConfirm() {
        this.confirm = EnumSlotConfirmType.SLOT_CONFIRM_TYPE_UNKNOWN.value();
    }

    public SlotConfirm(int confirm) {
        // The unknown default is set first and then replaced by the argument, so the argument
        // always wins.
        this.confirm = EnumSlotConfirmType.SLOT_CONFIRM_TYPE_UNKNOWN.value();
        this.confirm = confirm;
    }

    public String className() {
        return "SmartAssistant.SlotConfirm";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.confirm, "confirm");
    }

    public void displaySimple(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).displaySimple(this.confirm, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SlotConfirm slotConfirm = (SlotConfirm) obj;
        // Only confirm is compared, through JceUtil.equals on the two ints.
        return JceUtil.equals(this.confirm, slotConfirm.confirm);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.SlotConfirm";
    }

    public int getConfirm() {
        return this.confirm;
    }

    public int hashCode() {
        try {
            // Every instance hashes to 0: the exception is caught right below, its stack trace is
            // printed, and 0 is returned.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current value goes in as the fallback, and false marks tag 0 as optional for
        // reading.
        this.confirm = jceInputStream.read(this.confirm, 0, false);
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.confirm, 0);
    }
}
