/*
 * Carries a place record of nineteen fields (fourteen strings, a float score, two ints and two
 * string lists) and serializes it with JCE tags 0 to 18 in declaration order. writeTo skips null
 * references and always writes score, DDrank and comment_count. readFrom reads every tag as
 * optional in the same order, decoding the two lists against the shared static templates
 * cache_picture and cache_tips. equals compares every field, while hashCode returns one constant
 * value. display and displaySimple print the fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RichWorld extends JceStruct implements Cloneable {
    /**
     * Sample lists for tags 6 and 9. Each holds one empty string, which tells the reader that list
     * elements are strings.
     */
    static ArrayList<String> cache_picture;
    static ArrayList<String> cache_tips;

    public String name;
    public String englishname;
    public String address;
    public String phone;
    public float score;
    public String work_time;
    public ArrayList<String> picture;
    public String coordinate;
    public String price;
    public ArrayList<String> tips;
    public String PGC;
    public String rawid;
    public String category;
    public String sec_category;
    public int DDrank;
    public String baike_abstract;
    public String baike;
    public String city;
    public int comment_count;

    static {
        // The static field is assigned before the element is added. Both names refer to the same
        // list, so cache_picture ends up holding that one element, and cache_tips follows the same
        // pattern.
        ArrayList<String> pictureCache = new ArrayList<>();
        cache_picture = pictureCache;
        pictureCache.add("");
        ArrayList<String> tipsCache = new ArrayList<>();
        cache_tips = tipsCache;
        tipsCache.add("");
    }

    public RichWorld() {
        this.name = "";
        this.englishname = "";
        this.address = "";
        this.phone = "";
        this.score = 0.0f;
        this.work_time = "";
        // picture and tips start null rather than empty, so a fresh instance omits tags 6 and 9
        // when written.
        this.picture = null;
        this.coordinate = "";
        this.price = "";
        this.tips = null;
        this.PGC = "";
        this.rawid = "";
        this.category = "";
        this.sec_category = "";
        this.DDrank = 0;
        this.baike_abstract = "";
        this.baike = "";
        this.city = "";
        this.comment_count = 0;
    }

    /**
     * The parameter pgc is stored in PGC and ddRank in DDrank. Null arguments are kept as null,
     * and the two lists are stored by reference, not copied.
     */
    public RichWorld(String name, String englishname, String address, String phone, float score, String work_time, ArrayList<String> picture, String coordinate, String price, ArrayList<String> tips, String pgc, String rawid, String category, String sec_category, int ddRank, String baike_abstract, String baike, String city, int comment_count) {
        this.name = "";
        this.englishname = "";
        this.address = "";
        this.phone = "";
        this.score = 0.0f;
        this.work_time = "";
        this.picture = null;
        this.coordinate = "";
        this.price = "";
        this.tips = null;
        this.PGC = "";
        this.rawid = "";
        this.category = "";
        this.sec_category = "";
        this.DDrank = 0;
        this.baike_abstract = "";
        this.baike = "";
        this.city = "";
        this.comment_count = 0;
        this.name = name;
        this.englishname = englishname;
        this.address = address;
        this.phone = phone;
        this.score = score;
        this.work_time = work_time;
        this.picture = picture;
        this.coordinate = coordinate;
        this.price = price;
        this.tips = tips;
        this.PGC = pgc;
        this.rawid = rawid;
        this.category = category;
        this.sec_category = sec_category;
        this.DDrank = ddRank;
        this.baike_abstract = baike_abstract;
        this.baike = baike;
        this.city = city;
        this.comment_count = comment_count;
    }

    public String className() {
        return "poiquery.RichWorld";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RichWorld";
    }

    public String getAddress() {
        return this.address;
    }

    public String getBaike() {
        return this.baike;
    }

    public String getBaike_abstract() {
        return this.baike_abstract;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCity() {
        return this.city;
    }

    public int getComment_count() {
        return this.comment_count;
    }

    public String getCoordinate() {
        return this.coordinate;
    }

    public int getDDrank() {
        return this.DDrank;
    }

    public String getEnglishname() {
        return this.englishname;
    }

    public String getName() {
        return this.name;
    }

    public String getPGC() {
        return this.PGC;
    }

    public ArrayList<String> getPicture() {
        return this.picture;
    }

    public String getPrice() {
        return this.price;
    }

    public String getRawid() {
        return this.rawid;
    }

    public float getScore() {
        return this.score;
    }

    public String getSec_category() {
        return this.sec_category;
    }

    public ArrayList<String> getTips() {
        return this.tips;
    }

    public String getWork_time() {
        return this.work_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBaike(String baike) {
        this.baike = baike;
    }

    public void setBaike_abstract(String baike_abstract) {
        this.baike_abstract = baike_abstract;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDDrank(int ddRank) {
        this.DDrank = ddRank;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPGC(String pgc) {
        this.PGC = pgc;
    }

    public void setPicture(ArrayList<String> picture) {
        this.picture = picture;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRawid(String rawid) {
        this.rawid = rawid;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSec_category(String sec_category) {
        this.sec_category = sec_category;
    }

    public void setTips(ArrayList<String> tips) {
        this.tips = tips;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public boolean equals(Object obj) {
        // Returns false for null or any non-RichWorld before casting.
        if (!(obj instanceof RichWorld)) {
            return false;
        }
        RichWorld richWorld = (RichWorld) obj;
        // Compares all nineteen fields in tag order, using JceUtil.equals for the strings, lists,
        // the float and the ints alike.
        return JceUtil.equals(this.name, richWorld.name) && JceUtil.equals(this.englishname, richWorld.englishname) && JceUtil.equals(this.address, richWorld.address) && JceUtil.equals(this.phone, richWorld.phone) && JceUtil.equals(this.score, richWorld.score) && JceUtil.equals(this.work_time, richWorld.work_time) && JceUtil.equals(this.picture, richWorld.picture) && JceUtil.equals(this.coordinate, richWorld.coordinate) && JceUtil.equals(this.price, richWorld.price) && JceUtil.equals(this.tips, richWorld.tips) && JceUtil.equals(this.PGC, richWorld.PGC) && JceUtil.equals(this.rawid, richWorld.rawid) && JceUtil.equals(this.category, richWorld.category) && JceUtil.equals(this.sec_category, richWorld.sec_category) && JceUtil.equals(this.DDrank, richWorld.DDrank) && JceUtil.equals(this.baike_abstract, richWorld.baike_abstract) && JceUtil.equals(this.baike, richWorld.baike) && JceUtil.equals(this.city, richWorld.city) && JceUtil.equals(this.comment_count, richWorld.comment_count);
    }

    /**
     * Prints a stack trace on every call and returns 0, so all instances share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The copy is shallow: picture and tips are the same list objects in the clone and the
     * original, so changing one list shows in both.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        String name = this.name;
        if (name != null) {
            jceOutputStream.write(name, 0);
        }
        String englishname = this.englishname;
        if (englishname != null) {
            jceOutputStream.write(englishname, 1);
        }
        String address = this.address;
        if (address != null) {
            jceOutputStream.write(address, 2);
        }
        String phone = this.phone;
        if (phone != null) {
            jceOutputStream.write(phone, 3);
        }
        // score is a primitive float and is written under tag 4 on every call. A score of 0.0f
        // still occupies the tag.
        jceOutputStream.write(this.score, 4);
        String workTime = this.work_time;
        if (workTime != null) {
            jceOutputStream.write(workTime, 5);
        }
        ArrayList<String> picture = this.picture;
        if (picture != null) {
            // The whole string list goes out under tag 6, with each entry as one element.
            jceOutputStream.write(picture, 6);
        }
        String coordinate = this.coordinate;
        if (coordinate != null) {
            jceOutputStream.write(coordinate, 7);
        }
        String price = this.price;
        if (price != null) {
            jceOutputStream.write(price, 8);
        }
        ArrayList<String> tips = this.tips;
        if (tips != null) {
            // Written under tag 9 only when tips is not null. An empty list is still written.
            jceOutputStream.write(tips, 9);
        }
        String pgc = this.PGC;
        if (pgc != null) {
            jceOutputStream.write(pgc, 10);
        }
        String rawid = this.rawid;
        if (rawid != null) {
            jceOutputStream.write(rawid, 11);
        }
        String category = this.category;
        if (category != null) {
            jceOutputStream.write(category, 12);
        }
        String secCategory = this.sec_category;
        if (secCategory != null) {
            jceOutputStream.write(secCategory, 13);
        }
        // DDrank is always written under tag 14, even when 0.
        jceOutputStream.write(this.DDrank, 14);
        String baikeAbstract = this.baike_abstract;
        if (baikeAbstract != null) {
            jceOutputStream.write(baikeAbstract, 15);
        }
        String baike = this.baike;
        if (baike != null) {
            jceOutputStream.write(baike, 16);
        }
        String city = this.city;
        if (city != null) {
            jceOutputStream.write(city, 17);
        }
        // comment_count holds the last tag, 18. A field added later needs an unused tag in both
        // writeTo and readFrom, so that existing tags keep their meaning.
        jceOutputStream.write(this.comment_count, 18);
    }

    /**
     * Reads tags in ascending order, mirroring writeTo. A string whose tag was left out on write
     * is read as optional rather than failing the decode.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.name = jceInputStream.readString(0, false);
        this.englishname = jceInputStream.readString(1, false);
        this.address = jceInputStream.readString(2, false);
        this.phone = jceInputStream.readString(3, false);
        // The current score is passed as the fallback for an absent tag 4, so a new object keeps
        // 0.0f.
        this.score = jceInputStream.read(this.score, 4, false);
        this.work_time = jceInputStream.readString(5, false);
        // Decoded using the one-string template for the element type, then cast to ArrayList. The
        // result replaces the field rather than adding to it.
        this.picture = (ArrayList) jceInputStream.read(cache_picture, 6, false);
        this.coordinate = jceInputStream.readString(7, false);
        this.price = jceInputStream.readString(8, false);
        // Same template-based decoding as picture, for tag 9.
        this.tips = (ArrayList) jceInputStream.read(cache_tips, 9, false);
        this.PGC = jceInputStream.readString(10, false);
        this.rawid = jceInputStream.readString(11, false);
        this.category = jceInputStream.readString(12, false);
        this.sec_category = jceInputStream.readString(13, false);
        // The current DDrank is the fallback if tag 14 is missing.
        this.DDrank = jceInputStream.read(this.DDrank, 14, false);
        this.baike_abstract = jceInputStream.readString(15, false);
        this.baike = jceInputStream.readString(16, false);
        this.city = jceInputStream.readString(17, false);
        // The current comment_count is the fallback if tag 18 is missing.
        this.comment_count = jceInputStream.read(this.comment_count, 18, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The labels are literal strings, so renaming a field does not change what display prints
        // for it.
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.englishname, "englishname");
        jceDisplayer.display(this.address, "address");
        jceDisplayer.display(this.phone, "phone");
        jceDisplayer.display(this.score, "score");
        jceDisplayer.display(this.work_time, "work_time");
        jceDisplayer.display(this.picture, "picture");
        jceDisplayer.display(this.coordinate, "coordinate");
        jceDisplayer.display(this.price, "price");
        jceDisplayer.display(this.tips, "tips");
        jceDisplayer.display(this.PGC, "PGC");
        jceDisplayer.display(this.rawid, "rawid");
        jceDisplayer.display(this.category, "category");
        jceDisplayer.display(this.sec_category, "sec_category");
        jceDisplayer.display(this.DDrank, "DDrank");
        jceDisplayer.display(this.baike_abstract, "baike_abstract");
        jceDisplayer.display(this.baike, "baike");
        jceDisplayer.display(this.city, "city");
        jceDisplayer.display(this.comment_count, "comment_count");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.englishname, true);
        jceDisplayer.displaySimple(this.address, true);
        jceDisplayer.displaySimple(this.phone, true);
        jceDisplayer.displaySimple(this.score, true);
        jceDisplayer.displaySimple(this.work_time, true);
        jceDisplayer.displaySimple(this.picture, true);
        jceDisplayer.displaySimple(this.coordinate, true);
        jceDisplayer.displaySimple(this.price, true);
        jceDisplayer.displaySimple(this.tips, true);
        jceDisplayer.displaySimple(this.PGC, true);
        jceDisplayer.displaySimple(this.rawid, true);
        jceDisplayer.displaySimple(this.category, true);
        jceDisplayer.displaySimple(this.sec_category, true);
        jceDisplayer.displaySimple(this.DDrank, true);
        jceDisplayer.displaySimple(this.baike_abstract, true);
        jceDisplayer.displaySimple(this.baike, true);
        jceDisplayer.displaySimple(this.city, true);
        // false on the last field only, so no separator follows comment_count.
        jceDisplayer.displaySimple(this.comment_count, false);
    }
}
