/*
 * Holds one page of UserDeviceInfo entries, an adcode string, a TSKMRetCode result and paging
 * counts as a JCE struct under tags 0 to 5. readFrom treats adcode and the list as required and
 * the rest as optional. It uses two static templates to decode the list and the result struct.
 * writeTo mirrors those tags: it writes adcode, the list and the three counts every time, and the
 * result only when set. The default constructor leaves list and ret null.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserDeviceData extends JceStruct implements Cloneable {

    /**
     * Template list with one default UserDeviceInfo, built in the static block. It gives readFrom
     * the element type of tag 1 and is shared by all instances.
     */
    static ArrayList<UserDeviceInfo> cache_list = new ArrayList<>();
    /**
     * Template TSKMRetCode passed to readFrom for tag 2. It is built once in the static block and
     * shared.
     */
    static TSKMRetCode cache_ret;
    public String adcode;
    public ArrayList<UserDeviceInfo> list;
    public int pageNum;
    public int pageSize;
    /**
     * Stays null unless set or decoded from tag 2, and writeTo skips it when null.
     */
    public TSKMRetCode ret;
    public int totalPages;

    static {
        UserDeviceInfo para = new UserDeviceInfo();
        cache_list.add(para);
        cache_ret = new TSKMRetCode();
    }

    public UserDeviceData() {
        adcode = "";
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
     * Shallow copy: list and ret are shared with the source.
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
        ds.display(this.adcode, "adcode");
        ds.display(this.list, "list");
        ds.display(this.ret, "ret");
        ds.display(this.pageNum, "pageNum");
        ds.display(this.totalPages, "totalPages");
        ds.display(this.pageSize, "pageSize");
    }

    /**
     * All fields but pageSize pass true, so values are separated and the last has no trailing
     * separator.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(this.adcode, true);
        ds.displaySimple(this.list, true);
        ds.displaySimple(this.ret, true);
        ds.displaySimple(this.pageNum, true);
        ds.displaySimple(this.totalPages, true);
        ds.displaySimple(this.pageSize, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserDeviceData other = (UserDeviceData) o;
        if (!JceUtil.equals(this.adcode, other.adcode)) {
            return false;
        }
        if (!JceUtil.equals(this.list, other.list)) {
            return false;
        }
        if (!JceUtil.equals(this.ret, other.ret)) {
            return false;
        }
        if (!JceUtil.equals(this.pageNum, other.pageNum)) {
            return false;
        }
        if (!JceUtil.equals(this.totalPages, other.totalPages)) {
            return false;
        }
        return JceUtil.equals(this.pageSize, other.pageSize);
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

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tags 0 and 1 are read with required set to true, so the library treats a missing adcode or
     * list as a decode error rather than a default. The three counts keep their current values
     * when tags 3 to 5 are absent.
     */
    public void readFrom(JceInputStream is) {
        this.adcode = is.readString(0, true);
        this.list = (ArrayList) is.read(cache_list, 1, true);
        this.ret = (TSKMRetCode) is.read(cache_ret, 2, false);
        this.pageNum = is.read(this.pageNum, 3, false);
        this.totalPages = is.read(this.totalPages, 4, false);
        this.pageSize = is.read(this.pageSize, 5, false);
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

    /**
     * The tag order here matches readFrom, and only ret is guarded by a null check.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.adcode, 0);
        os.write(this.list, 1);
        if (this.ret != null) {
            os.write(this.ret, 2);
        }
        os.write(this.pageNum, 3);
        os.write(this.totalPages, 4);
        os.write(this.pageSize, 5);
    }
}
