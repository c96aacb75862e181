/*
 * Bundles detail data for one POI result into a JCE struct with tags 0 through 19: prices, texts,
 * counts, star values, a best comment, a coupon, an area of points, a world record, parking and
 * gas-station data, and a string list. Tags follow the constructor's parameter order, not field
 * declaration order, so m_price is tag 0 and area is tag 14. writeTo always emits primitives but
 * emits references only when non-null. readFrom reads every tag as optional and decodes nested
 * values through static cache templates that all instances share.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;
import com.tencent.wecar.jcepoisearch.navsns.gpss_info_pack_t;

import java.util.ArrayList;

public final class RichInfo extends JceStruct implements Cloneable {
    /**
     * Template for tag 11, created at its declaration; this one and cache_m_coupon are set before
     * the static block runs, because static initializers run in source order.
     */
    static MBestComment cache_m_best_comment = new MBestComment();
    static MCoupon cache_m_coupon = new MCoupon();
    /**
     * Template for tag 14; the static block adds one Point so the reader knows the list holds
     * Point structs.
     */
    static ArrayList<Point> cache_area = new ArrayList<>();
    /**
     * Declared without a value and set in the static block, like the other templates below, before
     * any readFrom can run.
     */
    static ParkInfo cache_park_info;
    static ArrayList<String> cache_poiline;
    static gpss_info_pack_t cache_gas_station_info;
    static RichWorld cache_world;
    /**
     * Starts null, so writeTo leaves tag 14 out until a list is set.
     */
    public ArrayList<Point> area = null;
    /**
     * Tag 18; its template is built in the static block.
     */
    public gpss_info_pack_t gas_station_info = null;
    public MBestComment m_best_comment = null;
    /**
     * Tag 0; it is separate from price, which is tag 4, and both are written on every call.
     */
    public float m_price = 0.0f;
    /**
     * Tag 12, a short that is written on every call like the other primitive fields.
     */
    public short m_has_rich = 0;
    public String m_comment = "";
    public String m_pic_id = "";
    public String m_intro = "";
    /**
     * Tag 5; star_level is a separate field under tag 6.
     */
    public short m_user_star = 0;
    public String m_middle = "";
    public String m_poi_info = "";
    /**
     * Tag 10; comment_num is a different field under tag 3.
     */
    public short m_comment_num = 0;
    public MCoupon m_coupon = null;
    public ArrayList<String> poiline = null;
    public float price = 0.0f;
    public ParkInfo park_info = null;
    public short comment_num = 0;
    public short star_level = 0;
    public String main_sub_poi = "";
    public RichWorld world = null;

    public RichInfo() {
    }

    public String className() {
        return "poiquery.RichInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.RichInfo";
    }

    /**
     * Parameters run in tag order from 0 to 19, so this list shows which tag each field uses;
     * every reference is stored as given, nulls included.
     */
    public RichInfo(float m_price, String m_poi_info, String m_comment, short comment_num, float price, short m_user_star, short star_level, String m_pic_id, String m_intro, String m_middle, short m_comment_num, MBestComment m_best_comment, short m_has_rich, MCoupon m_coupon, ArrayList<Point> area, String main_sub_poi, RichWorld world, ParkInfo park_info, gpss_info_pack_t gas_station_info, ArrayList<String> poiline) {
        this.m_price = m_price;
        this.m_poi_info = m_poi_info;
        this.m_comment = m_comment;
        this.comment_num = comment_num;
        this.price = price;
        this.m_user_star = m_user_star;
        this.star_level = star_level;
        this.m_pic_id = m_pic_id;
        this.m_intro = m_intro;
        this.m_middle = m_middle;
        this.m_comment_num = m_comment_num;
        this.m_best_comment = m_best_comment;
        this.m_has_rich = m_has_rich;
        this.m_coupon = m_coupon;
        this.area = area;
        this.main_sub_poi = main_sub_poi;
        this.world = world;
        this.park_info = park_info;
        this.gas_station_info = gas_station_info;
        this.poiline = poiline;
    }

    public float getM_price() {
        return this.m_price;
    }

    public void setM_price(float m_price) {
        this.m_price = m_price;
    }

    public String getM_poi_info() {
        return this.m_poi_info;
    }

    public void setM_poi_info(String m_poi_info) {
        this.m_poi_info = m_poi_info;
    }

    public String getM_comment() {
        return this.m_comment;
    }

    public void setM_comment(String m_comment) {
        this.m_comment = m_comment;
    }

    public short getComment_num() {
        return this.comment_num;
    }

    public void setComment_num(short comment_num) {
        this.comment_num = comment_num;
    }

    public float getPrice() {
        return this.price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public short getM_user_star() {
        return this.m_user_star;
    }

    public void setM_user_star(short m_user_star) {
        this.m_user_star = m_user_star;
    }

    public short getStar_level() {
        return this.star_level;
    }

    public void setStar_level(short star_level) {
        this.star_level = star_level;
    }

    public String getM_pic_id() {
        return this.m_pic_id;
    }

    public void setM_pic_id(String m_pic_id) {
        this.m_pic_id = m_pic_id;
    }

    public String getM_intro() {
        return this.m_intro;
    }

    public void setM_intro(String m_intro) {
        this.m_intro = m_intro;
    }

    public String getM_middle() {
        return this.m_middle;
    }

    public void setM_middle(String m_middle) {
        this.m_middle = m_middle;
    }

    public short getM_comment_num() {
        return this.m_comment_num;
    }

    public void setM_comment_num(short m_comment_num) {
        this.m_comment_num = m_comment_num;
    }

    public MBestComment getM_best_comment() {
        return this.m_best_comment;
    }

    public void setM_best_comment(MBestComment m_best_comment) {
        this.m_best_comment = m_best_comment;
    }

    public short getM_has_rich() {
        return this.m_has_rich;
    }

    public void setM_has_rich(short m_has_rich) {
        this.m_has_rich = m_has_rich;
    }

    public MCoupon getM_coupon() {
        return this.m_coupon;
    }

    public void setM_coupon(MCoupon m_coupon) {
        this.m_coupon = m_coupon;
    }

    public ArrayList<Point> getArea() {
        return this.area;
    }

    public void setArea(ArrayList<Point> area) {
        this.area = area;
    }

    public String getMain_sub_poi() {
        return this.main_sub_poi;
    }

    public void setMain_sub_poi(String main_sub_poi) {
        this.main_sub_poi = main_sub_poi;
    }

    public RichWorld getWorld() {
        return this.world;
    }

    public void setWorld(RichWorld world) {
        this.world = world;
    }

    public ParkInfo getPark_info() {
        return this.park_info;
    }

    public void setPark_info(ParkInfo park_info) {
        this.park_info = park_info;
    }

    public gpss_info_pack_t getGas_station_info() {
        return this.gas_station_info;
    }

    public void setGas_station_info(gpss_info_pack_t gas_station_info) {
        this.gas_station_info = gas_station_info;
    }

    public ArrayList<String> getPoiline() {
        return this.poiline;
    }

    public void setPoiline(ArrayList<String> poiline) {
        this.poiline = poiline;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RichInfo t = (RichInfo) o;
        // Compares all twenty fields in tag order, with nested structs and lists compared through
        // JceUtil.equals.
        return JceUtil.equals(this.m_price, t.m_price) && JceUtil.equals(this.m_poi_info, t.m_poi_info) && JceUtil.equals(this.m_comment, t.m_comment) && JceUtil.equals(this.comment_num, t.comment_num) && JceUtil.equals(this.price, t.price) && JceUtil.equals(this.m_user_star, t.m_user_star) && JceUtil.equals(this.star_level, t.star_level) && JceUtil.equals(this.m_pic_id, t.m_pic_id) && JceUtil.equals(this.m_intro, t.m_intro) && JceUtil.equals(this.m_middle, t.m_middle) && JceUtil.equals(this.m_comment_num, t.m_comment_num) && JceUtil.equals(this.m_best_comment, t.m_best_comment) && JceUtil.equals(this.m_has_rich, t.m_has_rich) && JceUtil.equals(this.m_coupon, t.m_coupon) && JceUtil.equals(this.area, t.area) && JceUtil.equals(this.main_sub_poi, t.main_sub_poi) && JceUtil.equals(this.world, t.world) && JceUtil.equals(this.park_info, t.park_info) && JceUtil.equals(this.gas_station_info, t.gas_station_info) && JceUtil.equals(this.poiline, t.poiline);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Tags are written in rising order from 0 to 19 and readFrom reads them in the same order,
        // so a new field needs the next free tag in both methods.
        _os.write(this.m_price, 0);
        // A null reference is skipped and its tag is absent; in a new struct the nested fields are
        // all null, so tags 11, 13, 14, 16, 17, 18 and 19 are not written, while the empty strings
        // under tags 1, 2, 7, 8, 9 and 15 are.
        if (this.m_poi_info != null) {
            _os.write(this.m_poi_info, 1);
        }
        if (this.m_comment != null) {
            _os.write(this.m_comment, 2);
        }
        _os.write(this.comment_num, 3);
        _os.write(this.price, 4);
        _os.write(this.m_user_star, 5);
        _os.write(this.star_level, 6);
        if (this.m_pic_id != null) {
            _os.write(this.m_pic_id, 7);
        }
        if (this.m_intro != null) {
            _os.write(this.m_intro, 8);
        }
        if (this.m_middle != null) {
            _os.write(this.m_middle, 9);
        }
        _os.write(this.m_comment_num, 10);
        if (this.m_best_comment != null) {
            _os.write(this.m_best_comment, 11);
        }
        _os.write(this.m_has_rich, 12);
        if (this.m_coupon != null) {
            _os.write(this.m_coupon, 13);
        }
        if (this.area != null) {
            _os.write(this.area, 14);
        }
        if (this.main_sub_poi != null) {
            _os.write(this.main_sub_poi, 15);
        }
        if (this.world != null) {
            _os.write(this.world, 16);
        }
        if (this.park_info != null) {
            _os.write(this.park_info, 17);
        }
        if (this.gas_station_info != null) {
            _os.write(this.gas_station_info, 18);
        }
        if (this.poiline != null) {
            _os.write(this.poiline, 19);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Primitive reads pass the current value as the fallback, and false marks every tag
        // optional, for strings and nested values as well.
        this.m_price = _is.read(this.m_price, 0, false);
        this.m_poi_info = _is.readString(1, false);
        this.m_comment = _is.readString(2, false);
        this.comment_num = _is.read(this.comment_num, 3, false);
        this.price = _is.read(this.price, 4, false);
        this.m_user_star = _is.read(this.m_user_star, 5, false);
        this.star_level = _is.read(this.star_level, 6, false);
        this.m_pic_id = _is.readString(7, false);
        this.m_intro = _is.readString(8, false);
        this.m_middle = _is.readString(9, false);
        this.m_comment_num = _is.read(this.m_comment_num, 10, false);
        // Nested structs are decoded with the static templates, which tell the reader which struct
        // type to build; the result is then cast to the field's type.
        this.m_best_comment = (MBestComment) _is.read(cache_m_best_comment, 11, false);
        this.m_has_rich = _is.read(this.m_has_rich, 12, false);
        this.m_coupon = (MCoupon) _is.read(cache_m_coupon, 13, false);
        // List tags use templates that hold one sample element, a Point for area and an empty
        // string for poiline, so the element type is known.
        this.area = (ArrayList) _is.read(cache_area, 14, false);
        this.main_sub_poi = _is.readString(15, false);
        this.world = (RichWorld) _is.read(cache_world, 16, false);
        this.park_info = (ParkInfo) _is.read(cache_park_info, 17, false);
        this.gas_station_info = (gpss_info_pack_t) _is.read(cache_gas_station_info, 18, false);
        this.poiline = (ArrayList) _is.read(cache_poiline, 19, false);
    }

    public void display(StringBuilder _os, int _level) {
        // Prints every field with its name in tag order, nested values included.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.m_price, "m_price");
        _ds.display(this.m_poi_info, "m_poi_info");
        _ds.display(this.m_comment, "m_comment");
        _ds.display(this.comment_num, "comment_num");
        _ds.display(this.price, "price");
        _ds.display(this.m_user_star, "m_user_star");
        _ds.display(this.star_level, "star_level");
        _ds.display(this.m_pic_id, "m_pic_id");
        _ds.display(this.m_intro, "m_intro");
        _ds.display(this.m_middle, "m_middle");
        _ds.display(this.m_comment_num, "m_comment_num");
        _ds.display(this.m_best_comment, "m_best_comment");
        _ds.display(this.m_has_rich, "m_has_rich");
        _ds.display(this.m_coupon, "m_coupon");
        _ds.display(this.area, "area");
        _ds.display(this.main_sub_poi, "main_sub_poi");
        _ds.display(this.world, "world");
        _ds.display(this.park_info, "park_info");
        _ds.display(this.gas_station_info, "gas_station_info");
        _ds.display(this.poiline, "poiline");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passes true after each value except the last, poiline, which ends the output.
        _ds.displaySimple(this.m_price, true);
        _ds.displaySimple(this.m_poi_info, true);
        _ds.displaySimple(this.m_comment, true);
        _ds.displaySimple(this.comment_num, true);
        _ds.displaySimple(this.price, true);
        _ds.displaySimple(this.m_user_star, true);
        _ds.displaySimple(this.star_level, true);
        _ds.displaySimple(this.m_pic_id, true);
        _ds.displaySimple(this.m_intro, true);
        _ds.displaySimple(this.m_middle, true);
        _ds.displaySimple(this.m_comment_num, true);
        _ds.displaySimple(this.m_best_comment, true);
        _ds.displaySimple(this.m_has_rich, true);
        _ds.displaySimple(this.m_coupon, true);
        _ds.displaySimple(this.area, true);
        _ds.displaySimple(this.main_sub_poi, true);
        _ds.displaySimple(this.world, true);
        _ds.displaySimple(this.park_info, true);
        _ds.displaySimple(this.gas_station_info, true);
        _ds.displaySimple(this.poiline, false);
    }

    static {
        // Gives the area template its sample Point; the remaining templates are created here
        // rather than at their declarations, and all of them exist before readFrom can be called.
        cache_area.add(new Point());
        cache_world = new RichWorld();
        cache_park_info = new ParkInfo();
        cache_gas_station_info = new gpss_info_pack_t();
        cache_poiline = new ArrayList<>();
        // The empty string marks poiline's elements as String for the reader.
        cache_poiline.add("");
    }
}
