/*
 * Holds 36 values and converts them to and from the JCE tagged format with one tag per field,
 * numbered 0 to 35 in declaration order. Most values are shorts; there are also two ints, five
 * strings and two nested BusQuery structs. writeTo and readFrom must use the same tag for each
 * field. readFrom treats every tag as optional and reads the nested structs through two static
 * BusQuery templates built when the class loads. display and displaySimple produce labelled and
 * compact text, equals compares every field, and clone makes a shallow copy.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Instances are mutable holders with public fields. The getters and setters only read and assign
 * those fields, so direct field access and accessor calls see the same state.
 */
public final class Info extends JceStruct implements Cloneable {
    // Templates passed to the input stream when reading the nested structs
    static BusQuery cache_start;
    /**
     * Each template is a separate shared instance created in the static block. readFrom passes
     * cache_start for tag 22 and cache_dest for tag 23.
     */
    static BusQuery cache_dest;

    public String className() {
        return "poiquery.Info";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.Info";
    }

    public Info() {
    }

    /**
     * Takes all 36 fields positionally in tag order 0 to 35. Because most parameters are short,
     * swapping two neighbours such as line_total and line_num still compiles and puts each value
     * under the other's tag. time and error_int are the only int parameters. The two BusQuery
     * arguments are stored as references, not copied.
     */
    public Info(short type, short error, int time, short total, short mum, short line_total, short line_num, short station_num, short hint, short fold_type, short fold_num, String fold_addr, short marks, short qc_num, String core_query, short cp_type, short query_type, short need_adjust, short is_show_map, short rnum, short land_mark, short discount_search, BusQuery start, BusQuery dest, int error_int, String request_id, short qc_type, short jumpback, short noqrbacklink, String start_query, String end_query, short start_type, short end_type, short by_type, short custom_start_type, short custom_end_type) {
        this.type = type;
        this.error = error;
        this.time = time;
        this.total = total;
        this.mum = mum;
        this.line_total = line_total;
        this.line_num = line_num;
        this.station_num = station_num;
        this.hint = hint;
        this.fold_type = fold_type;
        this.fold_num = fold_num;
        this.fold_addr = fold_addr;
        this.marks = marks;
        this.qc_num = qc_num;
        this.core_query = core_query;
        this.cp_type = cp_type;
        this.query_type = query_type;
        this.need_adjust = need_adjust;
        this.is_show_map = is_show_map;
        this.rnum = rnum;
        this.land_mark = land_mark;
        this.discount_search = discount_search;
        this.start = start;
        this.dest = dest;
        this.error_int = error_int;
        this.request_id = request_id;
        this.qc_type = qc_type;
        this.jumpback = jumpback;
        this.noqrbacklink = noqrbacklink;
        this.start_query = start_query;
        this.end_query = end_query;
        this.start_type = start_type;
        this.end_type = end_type;
        this.by_type = by_type;
        this.custom_start_type = custom_start_type;
        this.custom_end_type = custom_end_type;
    }

    /**
     * The accessors below read or assign the public fields with no checks. Whatever a setter
     * stores is exactly what the next writeTo call emits.
     */
    public short getType() {
        return this.type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getError() {
        return this.error;
    }

    public void setError(short error) {
        this.error = error;
    }

    /**
     * time is one of only two int fields; every other numeric field is short, so values above
     * 32767 fit only here and in error_int.
     */
    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public short getTotal() {
        return this.total;
    }

    public void setTotal(short total) {
        this.total = total;
    }

    public short getMum() {
        return this.mum;
    }

    public void setMum(short mum) {
        this.mum = mum;
    }

    public short getLine_total() {
        return this.line_total;
    }

    public void setLine_total(short line_total) {
        this.line_total = line_total;
    }

    public short getLine_num() {
        return this.line_num;
    }

    public void setLine_num(short line_num) {
        this.line_num = line_num;
    }

    public short getStation_num() {
        return this.station_num;
    }

    public void setStation_num(short station_num) {
        this.station_num = station_num;
    }

    public short getHint() {
        return this.hint;
    }

    public void setHint(short hint) {
        this.hint = hint;
    }

    public short getFold_type() {
        return this.fold_type;
    }

    public void setFold_type(short fold_type) {
        this.fold_type = fold_type;
    }

    public short getFold_num() {
        return this.fold_num;
    }

    public void setFold_num(short fold_num) {
        this.fold_num = fold_num;
    }

    /**
     * The string accessors can return null after a setter stored null, and writeTo then leaves
     * that field's tag out of the output.
     */
    public String getFold_addr() {
        return this.fold_addr;
    }

    public void setFold_addr(String fold_addr) {
        this.fold_addr = fold_addr;
    }

    public short getMarks() {
        return this.marks;
    }

    public void setMarks(short marks) {
        this.marks = marks;
    }

    public short getQc_num() {
        return this.qc_num;
    }

    public void setQc_num(short qc_num) {
        this.qc_num = qc_num;
    }

    public String getCore_query() {
        return this.core_query;
    }

    public void setCore_query(String core_query) {
        this.core_query = core_query;
    }

    public short getCp_type() {
        return this.cp_type;
    }

    public void setCp_type(short cp_type) {
        this.cp_type = cp_type;
    }

    public short getQuery_type() {
        return this.query_type;
    }

    public void setQuery_type(short query_type) {
        this.query_type = query_type;
    }

    public short getNeed_adjust() {
        return this.need_adjust;
    }

    public void setNeed_adjust(short need_adjust) {
        this.need_adjust = need_adjust;
    }

    public short getIs_show_map() {
        return this.is_show_map;
    }

    public void setIs_show_map(short is_show_map) {
        this.is_show_map = is_show_map;
    }

    public short getRnum() {
        return this.rnum;
    }

    public void setRnum(short rnum) {
        this.rnum = rnum;
    }

    public short getLand_mark() {
        return this.land_mark;
    }

    public void setLand_mark(short land_mark) {
        this.land_mark = land_mark;
    }

    public short getDiscount_search() {
        return this.discount_search;
    }

    public void setDiscount_search(short discount_search) {
        this.discount_search = discount_search;
    }

    public BusQuery getStart() {
        return this.start;
    }

    /**
     * Keeps the passed reference, so later changes to that BusQuery show up in this Info and in
     * every clone made from it.
     */
    public void setStart(BusQuery start) {
        this.start = start;
    }

    public BusQuery getDest() {
        return this.dest;
    }

    public void setDest(BusQuery dest) {
        this.dest = dest;
    }

    public int getError_int() {
        return this.error_int;
    }

    public void setError_int(int error_int) {
        this.error_int = error_int;
    }

    public String getRequest_id() {
        return this.request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public short getQc_type() {
        return this.qc_type;
    }

    public void setQc_type(short qc_type) {
        this.qc_type = qc_type;
    }

    public short getJumpback() {
        return this.jumpback;
    }

    public void setJumpback(short jumpback) {
        this.jumpback = jumpback;
    }

    public short getNoqrbacklink() {
        return this.noqrbacklink;
    }

    public void setNoqrbacklink(short noqrbacklink) {
        this.noqrbacklink = noqrbacklink;
    }

    public String getStart_query() {
        return this.start_query;
    }

    public void setStart_query(String start_query) {
        this.start_query = start_query;
    }

    public String getEnd_query() {
        return this.end_query;
    }

    public void setEnd_query(String end_query) {
        this.end_query = end_query;
    }

    public short getStart_type() {
        return this.start_type;
    }

    public void setStart_type(short start_type) {
        this.start_type = start_type;
    }

    public short getEnd_type() {
        return this.end_type;
    }

    public void setEnd_type(short end_type) {
        this.end_type = end_type;
    }

    public short getBy_type() {
        return this.by_type;
    }

    public void setBy_type(short by_type) {
        this.by_type = by_type;
    }

    public short getCustom_start_type() {
        return this.custom_start_type;
    }

    public void setCustom_start_type(short custom_start_type) {
        this.custom_start_type = custom_start_type;
    }

    public short getCustom_end_type() {
        return this.custom_end_type;
    }

    public void setCustom_end_type(short custom_end_type) {
        this.custom_end_type = custom_end_type;
    }

    /**
     * Walks all 36 fields in tag order through JceUtil.equals and returns false at the first
     * difference. start and dest are compared as objects, so BusQuery's own equality decides
     * whether the nested parts match.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        Info other = (Info) o;
        if (!JceUtil.equals(this.type, other.type) || !JceUtil.equals(this.error, other.error) || !JceUtil.equals(this.time, other.time) || !JceUtil.equals(this.total, other.total) || !JceUtil.equals(this.mum, other.mum) || !JceUtil.equals(this.line_total, other.line_total) || !JceUtil.equals(this.line_num, other.line_num) || !JceUtil.equals(this.station_num, other.station_num) || !JceUtil.equals(this.hint, other.hint) || !JceUtil.equals(this.fold_type, other.fold_type) || !JceUtil.equals(this.fold_num, other.fold_num) || !JceUtil.equals(this.fold_addr, other.fold_addr) || !JceUtil.equals(this.marks, other.marks) || !JceUtil.equals(this.qc_num, other.qc_num) || !JceUtil.equals(this.core_query, other.core_query) || !JceUtil.equals(this.cp_type, other.cp_type) || !JceUtil.equals(this.query_type, other.query_type) || !JceUtil.equals(this.need_adjust, other.need_adjust) || !JceUtil.equals(this.is_show_map, other.is_show_map) || !JceUtil.equals(this.rnum, other.rnum) || !JceUtil.equals(this.land_mark, other.land_mark) || !JceUtil.equals(this.discount_search, other.discount_search) || !JceUtil.equals(this.start, other.start) || !JceUtil.equals(this.dest, other.dest) || !JceUtil.equals(this.error_int, other.error_int) || !JceUtil.equals(this.request_id, other.request_id) || !JceUtil.equals(this.qc_type, other.qc_type) || !JceUtil.equals(this.jumpback, other.jumpback) || !JceUtil.equals(this.noqrbacklink, other.noqrbacklink) || !JceUtil.equals(this.start_query, other.start_query) || !JceUtil.equals(this.end_query, other.end_query) || !JceUtil.equals(this.start_type, other.start_type) || !JceUtil.equals(this.end_type, other.end_type) || !JceUtil.equals(this.by_type, other.by_type) || !JceUtil.equals(this.custom_start_type, other.custom_start_type) || !JceUtil.equals(this.custom_end_type, other.custom_end_type)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Returns 0 for every instance after printing a stack trace. Equal objects therefore
        // always share a hash code, whatever their fields hold.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            // Object.clone copies each field one for one. The primitives and string references are
            // independent in the copy, but start and dest point to the same BusQuery objects as
            // the original.
            return (Info) super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Primitive fields are written on every call, including zero values. Strings and BusQuery
        // fields are written only when they are non-null. With the defaults, 34 of the 36 tags are
        // written: the strings start as empty text, but start and dest start null, so tags 22 and
        // 23 are skipped.
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.error, 1);
        jceOutputStream.write(this.time, 2);
        jceOutputStream.write(this.total, 3);
        jceOutputStream.write(this.mum, 4);
        jceOutputStream.write(this.line_total, 5);
        jceOutputStream.write(this.line_num, 6);
        jceOutputStream.write(this.station_num, 7);
        jceOutputStream.write(this.hint, 8);
        jceOutputStream.write(this.fold_type, 9);
        jceOutputStream.write(this.fold_num, 10);
        String foldAddr = this.fold_addr;
        // When fold_addr is null, tag 11 is missing from the output, and a reader sees it as
        // absent rather than as empty text.
        if (foldAddr != null) {
            jceOutputStream.write(foldAddr, 11);
        }
        jceOutputStream.write(this.marks, 12);
        jceOutputStream.write(this.qc_num, 13);
        String coreQuery = this.core_query;
        if (coreQuery != null) {
            jceOutputStream.write(coreQuery, 14);
        }
        jceOutputStream.write(this.cp_type, 15);
        jceOutputStream.write(this.query_type, 16);
        jceOutputStream.write(this.need_adjust, 17);
        jceOutputStream.write(this.is_show_map, 18);
        jceOutputStream.write(this.rnum, 19);
        jceOutputStream.write(this.land_mark, 20);
        jceOutputStream.write(this.discount_search, 21);
        BusQuery busQuery = this.start;
        // The nested structs are written as tagged sub-structs at 22 and 23, and a null one is
        // left out entirely.
        if (busQuery != null) {
            jceOutputStream.write(busQuery, 22);
        }
        BusQuery busQuery2 = this.dest;
        if (busQuery2 != null) {
            jceOutputStream.write(busQuery2, 23);
        }
        // Tag 24 carries an int, while error at tag 1 is a short; the two are separate entries on
        // the wire.
        jceOutputStream.write(this.error_int, 24);
        String requestId = this.request_id;
        if (requestId != null) {
            jceOutputStream.write(requestId, 25);
        }
        jceOutputStream.write(this.qc_type, 26);
        jceOutputStream.write(this.jumpback, 27);
        jceOutputStream.write(this.noqrbacklink, 28);
        String startQuery = this.start_query;
        if (startQuery != null) {
            jceOutputStream.write(startQuery, 29);
        }
        String endQuery = this.end_query;
        if (endQuery != null) {
            jceOutputStream.write(endQuery, 30);
        }
        jceOutputStream.write(this.start_type, 31);
        jceOutputStream.write(this.end_type, 32);
        jceOutputStream.write(this.by_type, 33);
        jceOutputStream.write(this.custom_start_type, 34);
        jceOutputStream.write(this.custom_end_type, 35);
    }

    static {
        // Runs once when the class loads, before any readFrom call. Both nested reads reuse these
        // instances as type templates.
        cache_start = new BusQuery();
        cache_dest = new BusQuery();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag here must match writeTo one for one; shifting any number would read another
        // field's data. Each primitive read is handed the field's current value, which the stream
        // keeps when the optional tag is missing. Reading into an object that already holds values
        // therefore leaves those values in place for absent primitive tags.
        this.type = jceInputStream.read(this.type, 0, false);
        this.error = jceInputStream.read(this.error, 1, false);
        this.time = jceInputStream.read(this.time, 2, false);
        this.total = jceInputStream.read(this.total, 3, false);
        this.mum = jceInputStream.read(this.mum, 4, false);
        this.line_total = jceInputStream.read(this.line_total, 5, false);
        this.line_num = jceInputStream.read(this.line_num, 6, false);
        this.station_num = jceInputStream.read(this.station_num, 7, false);
        this.hint = jceInputStream.read(this.hint, 8, false);
        this.fold_type = jceInputStream.read(this.fold_type, 9, false);
        this.fold_num = jceInputStream.read(this.fold_num, 10, false);
        // Unlike the primitive reads, string reads are given no fallback value. The field takes
        // whatever readString returns for an absent tag instead of keeping its old text.
        this.fold_addr = jceInputStream.readString(11, false);
        this.marks = jceInputStream.read(this.marks, 12, false);
        this.qc_num = jceInputStream.read(this.qc_num, 13, false);
        this.core_query = jceInputStream.readString(14, false);
        this.cp_type = jceInputStream.read(this.cp_type, 15, false);
        this.query_type = jceInputStream.read(this.query_type, 16, false);
        this.need_adjust = jceInputStream.read(this.need_adjust, 17, false);
        this.is_show_map = jceInputStream.read(this.is_show_map, 18, false);
        this.rnum = jceInputStream.read(this.rnum, 19, false);
        this.land_mark = jceInputStream.read(this.land_mark, 20, false);
        this.discount_search = jceInputStream.read(this.discount_search, 21, false);
        // The cast is needed because the stream returns the general struct type; the shared
        // template only tells the stream which type to expect at tag 22.
        this.start = (BusQuery) jceInputStream.read(cache_start, 22, false);
        this.dest = (BusQuery) jceInputStream.read(cache_dest, 23, false);
        this.error_int = jceInputStream.read(this.error_int, 24, false);
        this.request_id = jceInputStream.readString(25, false);
        this.qc_type = jceInputStream.read(this.qc_type, 26, false);
        this.jumpback = jceInputStream.read(this.jumpback, 27, false);
        this.noqrbacklink = jceInputStream.read(this.noqrbacklink, 28, false);
        this.start_query = jceInputStream.readString(29, false);
        this.end_query = jceInputStream.readString(30, false);
        this.start_type = jceInputStream.read(this.start_type, 31, false);
        this.end_type = jceInputStream.read(this.end_type, 32, false);
        this.by_type = jceInputStream.read(this.by_type, 33, false);
        this.custom_start_type = jceInputStream.read(this.custom_start_type, 34, false);
        this.custom_end_type = jceInputStream.read(this.custom_end_type, 35, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Appends one labelled entry per field, in tag order, to sb at indent level i. The labels
        // are plain strings here, so renaming a field changes neither this text nor the wire
        // format.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.error, "error");
        jceDisplayer.display(this.time, "time");
        jceDisplayer.display(this.total, "total");
        jceDisplayer.display(this.mum, "mum");
        jceDisplayer.display(this.line_total, "line_total");
        jceDisplayer.display(this.line_num, "line_num");
        jceDisplayer.display(this.station_num, "station_num");
        jceDisplayer.display(this.hint, "hint");
        jceDisplayer.display(this.fold_type, "fold_type");
        jceDisplayer.display(this.fold_num, "fold_num");
        jceDisplayer.display(this.fold_addr, "fold_addr");
        jceDisplayer.display(this.marks, "marks");
        jceDisplayer.display(this.qc_num, "qc_num");
        jceDisplayer.display(this.core_query, "core_query");
        jceDisplayer.display(this.cp_type, "cp_type");
        jceDisplayer.display(this.query_type, "query_type");
        jceDisplayer.display(this.need_adjust, "need_adjust");
        jceDisplayer.display(this.is_show_map, "is_show_map");
        jceDisplayer.display(this.rnum, "rnum");
        jceDisplayer.display(this.land_mark, "land_mark");
        jceDisplayer.display(this.discount_search, "discount_search");
        jceDisplayer.display(this.start, "start");
        jceDisplayer.display(this.dest, "dest");
        jceDisplayer.display(this.error_int, "error_int");
        jceDisplayer.display(this.request_id, "request_id");
        jceDisplayer.display(this.qc_type, "qc_type");
        jceDisplayer.display(this.jumpback, "jumpback");
        jceDisplayer.display(this.noqrbacklink, "noqrbacklink");
        jceDisplayer.display(this.start_query, "start_query");
        jceDisplayer.display(this.end_query, "end_query");
        jceDisplayer.display(this.start_type, "start_type");
        jceDisplayer.display(this.end_type, "end_type");
        jceDisplayer.display(this.by_type, "by_type");
        jceDisplayer.display(this.custom_start_type, "custom_start_type");
        jceDisplayer.display(this.custom_end_type, "custom_end_type");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // This compact form has no labels. Every field passes true except custom_end_type, which
        // passes false. A field added at the end must therefore take false, and the one before it
        // must switch to true.
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.error, true);
        jceDisplayer.displaySimple(this.time, true);
        jceDisplayer.displaySimple(this.total, true);
        jceDisplayer.displaySimple(this.mum, true);
        jceDisplayer.displaySimple(this.line_total, true);
        jceDisplayer.displaySimple(this.line_num, true);
        jceDisplayer.displaySimple(this.station_num, true);
        jceDisplayer.displaySimple(this.hint, true);
        jceDisplayer.displaySimple(this.fold_type, true);
        jceDisplayer.displaySimple(this.fold_num, true);
        jceDisplayer.displaySimple(this.fold_addr, true);
        jceDisplayer.displaySimple(this.marks, true);
        jceDisplayer.displaySimple(this.qc_num, true);
        jceDisplayer.displaySimple(this.core_query, true);
        jceDisplayer.displaySimple(this.cp_type, true);
        jceDisplayer.displaySimple(this.query_type, true);
        jceDisplayer.displaySimple(this.need_adjust, true);
        jceDisplayer.displaySimple(this.is_show_map, true);
        jceDisplayer.displaySimple(this.rnum, true);
        jceDisplayer.displaySimple(this.land_mark, true);
        jceDisplayer.displaySimple(this.discount_search, true);
        jceDisplayer.displaySimple(this.start, true);
        jceDisplayer.displaySimple(this.dest, true);
        jceDisplayer.displaySimple(this.error_int, true);
        jceDisplayer.displaySimple(this.request_id, true);
        jceDisplayer.displaySimple(this.qc_type, true);
        jceDisplayer.displaySimple(this.jumpback, true);
        jceDisplayer.displaySimple(this.noqrbacklink, true);
        jceDisplayer.displaySimple(this.start_query, true);
        jceDisplayer.displaySimple(this.end_query, true);
        jceDisplayer.displaySimple(this.start_type, true);
        jceDisplayer.displaySimple(this.end_type, true);
        jceDisplayer.displaySimple(this.by_type, true);
        jceDisplayer.displaySimple(this.custom_start_type, true);
        jceDisplayer.displaySimple(this.custom_end_type, false);
    }

    /**
     * The defaults are zero for numbers and empty text for strings. These are the values a
     * no-argument Info writes, and the values readFrom keeps for absent primitive tags on a fresh
     * object.
     */
    public short type = 0;
    public short error = 0;
    public int time = 0;
    public short total = 0;
    public short mum = 0;
    public short line_total = 0;
    public short line_num = 0;
    public short station_num = 0;
    public short hint = 0;
    public short fold_type = 0;
    public short fold_num = 0;
    /**
     * The five string fields default to empty text rather than null, so they are written from the
     * start.
     */
    public String fold_addr = "";
    public short marks = 0;
    public short qc_num = 0;
    public String core_query = "";
    public short cp_type = 0;
    public short query_type = 0;
    public short need_adjust = 0;
    public short is_show_map = 0;
    public short rnum = 0;
    public short land_mark = 0;
    public short discount_search = 0;
    /**
     * start and dest begin null, which makes them the only fields a fresh Info leaves out of
     * writeTo.
     */
    public BusQuery start = null;
    public BusQuery dest = null;
    public int error_int = 0;
    public String request_id = "";
    public short qc_type = 0;
    public short jumpback = 0;
    public short noqrbacklink = 0;
    public String start_query = "";
    public String end_query = "";
    public short start_type = 0;
    public short end_type = 0;
    public short by_type = 0;
    public short custom_start_type = 0;
    public short custom_end_type = 0;
}
