/*
 * Holds two string lists, title_tokens and address_tokens, as optional JCE fields with tags 0 and
 * 1. writeTo writes each list only when it is non-null. readFrom reads each tag as optional,
 * decoding against a static prototype list that holds one empty string to show the element type.
 * Unlike the other structs here, equals checks the argument's class before casting.
 */
package com.tencent.wecar.jcepoisearch.wecarsearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WordToken extends JceStruct implements Cloneable {

    public WordToken() {
    }

    public WordToken(ArrayList<String> title_tokens, ArrayList<String> address_tokens) {
        this.title_tokens = title_tokens;
        this.address_tokens = address_tokens;
    }

    public String className() {
        return "wecarsearch.WordToken";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.wecarsearch.WordToken";
    }

    public ArrayList<String> getTitle_tokens() {
        return title_tokens;
    }

    public void setTitle_tokens(ArrayList<String> title_tokens) {
        this.title_tokens = title_tokens;
    }

    public ArrayList<String> getAddress_tokens() {
        return address_tokens;
    }

    public void setAddress_tokens(ArrayList<String> address_tokens) {
        this.address_tokens = address_tokens;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof returns false for null and for objects of any other class, so the cast below
        // only ever sees a WordToken.
        if (!(o instanceof WordToken)) return false;
        WordToken t = (WordToken) o;
        return (JceUtil.equals(this.title_tokens, t.title_tokens) && JceUtil.equals(this.address_tokens, t.address_tokens));
    }

    @Override
    public int hashCode() {
        // Every call prints the stack trace of an exception it throws itself and then returns 0.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != title_tokens) {
            _os.write(title_tokens, 0);
        }
        if (null != address_tokens) {
            _os.write(address_tokens, 1);
        }
    }

    static ArrayList<String> cache_title_tokens = new ArrayList<>();

    static {
        // The prototype list holds one empty string so the input stream has a sample element type
        // to decode tag 0 into.
        String token = "";
        cache_title_tokens.add(token);
    }

    static ArrayList<String> cache_address_tokens = new ArrayList<>();

    static {
        // Same seeding as cache_title_tokens, kept as a separate list for tag 1.
        String token = "";
        cache_address_tokens.add(token);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both lists are optional on input. Tag 0 and tag 1 must match the tags used in writeTo.
        this.title_tokens = (ArrayList<String>) _is.read(cache_title_tokens, 0, false);
        this.address_tokens = (ArrayList<String>) _is.read(cache_address_tokens, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(title_tokens, "title_tokens");
        _ds.display(address_tokens, "address_tokens");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag follows every field except the last, address_tokens, which passes false.
        _ds.displaySimple(this.title_tokens, true);
        _ds.displaySimple(this.address_tokens, false);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible.
        }
        return o;
    }

    public ArrayList<String> title_tokens = null;
    public ArrayList<String> address_tokens = null;

}
