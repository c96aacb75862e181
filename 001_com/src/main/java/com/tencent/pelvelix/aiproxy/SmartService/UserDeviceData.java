package com.tencent.pelvelix.aiproxy.SmartService;

import jce.JceComparator;
import jce.JceDisplayer;
import jce.JceInputStream;
import jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * JCE struct for a paged device list; adcode (tag 0) and list (tag 1) are required on read, the
 * rest optional.
 */
public final class UserDeviceData extends JceStruct implements Cloneable {

    /**
     * Prototype objects read by readList and readStruct to decode the list elements and the ret
     * struct; the static block must fill them before any read.
     */
    static ArrayList<UserDeviceInfo> cache_list = new ArrayList<>();
    static TSKMRetCode cache_ret;
    public String adcode;
    public ArrayList<UserDeviceInfo> list;
    public int pageNum;
    public int pageSize;
    public TSKMRetCode ret;
    public int totalPages;

    static {
        UserDeviceInfo para = new UserDeviceInfo();
        cache_list.add(para);
        cache_ret = new TSKMRetCode();
    }

    public UserDeviceData() {
        adcode = "";
        // Both start null; writeTo always writes tag 1, so list should be set before encoding.
        list = null;
        ret = null;
        pageNum = 0;
        totalPages = 0;
        pageSize = 0;
    }

    public String className() {
        return "SmartService.UserDeviceData";
    }

    /**
     * Shallow copy; list and ret are shared with the clone.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displayString(this.adcode, "adcode");
        ds.displayList(this.list, "list");
        ds.displayStruct(this.ret, "ret");
        ds.displayInt(this.pageNum, "pageNum");
        ds.displayInt(this.totalPages, "totalPages");
        ds.displayInt(this.pageSize, "pageSize");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimpleString(this.adcode, true);
        ds.displaySimpleList(this.list, true);
        ds.displaySimpleStruct(this.ret, true);
        ds.displaySimpleInt(this.pageNum, true);
        ds.displaySimpleInt(this.totalPages, true);
        ds.displaySimpleInt(this.pageSize, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Unchecked cast; another type throws ClassCastException.
        UserDeviceData other = (UserDeviceData) o;
        if (!JceComparator.equalObjects(this.adcode, other.adcode)) {
            return false;
        }
        if (!JceComparator.equalObjects(this.list, other.list)) {
            return false;
        }
        if (!JceComparator.equalObjects(this.ret, other.ret)) {
            return false;
        }
        if (!JceComparator.equalInts(this.pageNum, other.pageNum)) {
            return false;
        }
        if (!JceComparator.equalInts(this.totalPages, other.totalPages)) {
            return false;
        }
        return JceComparator.equalInts(this.pageSize, other.pageSize);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.UserDeviceData";
    }

    public String getAdcode() {
        return this.adcode;
    }

    public ArrayList<UserDeviceInfo> getList() {
        return this.list;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public TSKMRetCode getRet() {
        return this.ret;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    /**
     * Every instance hashes to 0 and prints a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream is) {
        // Required tags: a stream without tag 0 or 1 fails to decode instead of falling back to a
        // default.
        this.adcode = is.readString(0, true);
        this.list = (ArrayList) is.readList(cache_list, 1, true);
        // Optional: if tag 2 is absent, ret receives whatever readStruct returns for a missing
        // struct.
        this.ret = (TSKMRetCode) is.readStruct(cache_ret, 2, false);
        // The current values act as defaults, so missing paging tags leave the prior values (0
        // after construction).
        this.pageNum = is.readInt(this.pageNum, 3, false);
        this.totalPages = is.readInt(this.totalPages, 4, false);
        this.pageSize = is.readInt(this.pageSize, 5, false);
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setList(ArrayList<UserDeviceInfo> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRet(TSKMRetCode ret) {
        this.ret = ret;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public UserDeviceData(String adcode, ArrayList<UserDeviceInfo> list, TSKMRetCode ret, int pageNum, int totalPages, int pageSize) {
        this.adcode = adcode;
        this.list = list;
        this.ret = ret;
        this.pageNum = pageNum;
        this.totalPages = totalPages;
        this.pageSize = pageSize;
    }

    public void writeTo(JceOutputStream os) {
        // Written without a null check, unlike ret; both are required tags, so callers should keep
        // them non-null.
        os.writeString(this.adcode, 0);
        os.writeList(this.list, 1);
        if (this.ret != null) {
            os.writeStruct(this.ret, 2);
        }
        os.writeInt(this.pageNum, 3);
        os.writeInt(this.totalPages, 4);
        os.writeInt(this.pageSize, 5);
    }
}
